/*
 * Attaches the four views of an upload-picture row to the fields of an
 * UploadPicAdapter.ViewHolder, and unbind detaches them again, once only.
 */
package com.galbevel.opo.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galbevel.opo.R;

public class UploadPicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UploadPicAdapter.ViewHolder target;

  public UploadPicAdapter$ViewHolder_ViewBinding(UploadPicAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. The quoted
    // field name labels the error if that view is missing.
    target.picTitleTv = Utils.findRequiredViewAsType(source, R.id.pic_title_tv, "field 'picTitleTv'", TextView.class);
    target.noPicLl = Utils.findRequiredViewAsType(source, R.id.no_pic_ll, "field 'noPicLl'", LinearLayout.class);
    target.picIv = Utils.findRequiredViewAsType(source, R.id.pic_iv, "field 'picIv'", SimpleDraweeView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    UploadPicAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind hit the check above and throw.
    this.target = null;

    target.picTitleTv = null;
    target.noPicLl = null;
    target.picIv = null;
    target.titleTv = null;
  }
}
