/*
 * Connects the surface_view child to HMScannerView.surfaceView, failing with an error naming the
 * field if the id is missing or the view is not a SurfaceView. unbind clears the field once and
 * throws on a second call. openCamera reads this field, so binding must come before initData.
 */
package com.galbevel.opo.ui.view.scan;

import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;

public class HMScannerView_ViewBinding implements Unbinder {
  private HMScannerView target;

  public HMScannerView_ViewBinding(HMScannerView target) {
    this(target, target);
  }

  public HMScannerView_ViewBinding(HMScannerView target, View source) {
    this.target = target;

    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surfaceView'", SurfaceView.class);
  }

  @Override
  public void unbind() {
    HMScannerView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.surfaceView = null;
  }
}
