/*
 * Looks up six required views under a root view and stores them in the matching fields of
 * TaskTodoActivity, then nulls those fields again in unbind. The one-argument constructor uses the
 * window's decor view as the root, so the activity's content must already be set when it is built.
 * Each lookup goes through ButterKnife's Utils.findRequiredViewAsType, which fails at once if an
 * id is absent from the layout or the view found has another type.
 */
package com.galbevel.opo.ui.task;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;
import com.galbevel.opo.component.tab.ViewPagerIndicator;

public class TaskTodoActivity_ViewBinding implements Unbinder {
  private TaskTodoActivity target;

  public TaskTodoActivity_ViewBinding(TaskTodoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TaskTodoActivity_ViewBinding(TaskTodoActivity target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.horizontalScrollview = Utils.findRequiredViewAsType(source, R.id.horizontal_scrollview, "field 'horizontalScrollview'", ViewPagerIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    target.clearIv = Utils.findRequiredViewAsType(source, R.id.clear_iv, "field 'clearIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared first, so a second unbind call reaches
    // the null check and throws instead of clearing fields twice.
    TaskTodoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.toolbarTitle = null;
    target.horizontalScrollview = null;
    target.viewPager = null;
    target.searchEt = null;
    target.clearIv = null;
  }
}
