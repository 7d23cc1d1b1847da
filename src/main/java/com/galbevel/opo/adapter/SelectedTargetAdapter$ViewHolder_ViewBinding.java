/*
 * Binds the code, name and job texts, the delete icon and the base layout of an
 * item_selected_target row into the fields of SelectedTargetAdapter.ViewHolder by id. Construction
 * throws on a missing or mistyped view, and unbind nulls the fields.
 */
package com.galbevel.opo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;

public class SelectedTargetAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectedTargetAdapter.ViewHolder target;

  public SelectedTargetAdapter$ViewHolder_ViewBinding(SelectedTargetAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.codeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'codeTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.jobTv = Utils.findRequiredViewAsType(source, R.id.job_tv, "field 'jobTv'", TextView.class);
    // The delete icon has its own field because the adapter gives it a click handler separate from
    // the row's base layout.
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.delete_iv, "field 'deleteIv'", ImageView.class);
    target.baseLl = Utils.findRequiredViewAsType(source, R.id.base_ll, "field 'baseLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectedTargetAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeTv = null;
    target.nameTv = null;
    target.jobTv = null;
    target.deleteIv = null;
    target.baseLl = null;
  }
}
