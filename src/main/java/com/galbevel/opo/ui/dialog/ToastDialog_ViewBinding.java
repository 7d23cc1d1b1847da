/*
 * Connects a ToastDialog to its inflated layout. The constructor finds the back layout, content
 * text and title text by id in the source view and stores them in the dialog's fields. unbind
 * clears those fields and its own target reference.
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

public class ToastDialog_ViewBinding implements Unbinder {
  private ToastDialog target;

  @UiThread
  public ToastDialog_ViewBinding(ToastDialog target, View source) {
    this.target = target;

    target.baseBackLl = Utils.findRequiredViewAsType(source, R.id.base_back_ll, "field 'baseBackLl'", LinearLayout.class);
    target.tvcontent = Utils.findRequiredViewAsType(source, R.id.tvcontent, "field 'tvcontent'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToastDialog target = this.target;
    // A second unbind finds target already null and throws, rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseBackLl = null;
    target.tvcontent = null;
    target.tvTitle = null;
  }
}
