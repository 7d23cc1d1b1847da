/*
 * Links TaskFinishDialog's five view fields, including the XHGridView picture grid, to an inflated
 * layout, and clears them again. Each lookup requires the id to exist with the named type. unbind
 * empties the fields and may run only once.
 */
package com.galbevel.opo.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;
import com.galbevel.opo.ui.view.XHGridView;

public class TaskFinishDialog_ViewBinding implements Unbinder {
  private TaskFinishDialog target;

  public TaskFinishDialog_ViewBinding(TaskFinishDialog target, View source) {
    this.target = target;

    target.stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
    target.descEt = Utils.findRequiredViewAsType(source, R.id.desc_et, "field 'descEt'", EditText.class);
    target.picGv = Utils.findRequiredViewAsType(source, R.id.pic_gv, "field 'picGv'", XHGridView.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", Button.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
  }

  @Override
  public void unbind() {
    TaskFinishDialog target = this.target;
    // A null target means unbind already ran, so a repeat throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateTv = null;
    target.descEt = null;
    target.picGv = null;
    target.cancelBtn = null;
    target.submitBtn = null;
  }
}
