/*
 * Assigns the four widget fields of UploadPicView from their resource ids under a source view,
 * each as a required lookup cast to the field's type, and sets them back to null on unbind.
 * Passing only the target uses the view itself as the source.
 */
package com.galbevel.opo.ui.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galbevel.opo.R;

public class UploadPicView_ViewBinding implements Unbinder {
  private UploadPicView target;

  public UploadPicView_ViewBinding(UploadPicView target) {
    this(target, target);
  }

  public UploadPicView_ViewBinding(UploadPicView target, View source) {
    this.target = target;

    target.picTitleTv = Utils.findRequiredViewAsType(source, R.id.pic_title_tv, "field 'picTitleTv'", TextView.class);
    target.noPicLl = Utils.findRequiredViewAsType(source, R.id.no_pic_ll, "field 'noPicLl'", LinearLayout.class);
    target.picIv = Utils.findRequiredViewAsType(source, R.id.pic_iv, "field 'picIv'", SimpleDraweeView.class);
    target.picRl = Utils.findRequiredViewAsType(source, R.id.pic_rl, "field 'picRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UploadPicView target = this.target;
    // Unbinding twice throws IllegalStateException because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picTitleTv = null;
    target.noPicLl = null;
    target.picIv = null;
    target.picRl = null;
  }
}
