/*
 * Binds the five views of a UserAgreeDialog by id from the inflated view: the intro text, the
 * cancel and submit buttons, the dialog layout and the terms text. unbind clears the target first
 * and then nulls each field, so the dialog keeps no view references. Calling unbind again throws
 * because the target is already null.
 */
package com.galbevel.opo.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;

public class UserAgreeDialog_ViewBinding implements Unbinder {
  private UserAgreeDialog target;

  @UiThread
  public UserAgreeDialog_ViewBinding(UserAgreeDialog target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view is not of the requested
    // type.
    target.updateMsg = Utils.findRequiredViewAsType(source, R.id.updateMsg, "field 'updateMsg'", TextView.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", Button.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
    target.dialogLl = Utils.findRequiredViewAsType(source, R.id.dialog_ll, "field 'dialogLl'", LinearLayout.class);
    target.privacyMsg = Utils.findRequiredViewAsType(source, R.id.privacy_msg, "field 'privacyMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAgreeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateMsg = null;
    target.cancelBtn = null;
    target.submitBtn = null;
    target.dialogLl = null;
    target.privacyMsg = null;
  }
}
