/*
 * Looks up the five row views of a StoreTourAdapter.ViewHolder by resource id and stores each one
 * on the holder. unbind later sets them back to null so the holder stops referencing the view
 * tree. findRequiredViewAsType fails at once, with the quoted field name in its message, if a view
 * is missing or has the wrong type.
 */
package com.galbevel.opo.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galbevel.opo.R;

public class StoreTourAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StoreTourAdapter.ViewHolder target;

  public StoreTourAdapter$ViewHolder_ViewBinding(StoreTourAdapter.ViewHolder target, View source) {
    this.target = target;

    target.coverIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'coverIv'", SimpleDraweeView.class);
    target.storeNameTv = Utils.findRequiredViewAsType(source, R.id.store_name_tv, "field 'storeNameTv'", TextView.class);
    target.shopnoTv = Utils.findRequiredViewAsType(source, R.id.shopno_tv, "field 'shopnoTv'", TextView.class);
    target.isShopTv = Utils.findRequiredViewAsType(source, R.id.is_shop_tv, "field 'isShopTv'", TextView.class);
    target.baseLl = Utils.findRequiredViewAsType(source, R.id.base_ll, "field 'baseLl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    StoreTourAdapter.ViewHolder target = this.target;
    // Clearing target first makes unbind work only once; a second call finds null here and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverIv = null;
    target.storeNameTv = null;
    target.shopnoTv = null;
    target.isShopTv = null;
    target.baseLl = null;
  }
}
