/*
 * Butter Knife binding for LoginAutoView: the constructor looks up five child views by id in the
 * source view and stores them in the target's fields, and unbind sets them back to null.
 */
package com.galbevel.opo.ui.view.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;

public class LoginAutoView_ViewBinding implements Unbinder {
    private LoginAutoView target;

    public LoginAutoView_ViewBinding(LoginAutoView target) {
        // Uses the view itself as the root in which the ids are searched.
        this(target, target);
    }

    public LoginAutoView_ViewBinding(LoginAutoView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or the view has another type, naming
        // the field in the message.
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
        target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
        target.selectIv = Utils.findRequiredViewAsType(source, R.id.select_iv, "field 'selectIv'", ImageView.class);
        target.selectLl = Utils.findRequiredViewAsType(source, R.id.select_ll, "field 'selectLl'", LinearLayout.class);
        target.dutyTv = Utils.findRequiredViewAsType(source, R.id.duty_tv, "field 'dutyTv'", TextView.class);
    }

    @Override
    public void unbind() {
        LoginAutoView target = this.target;
        // A second unbind call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneTv = null;
        target.submitBtn = null;
        target.selectIv = null;
        target.selectLl = null;
        target.dutyTv = null;
    }
}
