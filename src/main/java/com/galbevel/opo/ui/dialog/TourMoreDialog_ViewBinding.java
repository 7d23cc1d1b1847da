/*
 * Wires a TourMoreDialog to its inflated view. The constructor looks up the draft button, base
 * layout and record button by id and stores them in the dialog. unbind clears those three fields
 * and drops the target.
 */
package com.galbevel.opo.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;

public class TourMoreDialog_ViewBinding implements Unbinder {
  private TourMoreDialog target;

  @UiThread
  public TourMoreDialog_ViewBinding(TourMoreDialog target, View source) {
    this.target = target;

    target.draftBtn = Utils.findRequiredViewAsType(source, R.id.draft_btn, "field 'draftBtn'", Button.class);
    target.baseLl = Utils.findRequiredViewAsType(source, R.id.base_ll, "field 'baseLl'", LinearLayout.class);
    target.recordBtn = Utils.findRequiredViewAsType(source, R.id.record_btn, "field 'recordBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TourMoreDialog target = this.target;
    // Once the bindings are cleared target is null, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.draftBtn = null;
    target.baseLl = null;
    target.recordBtn = null;
  }
}
