/*
 * Binds SelectDialog's list and title views from its layout and clears both on unbind. A missing
 * or mistyped id throws during construction. A second unbind throws because target is already
 * null.
 */
package com.galbevel.opo.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;

public class SelectDialog_ViewBinding implements Unbinder {
  private SelectDialog target;

  public SelectDialog_ViewBinding(SelectDialog target, View source) {
    this.target = target;

    target.listRv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'listRv'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listRv = null;
    target.titleTv = null;
  }
}
