/*
 * Finds the three views SelectPhotoDialog uses in the inflated layout and assigns them to its
 * @BindView fields. unbind sets them back to null.
 */
package com.galbevel.opo.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;

public class SelectPhotoDialog_ViewBinding implements Unbinder {
  private SelectPhotoDialog target;

  public SelectPhotoDialog_ViewBinding(SelectPhotoDialog target, View source) {
    this.target = target;

    target.takePhotoTv = Utils.findRequiredViewAsType(source, R.id.take_photo_tv, "field 'takePhotoTv'", TextView.class);
    target.selectPhotoTv = Utils.findRequiredViewAsType(source, R.id.select_photo_tv, "field 'selectPhotoTv'", TextView.class);
    target.baseLl = Utils.findRequiredViewAsType(source, R.id.base_ll, "field 'baseLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectPhotoDialog target = this.target;
    // A second unbind throws, because target is cleared on the first call before the fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.takePhotoTv = null;
    target.selectPhotoTv = null;
    target.baseLl = null;
  }
}
