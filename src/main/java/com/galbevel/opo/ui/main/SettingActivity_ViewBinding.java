/*
 * Connects SettingActivity's annotated view fields to the views found by id, and clears them
 * again. The one-argument constructor searches the activity's decor view, while the two-argument
 * one searches any given root. Each lookup must find a view of the named type. unbind nulls every
 * field and the stored target, so a second call throws IllegalStateException.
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

import com.galbevel.opo.R;
import com.jackwang.ioscheck.IOSSwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's content
   * view has been set.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Each lookup passes a field description for the error raised when a view is missing or has
    // the wrong type; ids and types must match the @BindView declarations in SettingActivity.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarLl = Utils.findRequiredViewAsType(source, R.id.toolbar_ll, "field 'toolbarLl'", RelativeLayout.class);
    target.iosSwitch = Utils.findRequiredViewAsType(source, R.id.ios_switch, "field 'iosSwitch'", IOSSwitchButton.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbarRightLl = Utils.findRequiredViewAsType(source, R.id.toolbar_right_ll, "field 'toolbarRightLl'", LinearLayout.class);
    target.bindWechatTv = Utils.findRequiredViewAsType(source, R.id.bind_wechat_tv, "field 'bindWechatTv'", TextView.class);
    target.bindWechatLl = Utils.findRequiredViewAsType(source, R.id.bind_wechat_ll, "field 'bindWechatLl'", LinearLayout.class);
    target.updatePasswordLl = Utils.findRequiredViewAsType(source, R.id.update_password_ll, "field 'updatePasswordLl'", LinearLayout.class);
    target.shoukuanLl = Utils.findRequiredViewAsType(source, R.id.shoukuan_ll, "field 'shoukuanLl'", LinearLayout.class);
    target.yinsiLl = Utils.findRequiredViewAsType(source, R.id.yinsi_ll, "field 'yinsiLl'", LinearLayout.class);
    target.cacheLl = Utils.findRequiredViewAsType(source, R.id.cache_ll, "field 'cacheLl'", LinearLayout.class);
    target.cacheTv = Utils.findRequiredViewAsType(source, R.id.cache_tv, "field 'cacheTv'", TextView.class);
    target.logoutBtn = Utils.findRequiredViewAsType(source, R.id.logout_btn, "field 'logoutBtn'", Button.class);
    target.xieyiLl = Utils.findRequiredViewAsType(source, R.id.xieyi_ll, "field 'xieyiLl'", LinearLayout.class);
    target.audioLl = Utils.findRequiredViewAsType(source, R.id.audio_ll, "field 'audioLl'", LinearLayout.class);
    target.helpCenterLl = Utils.findRequiredViewAsType(source, R.id.help_center_ll, "field 'helpCenterLl'", LinearLayout.class);
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
    target.beianTv = Utils.findRequiredViewAsType(source, R.id.beian_tv, "field 'beianTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is cleared here, so adding a binding above needs a
    // matching line below.
    target.backIv = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarLl = null;
    target.iosSwitch = null;
    target.toolbarRightImg = null;
    target.toolbarRightLl = null;
    target.bindWechatTv = null;
    target.bindWechatLl = null;
    target.updatePasswordLl = null;
    target.shoukuanLl = null;
    target.yinsiLl = null;
    target.cacheLl = null;
    target.cacheTv = null;
    target.logoutBtn = null;
    target.xieyiLl = null;
    target.audioLl = null;
    target.helpCenterLl = null;
    target.versionTv = null;
    target.beianTv = null;
  }
}
