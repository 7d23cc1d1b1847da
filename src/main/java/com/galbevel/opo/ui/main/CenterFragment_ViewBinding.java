/*
 * Connects CenterFragment's annotated view fields to views in an inflated layout and later
 * disconnects them. The constructor looks up each id under the given root view and assigns the
 * view to the matching field. unbind nulls every field and drops the fragment reference, so the
 * fragment must stop using its views once unbind has run.
 */
package com.galbevel.opo.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galbevel.opo.R;

public class CenterFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks the bindings as already cleared.
   */
  private CenterFragment target;

  /**
   * findRequiredViewAsType throws when an id is absent under source or the view is not of the
   * given class, and the quoted field name identifies the field in that error. The layout passed
   * in must therefore contain all 26 ids listed below, each with a view of the stated type.
   */
  public CenterFragment_ViewBinding(CenterFragment target, View source) {
    this.target = target;

    target.llSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    target.logoutBtn = Utils.findRequiredViewAsType(source, R.id.logout_btn, "field 'logoutBtn'", Button.class);
    target.storeManagerLl = Utils.findRequiredViewAsType(source, R.id.store_manager_ll, "field 'storeManagerLl'", LinearLayout.class);
    target.dealerManagerLl = Utils.findRequiredViewAsType(source, R.id.dealer_manager_ll, "field 'dealerManagerLl'", LinearLayout.class);
    target.jobManagerLl = Utils.findRequiredViewAsType(source, R.id.job_manager_ll, "field 'jobManagerLl'", LinearLayout.class);
    target.customerManagerLl = Utils.findRequiredViewAsType(source, R.id.customer_manager_ll, "field 'customerManagerLl'", LinearLayout.class);
    target.groupManagerLl = Utils.findRequiredViewAsType(source, R.id.group_manager_ll, "field 'groupManagerLl'", LinearLayout.class);
    target.authManagerLl = Utils.findRequiredViewAsType(source, R.id.auth_manager_ll, "field 'authManagerLl'", LinearLayout.class);
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
    target.jobTv = Utils.findRequiredViewAsType(source, R.id.job_tv, "field 'jobTv'", TextView.class);
    target.storeNameTv = Utils.findRequiredViewAsType(source, R.id.store_name_tv, "field 'storeNameTv'", TextView.class);
    target.storeNoTv = Utils.findRequiredViewAsType(source, R.id.store_no_tv, "field 'storeNoTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.storeAndDealerManagerLl = Utils.findRequiredViewAsType(source, R.id.store_and_dealer_manager_ll, "field 'storeAndDealerManagerLl'", LinearLayout.class);
    target.qrcodeIv = Utils.findRequiredViewAsType(source, R.id.qrcode_iv, "field 'qrcodeIv'", ImageView.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", SimpleDraweeView.class);
    target.avatarRl = Utils.findRequiredViewAsType(source, R.id.avatar_rl, "field 'avatarRl'", RelativeLayout.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.configManagerLl = Utils.findRequiredViewAsType(source, R.id.config_manager_ll, "field 'configManagerLl'", LinearLayout.class);
    target.secondManagerLl = Utils.findRequiredViewAsType(source, R.id.second_manager_ll, "field 'secondManagerLl'", LinearLayout.class);
    target.addressLl = Utils.findRequiredViewAsType(source, R.id.address_ll, "field 'addressLl'", LinearLayout.class);
    target.infoLl = Utils.findRequiredViewAsType(source, R.id.info_ll, "field 'infoLl'", LinearLayout.class);
    target.baseLl = Utils.findRequiredViewAsType(source, R.id.base_ll, "field 'baseLl'", LinearLayout.class);
    target.job3Tv = Utils.findRequiredViewAsType(source, R.id.job3_tv, "field 'job3Tv'", TextView.class);
    target.userDetailRl = Utils.findRequiredViewAsType(source, R.id.user_detail_rl, "field 'userDetailRl'", RelativeLayout.class);
    target.authTv = Utils.findRequiredViewAsType(source, R.id.auth_tv, "field 'authTv'", TextView.class);
  }

  /**
   * Can be called only once. The target is captured and nulled before the fields are cleared, so a
   * second call finds it null and throws IllegalStateException. Nulling the fields releases the
   * fragment's references to views that are being discarded.
   */
  @Override
  public void unbind() {
    CenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is cleared here, so any view field added there needs a
    // matching line in this list.
    target.llSetting = null;
    target.logoutBtn = null;
    target.storeManagerLl = null;
    target.dealerManagerLl = null;
    target.jobManagerLl = null;
    target.customerManagerLl = null;
    target.groupManagerLl = null;
    target.authManagerLl = null;
    target.nicknameTv = null;
    target.jobTv = null;
    target.storeNameTv = null;
    target.storeNoTv = null;
    target.addressTv = null;
    target.storeAndDealerManagerLl = null;
    target.qrcodeIv = null;
    target.avatarIv = null;
    target.avatarRl = null;
    target.phoneTv = null;
    target.configManagerLl = null;
    target.secondManagerLl = null;
    target.addressLl = null;
    target.infoLl = null;
    target.baseLl = null;
    target.job3Tv = null;
    target.userDetailRl = null;
    target.authTv = null;
  }
}
