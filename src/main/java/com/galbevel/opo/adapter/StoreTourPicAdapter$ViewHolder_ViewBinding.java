/*
 * Fills the seven view fields of a StoreTourPicAdapter.ViewHolder from one inflated photo cell,
 * finding each view by resource id and checking its type. unbind nulls every field so the holder
 * no longer keeps the cell's views alive. A missing view or a wrong type makes the constructor
 * throw, and the quoted field name appears in the error message.
 */
package com.galbevel.opo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galbevel.opo.R;

public class StoreTourPicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StoreTourPicAdapter.ViewHolder target;

  public StoreTourPicAdapter$ViewHolder_ViewBinding(StoreTourPicAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.picTitleTv = Utils.findRequiredViewAsType(source, R.id.pic_title_tv, "field 'picTitleTv'", TextView.class);
    target.noPicLl = Utils.findRequiredViewAsType(source, R.id.no_pic_ll, "field 'noPicLl'", LinearLayout.class);
    target.picIv = Utils.findRequiredViewAsType(source, R.id.pic_iv, "field 'picIv'", SimpleDraweeView.class);
    target.picRl = Utils.findRequiredViewAsType(source, R.id.pic_rl, "field 'picRl'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.delIv = Utils.findRequiredViewAsType(source, R.id.del_iv, "field 'delIv'", ImageView.class);
    target.redTv = Utils.findRequiredViewAsType(source, R.id.red_tv, "field 'redTv'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreTourPicAdapter.ViewHolder target = this.target;
    // target is taken and cleared before the fields are nulled, so a repeated unbind throws
    // "Bindings already cleared." rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picTitleTv = null;
    target.noPicLl = null;
    target.picIv = null;
    target.picRl = null;
    target.titleTv = null;
    target.delIv = null;
    target.redTv = null;
  }
}
