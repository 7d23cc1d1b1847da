/*
 * Shows a login variant whose submit button always reports a frozen account. The base view
 * inflates view_login_auto, bindListener attaches the click handler to the submit button, and
 * initData does nothing. Pressing submit opens a dialog whose confirm button, relabelled as the
 * appeal action, starts AppealActivity; cancel just closes the dialog.
 */
package com.galbevel.opo.ui.view.login;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galbevel.opo.AppApplication;
import com.galbevel.opo.R;
import com.galbevel.opo.listener.AlertListener;
import com.galbevel.opo.ui.dialog.AlertDialog;
import com.galbevel.opo.ui.login.AppealActivity;
import com.galbevel.opo.ui.view.BaseLView;

public class LoginAutoView extends BaseLView implements View.OnClickListener {
    @BindView(R.id.phone_tv)
    TextView     phoneTv;
    @BindView(R.id.submit_btn)
    Button       submitBtn;
    @BindView(R.id.select_iv)
    ImageView    selectIv;
    @BindView(R.id.select_ll)
    LinearLayout selectLl;
    @BindView(R.id.duty_tv)
    TextView     dutyTv;

    public LoginAutoView(Context context) {
        super(context);
    }

    public LoginAutoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginAutoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(

            Build.VERSION_CODES.LOLLIPOP)
    public LoginAutoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_login_auto;
    }

    @Override
    public void bindListener() {
        // Only the submit button gets a listener; the other bound views stay passive, so onClick
        // handles just the submit_btn case.
        submitBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                // The dialog is shown through the fragment manager of the activity AppApplication
                // reports as current, so that activity must be available when the button is
                // pressed.
                AlertDialog.build("账号异常", "您的账号已被冻结，若要继续使用请申诉", new AlertListener() {
                    @Override
                    public void onConfirm() {
                        mContext.startActivity(new Intent(mContext, AppealActivity.class));
                    }

                    @Override
                    public void onCancel() {

                    }
                }).setConfirmTitle("申诉").show(AppApplication.getInstance().getCurretActivity().getSupportFragmentManager());
                break;
        }
    }
}
