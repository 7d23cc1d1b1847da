/*
 * Attaches a TaskProgressAdapter.ViewHolder to its row layout: the constructor finds eleven views
 * by id and casts each one to its declared widget type, except statusCircleView, which is kept as
 * a plain View; unbind releases all eleven.
 */
package com.galbevel.opo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;

public class TaskProgressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskProgressAdapter.ViewHolder target;

  public TaskProgressAdapter$ViewHolder_ViewBinding(TaskProgressAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes the call throw with
    // the quoted field name in the message, so the layout ids and these types must stay in step.
    target.selectIv = Utils.findRequiredViewAsType(source, R.id.select_iv, "field 'selectIv'", ImageView.class);
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'iconIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    target.arrowIv = Utils.findRequiredViewAsType(source, R.id.arrow_iv, "field 'arrowIv'", ImageView.class);
    // No cast is applied here, so any view class under status_circle_view is accepted.
    target.statusCircleView = Utils.findRequiredView(source, R.id.status_circle_view, "field 'statusCircleView'");
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.statusLl = Utils.findRequiredViewAsType(source, R.id.status_ll, "field 'statusLl'", LinearLayout.class);
    target.baseLl = Utils.findRequiredViewAsType(source, R.id.base_ll, "field 'baseLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TaskProgressAdapter.ViewHolder target = this.target;
    // target is nulled before the fields are released, so calling unbind twice throws instead of
    // clearing an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectIv = null;
    target.iconIv = null;
    target.titleTv = null;
    target.timeTv = null;
    target.progress = null;
    target.descTv = null;
    target.arrowIv = null;
    target.statusCircleView = null;
    target.statusTv = null;
    target.statusLl = null;
    target.baseLl = null;
  }
}
