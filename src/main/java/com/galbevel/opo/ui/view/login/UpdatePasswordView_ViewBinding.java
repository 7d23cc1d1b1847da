/*
 * Fills the five view fields of UpdatePasswordView by looking up their ids in a source view, and
 * sets them back to null on unbind.
 */
package com.galbevel.opo.ui.view.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;

public class UpdatePasswordView_ViewBinding implements Unbinder {
  private UpdatePasswordView target;

  /**
   * The view is its own source, so the ids are looked up among its own children.
   */
  public UpdatePasswordView_ViewBinding(UpdatePasswordView target) {
    this(target, target);
  }

  public UpdatePasswordView_ViewBinding(UpdatePasswordView target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw. The quoted text names the
    // field in that error.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.verifyEt = Utils.findRequiredViewAsType(source, R.id.verify_et, "field 'verifyEt'", EditText.class);
    target.verifyBtn = Utils.findRequiredViewAsType(source, R.id.verify_btn, "field 'verifyBtn'", Button.class);
    target.newPasswordEt = Utils.findRequiredViewAsType(source, R.id.new_password_et, "field 'newPasswordEt'", EditText.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
  }

  @Override
  public void unbind() {
    UpdatePasswordView target = this.target;
    // Bindings can be cleared only once. A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.verifyEt = null;
    target.verifyBtn = null;
    target.newPasswordEt = null;
    target.submitBtn = null;
  }
}
