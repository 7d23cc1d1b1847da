/*
 * Links ShareDialog's five view fields to the views of an inflated layout and later clears them.
 * The constructor looks up each id in source and requires the view to exist with the given type.
 * unbind nulls the fields once, so each binding can be undone only one time.
 */
package com.galbevel.opo.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  public ShareDialog_ViewBinding(ShareDialog target, View source) {
    this.target = target;

    target.savePicLl = Utils.findRequiredViewAsType(source, R.id.save_pic_ll, "field 'savePicLl'", LinearLayout.class);
    target.shareWechatLl = Utils.findRequiredViewAsType(source, R.id.share_wechat_ll, "field 'shareWechatLl'", LinearLayout.class);
    target.sharePengyouquanLl = Utils.findRequiredViewAsType(source, R.id.share_pengyouquan_ll, "field 'sharePengyouquanLl'", LinearLayout.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", Button.class);
    target.savePdfLl = Utils.findRequiredViewAsType(source, R.id.save_pdf_ll, "field 'savePdfLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShareDialog target = this.target;
    // A null target marks this binding as already cleared, so a second call throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.savePicLl = null;
    target.shareWechatLl = null;
    target.sharePengyouquanLl = null;
    target.cancelBtn = null;
    target.savePdfLl = null;
  }
}
