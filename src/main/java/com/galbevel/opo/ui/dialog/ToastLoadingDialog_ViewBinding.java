/*
 * Binds the content text and back layout of a ToastLoadingDialog by id from the inflated view.
 * unbind nulls both fields and the target, so the dialog no longer holds its views.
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

public class ToastLoadingDialog_ViewBinding implements Unbinder {
  private ToastLoadingDialog target;

  @UiThread
  public ToastLoadingDialog_ViewBinding(ToastLoadingDialog target, View source) {
    this.target = target;

    target.tvcontent = Utils.findRequiredViewAsType(source, R.id.tvcontent, "field 'tvcontent'", TextView.class);
    target.baseBackLl = Utils.findRequiredViewAsType(source, R.id.base_back_ll, "field 'baseBackLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToastLoadingDialog target = this.target;
    // Because target is set to null below, calling unbind twice throws an IllegalStateException on
    // the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvcontent = null;
    target.baseBackLl = null;
  }
}
