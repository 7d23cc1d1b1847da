/*
 * Binds ImageDialog's image and close views by id in the constructor and nulls them in unbind. A
 * missing or wrongly typed view throws at binding, and unbinding twice throws
 * IllegalStateException.
 */
package com.galbevel.opo.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;

import me.panpf.sketch.SketchImageView;

public class ImageDialog_ViewBinding implements Unbinder {
  private ImageDialog target;

  public ImageDialog_ViewBinding(ImageDialog target, View source) {
    this.target = target;

    target.imgIv = Utils.findRequiredViewAsType(source, R.id.img_iv, "field 'imgIv'", SketchImageView.class);
    target.closeIv = Utils.findRequiredViewAsType(source, R.id.close_iv, "field 'closeIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIv = null;
    target.closeIv = null;
  }
}
