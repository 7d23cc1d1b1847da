/*
 * Password-reset screen whose only behaviour is closing on the back icon. It shifts its layout
 * down by the status bar height and sets a dark status bar. Its views are bound by
 * UpdatePasswordActivity_ViewBinding.
 */
package com.galbevel.opo.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.galbevel.opo.R;
import com.galbevel.opo.ui.BaseActivity;
import com.galbevel.opo.ui.view.XHTextView;
import com.galbevel.opo.utils.StatusBarUtil;

public class UpdatePasswordActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public int getLayoutId() {
        return R.layout.activity_update_password;
    }

    @Override
    public void bindListener() {
        backIv.setOnClickListener(this);
    }

    @BindView(R.id.back_iv)
    ImageView backIv;

    @Override
    public void initData() {
        // The top padding equals the status bar height, which keeps the content clear of the
        // status bar; baseRl must already be bound here.
        baseRl.setPadding(0, StatusBarUtil.getStatusBarHeight(mContext),0,0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }

    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.darkMode(this);
    }

    @BindView(R.id.login_title_tv)
    XHTextView loginTitleTv;

    @BindView(R.id.back_ll)
    LinearLayout backLl;

    @BindView(R.id.base_rl)
    RelativeLayout baseRl;
}
