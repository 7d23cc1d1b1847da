/*
 * Assigns QRcodeDialog's twelve view fields from its layout and sets them back to null on unbind.
 * Each lookup is by resource id under source with a type check. If the layout lacks any of these
 * ids, or holds a view of a different class under one, construction throws. The binding keeps the
 * dialog only until unbind, which may be called once; after it, the dialog's view fields are null.
 */
package com.galbevel.opo.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galbevel.opo.R;

public class QRcodeDialog_ViewBinding implements Unbinder {
  private QRcodeDialog target;

  public QRcodeDialog_ViewBinding(QRcodeDialog target, View source) {
    this.target = target;

    // avatar_iv must be a SimpleDraweeView in the layout, not a plain ImageView, or this lookup
    // throws.
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", SimpleDraweeView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.jobTv = Utils.findRequiredViewAsType(source, R.id.job_tv, "field 'jobTv'", TextView.class);
    target.storeNameTv = Utils.findRequiredViewAsType(source, R.id.store_name_tv, "field 'storeNameTv'", TextView.class);
    target.qrcodeIv = Utils.findRequiredViewAsType(source, R.id.qrcode_iv, "field 'qrcodeIv'", ImageView.class);
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'closeBtn'", Button.class);
    target.wechatTitleBg = Utils.findRequiredViewAsType(source, R.id.wechat_title_bg, "field 'wechatTitleBg'", ImageView.class);
    target.daogouTitleBg = Utils.findRequiredViewAsType(source, R.id.daogou_title_bg, "field 'daogouTitleBg'", ImageView.class);
    target.wechatTitleTv = Utils.findRequiredViewAsType(source, R.id.wechat_title_tv, "field 'wechatTitleTv'", TextView.class);
    target.daogouTitleTv = Utils.findRequiredViewAsType(source, R.id.daogou_title_tv, "field 'daogouTitleTv'", TextView.class);
    // title_cv must be a CardView, because the dialog reads its corner radius when building the
    // outline.
    target.titleCv = Utils.findRequiredViewAsType(source, R.id.title_cv, "field 'titleCv'", CardView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
  }

  @Override
  public void unbind() {
    QRcodeDialog target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarIv = null;
    target.nameTv = null;
    target.jobTv = null;
    target.storeNameTv = null;
    target.qrcodeIv = null;
    target.closeBtn = null;
    target.wechatTitleBg = null;
    target.daogouTitleBg = null;
    target.wechatTitleTv = null;
    target.daogouTitleTv = null;
    target.titleCv = null;
    target.descTv = null;
  }
}
