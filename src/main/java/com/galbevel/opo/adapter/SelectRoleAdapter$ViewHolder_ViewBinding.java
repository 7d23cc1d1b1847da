/*
 * Binds the six views of an item_select_role row into the fields of SelectRoleAdapter.ViewHolder
 * by id, including the avatar view and the ShadowLayout wrapper. Construction throws if any
 * required view is absent or has another type.
 */
package com.galbevel.opo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.enjoytoday.shadow.ShadowLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galbevel.opo.R;

public class SelectRoleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectRoleAdapter.ViewHolder target;

  public SelectRoleAdapter$ViewHolder_ViewBinding(SelectRoleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.avatarSv = Utils.findRequiredViewAsType(source, R.id.avatar_sv, "field 'avatarSv'", SimpleDraweeView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.jobTv = Utils.findRequiredViewAsType(source, R.id.job_tv, "field 'jobTv'", TextView.class);
    target.selectIv = Utils.findRequiredViewAsType(source, R.id.select_iv, "field 'selectIv'", ImageView.class);
    target.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    // The field is typed as ShadowLayout, so the adapter can call getShadowConfig on it without a
    // cast.
    target.shadow = Utils.findRequiredViewAsType(source, R.id.shadow, "field 'shadow'", ShadowLayout.class);
  }

  @Override
  public void unbind() {
    SelectRoleAdapter.ViewHolder target = this.target;
    // The field is nulled before the views are cleared, so a repeated unbind throws rather than
    // clearing an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarSv = null;
    target.nameTv = null;
    target.jobTv = null;
    target.selectIv = null;
    target.backLl = null;
    target.shadow = null;
  }
}
