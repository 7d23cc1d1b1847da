/*
 * Butter Knife style binder that sets each @BindView field of TaskDetailActivity to the view with
 * the matching id and clears them again later. The one-argument constructor searches the
 * activity's decor view, while the two-argument one searches any given root. unbind may run only
 * once, after which every bound field is null.
 */
package com.galbevel.opo.ui.task;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;
import com.galbevel.opo.ui.view.XHWebView;

public class TaskDetailActivity_ViewBinding implements Unbinder {
  private TaskDetailActivity target;

  public TaskDetailActivity_ViewBinding(TaskDetailActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public TaskDetailActivity_ViewBinding(TaskDetailActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws at bind time, and
    // the quoted field name goes into the message.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.fromTv = Utils.findRequiredViewAsType(source, R.id.from_tv, "field 'fromTv'", TextView.class);
    target.taskProgressSb = Utils.findRequiredViewAsType(source, R.id.task_progress_sb, "field 'taskProgressSb'", SeekBar.class);
    target.toolbarLl = Utils.findRequiredViewAsType(source, R.id.toolbar_ll, "field 'toolbarLl'", LinearLayout.class);
    target.recordLv = Utils.findRequiredViewAsType(source, R.id.record_lv, "field 'recordLv'", RecyclerView.class);
    target.successLl = Utils.findRequiredViewAsType(source, R.id.success_ll, "field 'successLl'", LinearLayout.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", XHWebView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.notFinishBtn = Utils.findRequiredViewAsType(source, R.id.not_finish_btn, "field 'notFinishBtn'", Button.class);
    target.finishBtn = Utils.findRequiredViewAsType(source, R.id.finish_btn, "field 'finishBtn'", Button.class);
    target.buttonLl = Utils.findRequiredViewAsType(source, R.id.button_ll, "field 'buttonLl'", LinearLayout.class);
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
    target.notStartBtn = Utils.findRequiredViewAsType(source, R.id.not_start_btn, "field 'notStartBtn'", Button.class);
  }

  @Override
  public void unbind() {
    TaskDetailActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views once they are unbound.
    target.backIv = null;
    target.toolbarTitle = null;
    target.llTop = null;
    target.titleTv = null;
    target.timeTv = null;
    target.fromTv = null;
    target.taskProgressSb = null;
    target.toolbarLl = null;
    target.recordLv = null;
    target.successLl = null;
    target.contentLl = null;
    target.listView = null;
    target.notFinishBtn = null;
    target.finishBtn = null;
    target.buttonLl = null;
    target.bottomLl = null;
    target.notStartBtn = null;
  }
}
