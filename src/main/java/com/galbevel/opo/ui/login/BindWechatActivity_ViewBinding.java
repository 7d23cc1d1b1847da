/*
 * Binds the views of BindWechatActivity. The constructor looks up each required id under a root
 * view and writes the result into the activity's package-visible fields, and unbind() sets those
 * fields back to null. The one-argument constructor uses the window's decor view as the root, so
 * the activity's content view must already be set. unbind() may run once per binding: it nulls
 * target, so a second call throws IllegalStateException.
 */
package com.galbevel.opo.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;
import com.galbevel.opo.ui.view.XHTextView;

public class BindWechatActivity_ViewBinding implements Unbinder {
  private BindWechatActivity target;

  public BindWechatActivity_ViewBinding(BindWechatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent from source or the view found is not of the given
   * class. The quoted field name is only used in that error message.
   */
  public BindWechatActivity_ViewBinding(BindWechatActivity target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.baseRl = Utils.findRequiredViewAsType(source, R.id.base_rl, "field 'baseRl'", RelativeLayout.class);
    target.loginTitleTv = Utils.findRequiredViewAsType(source, R.id.login_title_tv, "field 'loginTitleTv'", XHTextView.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.verifyEt = Utils.findRequiredViewAsType(source, R.id.verify_et, "field 'verifyEt'", EditText.class);
    target.verifyBtn = Utils.findRequiredViewAsType(source, R.id.verify_btn, "field 'verifyBtn'", Button.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
    target.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BindWechatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.baseRl = null;
    target.loginTitleTv = null;
    target.phoneEt = null;
    target.verifyEt = null;
    target.verifyBtn = null;
    target.submitBtn = null;
    target.backLl = null;
  }
}
