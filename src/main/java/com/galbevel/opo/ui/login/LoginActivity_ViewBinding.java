/*
 * Binds LoginActivity's @BindView fields. The constructor finds each id under the source view and
 * assigns it to the matching field of the activity. The one-argument form uses the decor view, so
 * it requires the activity's layout to be set already. Listeners are not attached here;
 * LoginActivity does that in bindListener, which depends on these fields being filled first.
 * unbind() nulls every field and the target, and a second call throws IllegalStateException.
 */
package com.galbevel.opo.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;
import com.galbevel.opo.ui.view.XHTextView;
import com.galbevel.opo.ui.view.login.LoginAutoView;
import com.galbevel.opo.ui.view.login.LoginPasswordView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id, or a view that is not of the expected class, makes the lookup throw, with the
   * quoted field name in the message.
   */
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.loginTitleTv = Utils.findRequiredViewAsType(source, R.id.login_title_tv, "field 'loginTitleTv'", XHTextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    target.loginAutoView = Utils.findRequiredViewAsType(source, R.id.login_auto_view, "field 'loginAutoView'", LoginAutoView.class);
    target.loginPasswordView = Utils.findRequiredViewAsType(source, R.id.login_password_view, "field 'loginPasswordView'", LoginPasswordView.class);
    target.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    target.wechatIv = Utils.findRequiredViewAsType(source, R.id.wechat_iv, "field 'wechatIv'", ImageView.class);
    target.passwordIv = Utils.findRequiredViewAsType(source, R.id.password_iv, "field 'passwordIv'", ImageView.class);
    target.autoIv = Utils.findRequiredViewAsType(source, R.id.auto_iv, "field 'autoIv'", ImageView.class);
    target.contentRl = Utils.findRequiredViewAsType(source, R.id.content_rl, "field 'contentRl'", RelativeLayout.class);
  }

  /**
   * After unbind(), any access to these views from the activity sees null.
   */
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginTitleTv = null;
    target.descTv = null;
    target.loginAutoView = null;
    target.loginPasswordView = null;
    target.backLl = null;
    target.wechatIv = null;
    target.passwordIv = null;
    target.autoIv = null;
    target.contentRl = null;
  }
}
