/*
 * Binds ScanResultView's preview image and marker container by view id when constructed, and
 * clears both references on unbind.
 */
package com.galbevel.opo.ui.view.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;

public class ScanResultView_ViewBinding implements Unbinder {
  private ScanResultView target;

  public ScanResultView_ViewBinding(ScanResultView target) {
    this(target, target);
  }

  public ScanResultView_ViewBinding(ScanResultView target, View source) {
    this.target = target;

    target.previewIv = Utils.findRequiredViewAsType(source, R.id.preview_iv, "field 'previewIv'", ImageView.class);
    target.buttonsRl = Utils.findRequiredViewAsType(source, R.id.buttons_rl, "field 'buttonsRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ScanResultView target = this.target;
    // The target is nulled before the fields, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previewIv = null;
    target.buttonsRl = null;
  }
}
