/*
 * Connects a TaskRecordAdapter.ViewHolder to its finish-record row: the constructor finds eight
 * views by id, each cast to its field's type, including the XHGridView that holds the pictures,
 * and unbind nulls the same eight fields.
 */
package com.galbevel.opo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;
import com.galbevel.opo.ui.view.XHGridView;

public class TaskRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskRecordAdapter.ViewHolder target;

  public TaskRecordAdapter$ViewHolder_ViewBinding(TaskRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.stateIv = Utils.findRequiredViewAsType(source, R.id.state_iv, "field 'stateIv'", ImageView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
    target.reviewStateTv = Utils.findRequiredViewAsType(source, R.id.review_state_tv, "field 'reviewStateTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.finishDescTv = Utils.findRequiredViewAsType(source, R.id.finish_desc_tv, "field 'finishDescTv'", TextView.class);
    // The grid is cast to XHGridView, so a view of any other class under pic_gv makes this lookup
    // throw.
    target.picGv = Utils.findRequiredViewAsType(source, R.id.pic_gv, "field 'picGv'", XHGridView.class);
    target.reviewTv = Utils.findRequiredViewAsType(source, R.id.review_tv, "field 'reviewTv'", TextView.class);
    target.reviewLl = Utils.findRequiredViewAsType(source, R.id.review_ll, "field 'reviewLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TaskRecordAdapter.ViewHolder target = this.target;
    // target is cleared first, so a repeated unbind hits this check and throws instead of nulling
    // fields on a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateIv = null;
    target.stateTv = null;
    target.reviewStateTv = null;
    target.dateTv = null;
    target.finishDescTv = null;
    target.picGv = null;
    target.reviewTv = null;
    target.reviewLl = null;
  }
}
