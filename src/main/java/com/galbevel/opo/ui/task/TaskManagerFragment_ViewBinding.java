/*
 * Connects the fragment's two annotated fields to views found by id in its layout, and clears them
 * again in unbind.
 */
package com.galbevel.opo.ui.task;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;
import com.galbevel.opo.component.tab.ViewPagerIndicator;

public class TaskManagerFragment_ViewBinding implements Unbinder {
  private TaskManagerFragment target;

  public TaskManagerFragment_ViewBinding(TaskManagerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type.
    target.horizontalScrollview = Utils.findRequiredViewAsType(source, R.id.horizontal_scrollview, "field 'horizontalScrollview'", ViewPagerIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TaskManagerFragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.horizontalScrollview = null;
    target.viewPager = null;
  }
}
