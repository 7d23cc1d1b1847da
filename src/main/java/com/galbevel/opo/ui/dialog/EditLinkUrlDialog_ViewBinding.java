/*
 * Connects EditLinkUrlDialog's input field and button to the views with matching ids in source,
 * and clears them in unbind. A missing or mistyped id makes the constructor fail.
 */
package com.galbevel.opo.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;

public class EditLinkUrlDialog_ViewBinding implements Unbinder {
  private EditLinkUrlDialog target;

  public EditLinkUrlDialog_ViewBinding(EditLinkUrlDialog target, View source) {
    this.target = target;

    target.qrcodeEt = Utils.findRequiredViewAsType(source, R.id.qrcode_et, "field 'qrcodeEt'", EditText.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'searchBtn'", Button.class);
  }

  @Override
  public void unbind() {
    EditLinkUrlDialog target = this.target;
    // Guards against a second unbind, which would otherwise null fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrcodeEt = null;
    target.searchBtn = null;
  }
}
