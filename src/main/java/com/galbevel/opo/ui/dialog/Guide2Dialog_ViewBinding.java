/*
 * Connects Guide2Dialog's image, next button and base layout to the views with matching ids in
 * source, and clears them in unbind. base_ll must be a RelativeLayout in the layout, or the
 * constructor fails.
 */
package com.galbevel.opo.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;

public class Guide2Dialog_ViewBinding implements Unbinder {
  private Guide2Dialog target;

  public Guide2Dialog_ViewBinding(Guide2Dialog target, View source) {
    this.target = target;

    target.guideIv = Utils.findRequiredViewAsType(source, R.id.guide_iv, "field 'guideIv'", ImageView.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", Button.class);
    target.baseLl = Utils.findRequiredViewAsType(source, R.id.base_ll, "field 'baseLl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    Guide2Dialog target = this.target;
    // unbind may run only once; after the first call target is null, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideIv = null;
    target.nextBtn = null;
    target.baseLl = null;
  }
}
