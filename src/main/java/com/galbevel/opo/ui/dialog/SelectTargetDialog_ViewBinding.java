/*
 * Finds the six views SelectTargetDialog uses in the inflated layout and assigns them to its
 * @BindView fields. Each lookup uses findRequiredViewAsType, which fails with the quoted field
 * name when a view is missing or of another type. unbind clears the target reference and then sets
 * every one of those fields back to null, so the dialog no longer holds the views.
 */
package com.galbevel.opo.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;
import com.galbevel.opo.ui.view.SelectSbuDealerView;

public class SelectTargetDialog_ViewBinding implements Unbinder {
  private SelectTargetDialog target;

  public SelectTargetDialog_ViewBinding(SelectTargetDialog target, View source) {
    this.target = target;

    target.sbuDealerSelectView = Utils.findRequiredViewAsType(source, R.id.sbu_dealer_select_view, "field 'sbuDealerSelectView'", SelectSbuDealerView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    target.jobNameTv = Utils.findRequiredViewAsType(source, R.id.job_name_tv, "field 'jobNameTv'", TextView.class);
    target.rbSelectAll = Utils.findRequiredViewAsType(source, R.id.rb_select_all, "field 'rbSelectAll'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
  }

  @Override
  public void unbind() {
    SelectTargetDialog target = this.target;
    // Guards against a second unbind: target is set to null on the first call, so calling again
    // throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbuDealerSelectView = null;
    target.searchEt = null;
    target.jobNameTv = null;
    target.rbSelectAll = null;
    target.listView = null;
    target.submitBtn = null;
  }
}
