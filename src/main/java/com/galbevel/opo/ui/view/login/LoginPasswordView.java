/*
 * Password login form: it reads the phone and password, makes sure the terms are accepted, sends a
 * login request and picks the next screen from the response. The privacy and agreement links open
 * WebActivity, the agree row toggles the radio button, the eye icon shows or hides the password,
 * and the forget button is passed to a listener set by the host. Submit hides the keyboard, asks
 * for consent if the box is unchecked, then runs login, which validates the fields, starts the
 * button animation, runs AppApplication.init and posts the request. On success it stores the user,
 * credentials and token, then either fetches staff info or opens role selection; each server
 * callback path ends by cancelling the animation.
 */
package com.galbevel.opo.ui.view.login;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.galbevel.opo.AppApplication;
import com.galbevel.opo.R;
import com.galbevel.opo.bean.resp.StaffInfoResp;
import com.galbevel.opo.bean.resp.UserResp;
import com.galbevel.opo.bean.vo.OrgVO;
import com.galbevel.opo.bean.vo.StaffInfoVO;
import com.galbevel.opo.component.button.NbButton;
import com.galbevel.opo.helper.EmojiExcludeFilter;
import com.galbevel.opo.listener.AlertListener;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.MainActivity;
import com.galbevel.opo.ui.WebActivity;
import com.galbevel.opo.ui.dialog.AlertDialog;
import com.galbevel.opo.ui.login.AppealActivity;
import com.galbevel.opo.ui.main.ChangeRoleActivity;
import com.galbevel.opo.ui.main.UserInfoActivity;
import com.galbevel.opo.ui.view.BaseLView;
import com.galbevel.opo.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class LoginPasswordView extends BaseLView implements View.OnClickListener {
    @BindView(R.id.submit_btn)
    NbButton         submitBtn;
    @BindView(R.id.phone_et)
    EditText         phoneEt;
    @BindView(R.id.password_et)
    EditText         passwordEt;
    @BindView(R.id.is_show_pass_iv)
    ImageView        isShowPassIv;
    @BindView(R.id.forget_btn)
    Button           forgetBtn;
    @BindView(R.id.select_rb)
    public RadioButton selectRb;
    @BindView(R.id.select_ll)
    LinearLayout       selectLl;
    @BindView(R.id.duty_tv)
    TextView           dutyTv;
    @BindView(R.id.xieyi_tv)
    TextView           xieyiTv;
    @BindView(R.id.yinsi_tv)
    TextView           yinsiTv;
    /**
     * Whether the password is shown as plain text; it starts hidden and the eye icon flips it.
     */
    boolean isShowPass = false;

    public LoginPasswordView(Context context) {
        super(context);
    }

    public LoginPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(

            Build.VERSION_CODES.LOLLIPOP)
    public LoginPasswordView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * This layout, submitBtn and parentView are handed to the current activity's
     * startActivityWithAnim whenever the form navigates away.
     */
    private RelativeLayout      contentRl;
    /**
     * Created in initData with this view as its first entry. setParentView appends to it, so it
     * must run after initData or it hits a null list.
     */
    private List<View>          parentView;
    /**
     * Optional. It receives clicks on the forget button only, and those clicks are dropped while
     * it is null.
     */
    private View.OnClickListener onItemClickListener;

    public void setParentView(View... views) {
        parentView.addAll(Arrays.asList(views));
    }

    public void setContentRl(RelativeLayout relativeLayout) {
        this.contentRl = relativeLayout;
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_login_password;
    }

    @Override
    public void bindListener() {
        forgetBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        isShowPassIv.setOnClickListener(this);
        selectLl.setOnClickListener(this);
        xieyiTv.setOnClickListener(this);
        yinsiTv.setOnClickListener(this);
    }

    @Override
    public void initData() {
        parentView = new ArrayList<>();
        parentView.add(this);
        // Prefills the fields with the username and password stored by the last successful login.
        phoneEt.setText(AppApplication.getInstance().getUsername());
        passwordEt.setText(AppApplication.getInstance().getPassword());
        // Both fields get EmojiExcludeFilter with 50, replacing any filters set in the layout.
        passwordEt.setFilters(new InputFilter[]{new EmojiExcludeFilter(50)});
        phoneEt.setFilters(new InputFilter[]{new EmojiExcludeFilter(50)});
    }

    /**
     * True when the user has accepted the service agreement and privacy policy; public so a host
     * can check consent.
     */
    public boolean isAgree() {
        return selectRb.isChecked();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yinsi_tv:
                WebActivity.start(mContext, "https://app.example/privacy.html", "隐私政策", false);
                break;
            case R.id.xieyi_tv:
                WebActivity.start(mContext, "https://app.example/useragreement.html", "服务协议", false);
                break;
            case R.id.select_ll:
                // The whole row acts as the checkbox. It flips the radio button, which on its own
                // would not uncheck on a second tap.
                selectRb.setChecked(!selectRb.isChecked());
                break;
            case R.id.is_show_pass_iv:
                // The hidden state uses the text class with the password variation, and the
                // visible state sets only the visible-password variation. After either change the
                // cursor moves to the end of the text, so typing continues after the last
                // character.
                if (isShowPass) {
                    isShowPass = false;
                    isShowPassIv.setImageResource(R.mipmap.icon_eye);
                    passwordEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    passwordEt.setSelection(passwordEt.getText().length());
                } else {
                    isShowPass = true;
                    isShowPassIv.setImageResource(R.drawable.icon_eye);
                    passwordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    passwordEt.setSelection(passwordEt.getText().length());
                }
                break;
            case R.id.forget_btn:
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(v);
                }
                break;
            case R.id.submit_btn:
                // Hides the soft keyboard through the focused view of the app's current activity;
                // nothing happens when no view has focus.
                if (AppApplication.getInstance().getCurretActivity().getCurrentFocus() != null) {
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(AppApplication.getInstance().getCurretActivity().getCurrentFocus().getWindowToken(), 0);
                    }
                }
                // Without consent, the dialog's confirm checks the box and logs in, while cancel
                // leaves it unchecked. The return skips the login call below.
                if (!selectRb.isChecked()) {
                    AlertDialog.build("提示", "您未同意服务协议及隐私政策，是否同意并继续登录?", new AlertListener() {
                        @Override
                        public void onConfirm() {
                            selectRb.setChecked(true);
                            login();
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show(AppApplication.getInstance().getCurretActivity().getSupportFragmentManager());
                    return;
                }
                login();
                break;
        }
    }

    private void login() {
        // Both fields are checked after trimming, so input of only spaces counts as empty and
        // shows a toast without sending a request.
        if (StringUtils.isEmpty(phoneEt.getText().toString().trim())) {
            showToast("用户名不能为空");
            return;
        }
        if (StringUtils.isEmpty(passwordEt.getText().toString().trim())) {
            showToast("密码不能为空");
            return;
        }

        // The animation runs until a response handler cancels it. The request is sent only from
        // init's confirm callback; its cancel callback sends nothing.
        submitBtn.buttonClickAnimation();
        AppApplication.getInstance().init(new AlertListener() {
            @Override
            public void onConfirm() {
                try {
                    // The request body holds the trimmed username, the password under the
                    // verifyCode key, loginType 0, the push registration id and device details
                    // (platform, brand, model, SDK level and app version).
                    JSONObject jsonParams = new JSONObject();
                    jsonParams.put("username", phoneEt.getText().toString().trim());
                    jsonParams.put("verifyCode", passwordEt.getText().toString().trim());
                    jsonParams.put("loginType", 0);
                    jsonParams.put("registrationId", JPushInterface.getRegistrationID(mContext));
                    //混合参数
                    jsonParams.put("platform", "Android");
                    jsonParams.put("brand", android.os.Build.BRAND);
                    jsonParams.put("device", android.os.Build.MODEL);
                    jsonParams.put("systemVersion", android.os.Build.VERSION.SDK_INT);
                    // If the package isn't found, NameNotFoundException is caught below and no
                    // request is sent.
                    String versionName = AppApplication.getInstance().getCurretActivity().getPackageManager().getPackageInfo("com.galbevel.opo", 0).versionName;
                    jsonParams.put("appVersion", versionName);
                    getDataFromServer(ServerUrl.LOGIN, jsonParams, UserResp.class, response -> {
                        // Statuses 1 and 302 both count as success. The user object, the trimmed
                        // credentials and the session key are stored before navigation.
                        if (response.getStatus() == 1 || response.getStatus() == 302) {
                            AppApplication.getInstance().setUser(response.getData());
                            AppApplication.getInstance().setUsername(phoneEt.getText().toString().trim());
                            AppApplication.getInstance().setPassword(passwordEt.getText().toString().trim());
                            AppApplication.getInstance().setToken(response.getData().getSessionKey());

                            // With an SSO org, its org id is searched for among the user's orgs.
                            // For example, an SSO orgId of 7 checked against orgs with ids 3 and 7
                            // matches the second, which is stored as the current org before staff
                            // info is fetched. With no match, or no SSO org, role selection opens
                            // instead.
                            if (response.getData().get_ssoOrg() != null) {
                                boolean hasOrg = false;
                                for (OrgVO org : response.getData().get_org()) {
                                    if (org.getId() == response.getData().get_ssoOrg().getOrgId()) {
                                        AppApplication.getInstance().setOrg(org);
                                        hasOrg = true;
                                        break;
                                    }
                                }
                                if (hasOrg) {
                                    getStaffInfo();
                                } else {
                                    // The 2000 ms delay runs on this view's handler. The role
                                    // screen gets isFromLogin set to true, and the button
                                    // animation is cancelled once the transition starts.
                                    postDelayed(() -> {
                                        Intent intent = new Intent(mContext, ChangeRoleActivity.class);
                                        intent.putExtra("isFromLogin", true);
                                        AppApplication.getInstance().getCurretActivity().startActivityWithAnim(intent, contentRl, submitBtn, parentView);
                                        submitBtn.buttonCancelAnimation();
                                    }, 2000);
                                }
                            } else {
                                postDelayed(() -> {
                                    Intent intent = new Intent(mContext, ChangeRoleActivity.class);
                                    intent.putExtra("isFromLogin", true);
                                    AppApplication.getInstance().getCurretActivity().startActivityWithAnim(intent, contentRl, submitBtn, parentView);
                                    submitBtn.buttonCancelAnimation();
                                }, 2000);
                            }
                        } else if (response.getStatus() == 300) {//账号被冻结
                            // Status 300 means a frozen account. The animation stops first, then a
                            // dialog appears whose confirm opens AppealActivity with the staff id
                            // from the response data.
                            submitBtn.buttonCancelAnimation();
                            AlertDialog.build("账号异常", "您的账号已被冻结，若要继续使用请申诉", new AlertListener() {
                                @Override
                                public void onConfirm() {
                                    Intent intent = new Intent(mContext, AppealActivity.class);
                                    intent.putExtra("staffId", response.getData().getStaffId());
                                    mContext.startActivity(intent);
                                }

                                @Override
                                public void onCancel() {
                                }
                            }).setConfirmTitle("申诉").show(AppApplication.getInstance().getCurretActivity().getSupportFragmentManager());
                        } else if (response.getStatus() == 304) {//账户异常
                            // Status 304 shows the server message in a dialog whose callbacks do
                            // nothing; any other status shows the message as a toast. Both stop
                            // the animation.
                            AlertDialog.build("账户异常", response.getMsg(), false, new AlertListener() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onConfirm() {

                                }
                            }).show(AppApplication.getInstance().getCurretActivity().getSupportFragmentManager());
                            submitBtn.buttonCancelAnimation();
                        } else {//其他异常
                            showToast(response.getMsg());
                            submitBtn.buttonCancelAnimation();
                        }
                    }, e -> {
                        // NoConnectionError gets a message asking the user to switch networks, any
                        // other failure a generic try-later message, and the button animation is
                        // reset in both cases.
                        if (e instanceof NoConnectionError) {
                            showToast("网络不稳定，请切换网络后再试");
                        } else {
                            showToast("接口异常，请稍后再试");
                        }
                        submitBtn.buttonCancelAnimation();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel() {
            }
        });

    }

    /**
     * Asks whether the staff profile is complete, sending the staff id from getUser_2 as a string
     * under id in a POST form. Login calls it after an org matched.
     */
    public void getStaffInfo() {
        HashMap<String, String> param = new HashMap<>();
        param.put("id", "" + AppApplication.getInstance().getUser_2().getStaffId());
        getDataFromServer(Request.Method.POST, ServerUrl.checkStaffInfoUrl, param, StaffInfoResp.class, resp -> {
            if (resp.getStatus() == 1) {
                StaffInfoVO data = resp.getData();
                // isComplete 0 sends the user to UserInfoActivity with isLogin and the server's
                // isCheckCardId flag; any other value goes to MainActivity. Both start after 2000
                // ms and then stop the animation.
                if (data.getIsComplete() == 0) {//信息不完整去完善信息页面
                    Intent intent = new Intent(mContext, UserInfoActivity.class);
                    intent.putExtra("isLogin", true);
                    intent.putExtra("isCheckCardID", data.getIsCheckCardId());
                    postDelayed(() -> {
                        AppApplication.getInstance().getCurretActivity().startActivityWithAnim(intent, contentRl, submitBtn, parentView);
                        submitBtn.buttonCancelAnimation();
                    }, 2000);
                } else {
                    postDelayed(() -> {
                        AppApplication.getInstance().getCurretActivity().startActivityWithAnim(new Intent(mContext, MainActivity.class), contentRl, submitBtn, parentView);
                        submitBtn.buttonCancelAnimation();
                    }, 2000);
                }
            } else {
                // Any status other than 1 shows the server message and stops the animation,
                // leaving the user on the form.
                showToast(resp.getMsg());
                submitBtn.buttonCancelAnimation();
            }
        }, e -> {
            if (e instanceof NoConnectionError) {
                showToast("网络不稳定，请切换网络后再试");
            } else {
                showToast("接口异常，请稍后再试");
            }
            submitBtn.buttonCancelAnimation();
        });
    }
}
