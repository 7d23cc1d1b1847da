/*
 * Connects TaskDetailDealerActivity's view fields to the views in its layout and disconnects them
 * again. The constructors look up each view by its id under a root view and store it, cast to the
 * field's type, in the matching activity field; the one-argument form uses the window's decor view
 * as that root. unbind later sets every one of those fields back to null.
 */
package com.galbevel.opo.ui.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;
import com.galbevel.opo.component.tab.ViewPagerIndicator;

public class TaskDetailDealerActivity_ViewBinding implements Unbinder {
  private TaskDetailDealerActivity target;

  @UiThread
  public TaskDetailDealerActivity_ViewBinding(TaskDetailDealerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskDetailDealerActivity_ViewBinding(TaskDetailDealerActivity target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.taskProgressSb = Utils.findRequiredViewAsType(source, R.id.task_progress_sb, "field 'taskProgressSb'", SeekBar.class);
    target.toolbarLl = Utils.findRequiredViewAsType(source, R.id.toolbar_ll, "field 'toolbarLl'", LinearLayout.class);
    target.horizontalScrollview = Utils.findRequiredViewAsType(source, R.id.horizontal_scrollview, "field 'horizontalScrollview'", ViewPagerIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.fromTv = Utils.findRequiredViewAsType(source, R.id.from_tv, "field 'fromTv'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
    target.toDetailTv = Utils.findRequiredViewAsType(source, R.id.to_detail_tv, "field 'toDetailTv'", TextView.class);
    target.deleteLl = Utils.findRequiredViewAsType(source, R.id.delete_ll, "field 'deleteLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDetailDealerActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.backIv = null;
    target.toolbarTitle = null;
    target.taskProgressSb = null;
    target.toolbarLl = null;
    target.horizontalScrollview = null;
    target.viewPager = null;
    target.titleTv = null;
    target.timeTv = null;
    target.fromTv = null;
    target.llTop = null;
    target.toDetailTv = null;
    target.deleteLl = null;
  }
}
