/*
 * Butter Knife binding for ChooseDateDialog: the constructor finds the cancel, submit and recycler
 * views by id in source and assigns them to the dialog's fields, failing if any is missing or has
 * the wrong type, and unbind clears them.
 */
package com.galbevel.opo.component.calendar;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;

public class ChooseDateDialog_ViewBinding implements Unbinder {
  private ChooseDateDialog target;

  public ChooseDateDialog_ViewBinding(ChooseDateDialog target, View source) {
    this.target = target;

    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    target.submitTv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'submitTv'", TextView.class);
    target.mDateRecyclerView = Utils.findRequiredViewAsType(source, R.id.choose_date_recycler_view, "field 'mDateRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseDateDialog target = this.target;
    // A second unbind throws, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelTv = null;
    target.submitTv = null;
    target.mDateRecyclerView = null;
  }
}
