/*
 * Links TaskVerifyDialog's notes field and its two buttons to an inflated layout, and clears them
 * again. Each lookup requires the id with the named type. unbind nulls the three fields and can
 * succeed only once.
 */
package com.galbevel.opo.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;

public class TaskVerifyDialog_ViewBinding implements Unbinder {
  private TaskVerifyDialog target;

  public TaskVerifyDialog_ViewBinding(TaskVerifyDialog target, View source) {
    this.target = target;

    target.descEt = Utils.findRequiredViewAsType(source, R.id.desc_et, "field 'descEt'", EditText.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", Button.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
  }

  @Override
  public void unbind() {
    TaskVerifyDialog target = this.target;
    // Clearing target first makes any further unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descEt = null;
    target.cancelBtn = null;
    target.submitBtn = null;
  }
}
