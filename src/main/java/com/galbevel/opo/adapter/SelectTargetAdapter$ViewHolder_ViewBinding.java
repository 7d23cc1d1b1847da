/*
 * Binds the radio button, the code and name texts and the base layout of an item_select_target row
 * into the fields of SelectTargetAdapter.ViewHolder. Construction throws if a view is missing or
 * mistyped, and unbind releases the fields.
 */
package com.galbevel.opo.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;

public class SelectTargetAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectTargetAdapter.ViewHolder target;

  public SelectTargetAdapter$ViewHolder_ViewBinding(SelectTargetAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The radio button is only bound here. Its checked state is set by the adapter from its
    // selection map on each bind.
    target.selectRb = Utils.findRequiredViewAsType(source, R.id.select_rb, "field 'selectRb'", RadioButton.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'codeTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.baseLl = Utils.findRequiredViewAsType(source, R.id.base_ll, "field 'baseLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectTargetAdapter.ViewHolder target = this.target;
    // Target is cleared before the view fields, so any later unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectRb = null;
    target.codeTv = null;
    target.nameTv = null;
    target.baseLl = null;
  }
}
