/*
 * Binds SelectFileTypeDialog's two option labels and its panel from the layout by id and type,
 * throwing if one is missing or of another class. unbind drops the dialog reference first, so it
 * works once and throws on any later call. It then sets the three fields to null.
 */
package com.galbevel.opo.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;

public class SelectFileTypeDialog_ViewBinding implements Unbinder {
  private SelectFileTypeDialog target;

  public SelectFileTypeDialog_ViewBinding(SelectFileTypeDialog target, View source) {
    this.target = target;

    target.takePhotoTv = Utils.findRequiredViewAsType(source, R.id.take_photo_tv, "field 'takePhotoTv'", TextView.class);
    target.selectPhotoTv = Utils.findRequiredViewAsType(source, R.id.select_photo_tv, "field 'selectPhotoTv'", TextView.class);
    target.baseLl = Utils.findRequiredViewAsType(source, R.id.base_ll, "field 'baseLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectFileTypeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.takePhotoTv = null;
    target.selectPhotoTv = null;
    target.baseLl = null;
  }
}
