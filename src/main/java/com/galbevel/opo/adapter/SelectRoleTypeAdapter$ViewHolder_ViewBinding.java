/*
 * Binds the title text, the base layout and an indicator View from an item_select_role_type row
 * into the fields of SelectRoleTypeAdapter.ViewHolder, and nulls them again in unbind.
 */
package com.galbevel.opo.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;

public class SelectRoleTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectRoleTypeAdapter.ViewHolder target;

  public SelectRoleTypeAdapter$ViewHolder_ViewBinding(SelectRoleTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Uses findRequiredView without a type check because the holder field is a plain View.
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.baseLl = Utils.findRequiredViewAsType(source, R.id.base_ll, "field 'baseLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectRoleTypeAdapter.ViewHolder target = this.target;
    // Unbind works only once: target is nulled here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineView = null;
    target.titleTv = null;
    target.baseLl = null;
  }
}
