/*
 * Attaches an UpdateDialog to its inflated view by finding the message text, download button and
 * dialog layout by id and storing them in the dialog's fields. unbind reverses this by nulling all
 * three fields and the target. A second call throws IllegalStateException because the target is
 * already gone.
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

public class UpdateDialog_ViewBinding implements Unbinder {
  private UpdateDialog target;

  @UiThread
  public UpdateDialog_ViewBinding(UpdateDialog target, View source) {
    this.target = target;

    target.updateMsg = Utils.findRequiredViewAsType(source, R.id.updateMsg, "field 'updateMsg'", TextView.class);
    target.downloadBtn = Utils.findRequiredViewAsType(source, R.id.downloadBtn, "field 'downloadBtn'", Button.class);
    target.dialogLl = Utils.findRequiredViewAsType(source, R.id.dialog_ll, "field 'dialogLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateMsg = null;
    target.downloadBtn = null;
    target.dialogLl = null;
  }
}
