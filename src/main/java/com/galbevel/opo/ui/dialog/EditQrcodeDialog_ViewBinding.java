/*
 * Connects EditQrcodeDialog's input, button, type row and type label to the views with matching
 * ids in source, and clears them in unbind. The type row is bound as a LinearLayout, so the layout
 * must use that type for select_type_ll.
 */
package com.galbevel.opo.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;

public class EditQrcodeDialog_ViewBinding implements Unbinder {
  private EditQrcodeDialog target;

  public EditQrcodeDialog_ViewBinding(EditQrcodeDialog target, View source) {
    this.target = target;

    target.qrcodeEt = Utils.findRequiredViewAsType(source, R.id.qrcode_et, "field 'qrcodeEt'", EditText.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'searchBtn'", Button.class);
    target.selectTypeSp = Utils.findRequiredViewAsType(source, R.id.select_type_ll, "field 'selectTypeSp'", LinearLayout.class);
    target.selectTypeTv = Utils.findRequiredViewAsType(source, R.id.select_type_tv, "field 'selectTypeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    EditQrcodeDialog target = this.target;
    // A repeat unbind throws, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrcodeEt = null;
    target.searchBtn = null;
    target.selectTypeSp = null;
    target.selectTypeTv = null;
  }
}
