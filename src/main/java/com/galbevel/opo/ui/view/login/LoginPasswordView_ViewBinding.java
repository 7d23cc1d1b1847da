/*
 * Butter Knife binding for LoginPasswordView: the constructor finds ten child views by id in the
 * source and assigns them to the target's fields, cast to each field's type. unbind sets those
 * fields back to null, after which the view's click and login code must not run against them.
 */
package com.galbevel.opo.ui.view.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;
import com.galbevel.opo.component.button.NbButton;

public class LoginPasswordView_ViewBinding implements Unbinder {
    private LoginPasswordView target;

    public LoginPasswordView_ViewBinding(LoginPasswordView target) {
        // The view itself is the root for the id search.
        this(target, target);
    }

    public LoginPasswordView_ViewBinding(LoginPasswordView target, View source) {
        this.target = target;

        // submit_btn must be an NbButton, the button whose animation the login flow starts and
        // cancels. findRequiredViewAsType throws, naming the field in the message, when an id is
        // missing or the view has the wrong type.
        target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", NbButton.class);
        target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
        target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
        target.isShowPassIv = Utils.findRequiredViewAsType(source, R.id.is_show_pass_iv, "field 'isShowPassIv'", ImageView.class);
        target.forgetBtn = Utils.findRequiredViewAsType(source, R.id.forget_btn, "field 'forgetBtn'", Button.class);
        target.selectRb = Utils.findRequiredViewAsType(source, R.id.select_rb, "field 'selectRb'", RadioButton.class);
        target.selectLl = Utils.findRequiredViewAsType(source, R.id.select_ll, "field 'selectLl'", LinearLayout.class);
        target.dutyTv = Utils.findRequiredViewAsType(source, R.id.duty_tv, "field 'dutyTv'", TextView.class);
        target.xieyiTv = Utils.findRequiredViewAsType(source, R.id.xieyi_tv, "field 'xieyiTv'", TextView.class);
        target.yinsiTv = Utils.findRequiredViewAsType(source, R.id.yinsi_tv, "field 'yinsiTv'", TextView.class);
    }

    @Override
    public void unbind() {
        LoginPasswordView target = this.target;
        // Bindings can be cleared only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so after this call the binding holds no reference
        // to the view.
        this.target = null;

        target.submitBtn = null;
        target.phoneEt = null;
        target.passwordEt = null;
        target.isShowPassIv = null;
        target.forgetBtn = null;
        target.selectRb = null;
        target.selectLl = null;
        target.dutyTv = null;
        target.xieyiTv = null;
        target.yinsiTv = null;
    }
}
