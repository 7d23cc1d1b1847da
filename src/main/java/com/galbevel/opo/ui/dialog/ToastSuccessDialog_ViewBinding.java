/*
 * Binds the content text and back layout of a ToastSuccessDialog by id from the inflated view.
 * unbind sets both fields and its own target to null.
 */
package com.galbevel.opo.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;

public class ToastSuccessDialog_ViewBinding implements Unbinder {
  private ToastSuccessDialog target;

  @UiThread
  public ToastSuccessDialog_ViewBinding(ToastSuccessDialog target, View source) {
    this.target = target;

    target.tvcontent = Utils.findRequiredViewAsType(source, R.id.tvcontent, "field 'tvcontent'", TextView.class);
    target.baseBackLl = Utils.findRequiredViewAsType(source, R.id.base_back_ll, "field 'baseBackLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToastSuccessDialog target = this.target;
    // A null target marks a binding that is already cleared, so a repeat unbind throws instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvcontent = null;
    target.baseBackLl = null;
  }
}
