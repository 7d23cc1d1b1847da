/*
 * Login screen that switches between an auto-login form and a password form by animating one out
 * and the other in, and that runs WeChat sign-in. onClick sends a WeChat auth request, and the
 * result comes back as a WxAuthResp event to onWxLogin. onWxLogin calls wxLogin, which posts
 * device data to the third-party login endpoint. A successful answer stores the user and token,
 * then either selects the SSO organisation and calls getStaffInfo, or opens ChangeRoleActivity.
 * getStaffInfo then opens UserInfoActivity or MainActivity, and the loading dialog is closed on
 * every failure path and in getStaffInfo's callbacks.
 */
package com.galbevel.opo.ui.login;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.Request;
import com.android.volley.NoConnectionError;
import com.galbevel.opo.AppApplication;
import com.galbevel.opo.R;
import com.galbevel.opo.bean.resp.StaffInfoResp;
import com.galbevel.opo.bean.resp.UserResp;
import com.galbevel.opo.bean.resp.WxAuthResp;
import com.galbevel.opo.bean.vo.OrgVO;
import com.galbevel.opo.bean.vo.StaffInfoVO;
import com.galbevel.opo.config.Constants;
import com.galbevel.opo.listener.AlertListener;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.BaseActivity;
import com.galbevel.opo.ui.MainActivity;
import com.galbevel.opo.ui.dialog.AlertDialog;
import com.galbevel.opo.ui.main.ChangeRoleActivity;
import com.galbevel.opo.ui.main.UserInfoActivity;
import com.galbevel.opo.ui.view.XHTextView;
import com.galbevel.opo.ui.view.login.LoginAutoView;
import com.galbevel.opo.ui.view.login.LoginPasswordView;
import com.galbevel.opo.utils.StatusBarUtil;
import com.galbevel.opo.utils.StringUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.login_title_tv)
    XHTextView loginTitleTv;

    @BindView(R.id.desc_tv)
    TextView descTv;

    /**
     * Both animations are created in initData, and bindListener attaches listeners to them, so
     * initData has to run before bindListener or those calls hit null.
     */
    private Animation animTo0, animTo1;

    /**
     * The form to show once the outgoing animation ends: 0 is the auto-login view and 1 is the
     * password view. onClick sets it before starting animTo0, and the animTo0 end listener reads
     * it.
     */
    private int showType;

    @BindView(R.id.login_auto_view)
    LoginAutoView loginAutoView;

    @BindView(R.id.login_password_view)
    LoginPasswordView loginPasswordView;

    @BindView(R.id.back_ll)
    LinearLayout backLl;

    @BindView(R.id.wechat_iv)
    ImageView wechatIv;

    @BindView(R.id.password_iv)
    ImageView passwordIv;

    @BindView(R.id.auto_iv)
    ImageView autoIv;

    @BindView(R.id.content_rl)
    RelativeLayout contentRl;

    /**
     * Opts this screen into event-bus use, which onWxLogin depends on to receive the WeChat
     * result.
     */
    @Override
    public boolean isEventBusOpen() {
        return true;
    }

    @Override
    public void bindListener() {


        // Clicks that the password view reports come into this activity's onClick and are
        // dispatched by view id.
        loginPasswordView.setOnItemClickListener(this);
        passwordIv.setOnClickListener(this);
        autoIv.setOnClickListener(this);
        wechatIv.setOnClickListener(this);

        // Runs when the outgoing form finishes animTo0. The old form is set to alpha 0 and GONE,
        // the other is made visible at alpha 1, and an anim_to1 animation starts on it. Example:
        // tapping auto_iv sets showType to 0 and animates the password view out, and on end, case
        // 0 hides it and animates the auto view in.
        animTo0.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                switch (showType) {
                    case 0://自动登录
                        loginPasswordView.setAlpha(0);
                        loginPasswordView.setVisibility(View.GONE);
                        loginAutoView.setVisibility(View.VISIBLE);
                        loginAutoView.setAlpha(1);
                        // A new Animation is loaded instead of reusing animTo1, so the animTo1 end
                        // listener below is not triggered by this step.
                        Animation toAnim = AnimationUtils.loadAnimation(mContext, R.anim.anim_to1);
                        loginAutoView.startAnimation(toAnim);
                        break;

                    case 1://密码登录
                        loginAutoView.setAlpha(0);
                        loginAutoView.setVisibility(View.GONE);
                        loginPasswordView.setVisibility(View.VISIBLE);
                        loginPasswordView.setAlpha(1);
                        Animation toAnim1 = AnimationUtils.loadAnimation(mContext, R.anim.anim_to1);
                        loginPasswordView.startAnimation(toAnim1);
                        break;
                }


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        // End listener for the shared animTo1 instance: it only resets the alpha of the form
        // chosen by showType to 1.
        animTo1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                switch (showType) {
                    case 0:
                        loginAutoView.setAlpha(1);
                        break;

                    case 1:
                        loginPasswordView.setAlpha(1);
                        break;
                }


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


    }

    @Override
    public void initData() {
        // A non-empty "alert" extra is a message to show on arrival. Closing the dialog with
        // either button clears the stored token to an empty string.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("alert"))) {
            AlertDialog.build("提示", getIntent().getStringExtra("alert"), new AlertListener() {
                @Override
                public void onConfirm() {
                    AppApplication.getInstance().setToken("");
                }

                @Override
                public void onCancel() {
                    AppApplication.getInstance().setToken("");
                }
            }).show(getSupportFragmentManager());
        }
        // isAppeal marks a frozen account. Confirming, on the button titled "申诉", opens
        // AppealActivity with the staffId extra, which is 0 if the caller gave none.
        if (getIntent().getBooleanExtra("isAppeal", false)) {
            AlertDialog.build("账号异常", "您的账号已被冻结，若要继续使用请申诉", new AlertListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {
                    Intent intent = new Intent(mContext, AppealActivity.class);
                    intent.putExtra("staffId", getIntent().getLongExtra("staffId", 0));
                    mContext.startActivity(intent);
                }
            })
                    .setConfirmTitle("申诉")
                    .show(AppApplication.getInstance().getCurretActivity().getSupportFragmentManager());
        }
        // Account under appeal.
        if (getIntent().getBooleanExtra("isAppealing", false)) {
            // A frozen account with an appeal pending: the dialog only informs, and both buttons
            // do nothing. Like the isAppeal dialog, it is shown through the fragment manager of
            // the activity returned by getCurretActivity, not this one's.
            AlertDialog.build("账户异常", "您的账户已被冻结，处于申诉中，请耐心等待", false, new AlertListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {

                }
            }).show(AppApplication.getInstance().getCurretActivity().getSupportFragmentManager());
        }

        AppApplication.getInstance().finishOtherActivity();
        contentRl.getBackground().setAlpha(0);

        animTo0 = AnimationUtils.loadAnimation(mContext, R.anim.anim_to0);
        animTo1 = AnimationUtils.loadAnimation(mContext, R.anim.anim_to1);
        loginPasswordView.setContentRl(contentRl);
        loginPasswordView.setParentView(backLl);
    }


    @Override
    public void onClick(View v) {
        // auto_iv and password_iv each hide their own icon and show the other, then start animTo0
        // on the form that is leaving. The visible form only changes when that animation ends.
        // Both cases set the same title string.
        switch (v.getId()) {
            case R.id.auto_iv:
                showType = 0;
                loginTitleTv.setText(mContext.getResources().getText(R.string.login_title_auto_phone).toString());
                autoIv.setVisibility(View.GONE);
                passwordIv.setVisibility(View.VISIBLE);

                loginPasswordView.startAnimation(animTo0);
                break;

            case R.id.password_iv:
                showType = 1;
                loginTitleTv.setText(mContext.getResources().getText(R.string.login_title_auto_phone).toString());
                autoIv.setVisibility(View.VISIBLE);
                passwordIv.setVisibility(View.GONE);

                loginAutoView.startAnimation(animTo0);
                break;

            case R.id.forget_btn:
                startActivity(new Intent(mContext, UpdatePasswordActivity.class));
                break;

            // WeChat sign-in needs the agreement box in the password view to be checked. If it is
            // not, the dialog asks, and confirming ticks the box and sends the same request as the
            // direct path below. sendReq returns at once, and the result arrives later in
            // onWxLogin.
            case R.id.wechat_iv:
                if (!loginPasswordView.isAgree()) {
                    AlertDialog.build("提示", "您未同意服务协议及隐私政策，是否同意并继续登录?", new AlertListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm() {
                            loginPasswordView.selectRb.setChecked(true);
                            // If WeChat is not installed, the user gets a toast and no auth
                            // request is sent.
                            final IWXAPI api = WXAPIFactory.createWXAPI(mContext, Constants.wx_appid, false);
                            if (!api.isWXAppInstalled()) {
                                showToast("当前设备未安装微信，请先安装微信");
                                return;
                            }
                            SendAuth.Req req = new SendAuth.Req();
                            // wxLogin later reads the unionid from the WxAuthResp that this
                            // request leads to.
                            req.scope = "snsapi_userinfo";
                            api.sendReq(req);
                        }
                    }).show(getSupportFragmentManager());
                    return;
                }
                final IWXAPI api = WXAPIFactory.createWXAPI(mContext, Constants.wx_appid, false);
                if (!api.isWXAppInstalled()) {
                    showToast("当前设备未安装微信，请先安装微信");
                    return;
                }
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                api.sendReq(req);
                break;
                }

    }

    /**
     * Builds the login body: the WeChat unionid, the platform, the push registration id, the
     * device brand and model, the SDK level and the app version name. An exception here is only
     * printed, and the request still goes out with the fields already added. For example, if the
     * package lookup fails, every field except appVersion is sent.
     */
    private void wxLogin(WxAuthResp wxAuthResp) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("unionid", wxAuthResp.getUnionid());
            jo.put("platform", "Android");
            jo.put("registrationId", JPushInterface.getRegistrationID(mContext));
            jo.put("brand", Build.BRAND);
            jo.put("device", Build.MODEL);
            jo.put("systemVersion", Build.VERSION.SDK_INT);
            PackageManager pm = this.getPackageManager();
            jo.put("appVersion", pm.getPackageInfo("com.galbevel.opo", 0).versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getDataFromServer(ServerUrl.thirdLoginUrl, jo,
                UserResp.class, response -> {
                    // Any status other than 1 is a failure, and the loading dialog closes first.
                    // Status 300 offers an appeal, 304 shows the server message with no action,
                    // 400 and 402 offer to open BindWechatActivity, and any other code is shown as
                    // a toast.
                    if (response.getStatus() != 1) {
                        closeLoadling();
                        if (response.getStatus() == 300) {
                            AlertDialog.build("账号异常", "您的账号已被冻结，若要继续使用请申诉", new AlertListener() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onConfirm() {
                                    Intent intent = new Intent(mContext, AppealActivity.class);
                                    intent.putExtra("staffId", response.getData().getStaffId());
                                    mContext.startActivity(intent);
                                }
                            })
                                    .setConfirmTitle("申诉")
                                    .show(AppApplication.getInstance().getCurretActivity().getSupportFragmentManager());
                            return;
                        }
                        if (response.getStatus() == 304) {
                            AlertDialog.build("账户异常", response.getMsg(), false, new AlertListener() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onConfirm() {

                                }
                            }).show(getSupportFragmentManager());
                            return;
                        }

                        if (response.getStatus() == 400) {
                            AlertDialog.build("提示", response.getMsg(), new AlertListener() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onConfirm() {
                                    // Both 400 and 402 pass the unionId and the status code. Only
                                    // 402 also passes the server message, under the "userId" key.
                                    Intent intent = new Intent(mContext, BindWechatActivity.class);
                                    intent.putExtra("unionId", wxAuthResp.getUnionid());
                                    intent.putExtra("status", response.getStatus());
                                    startActivity(intent);
                                }
                            }).show(getSupportFragmentManager());
                            return;
                        }
                        if (response.getStatus() == 402) {//未绑定手机号
                            AlertDialog.build("提示", "该微信没有绑定手机号，是否前往绑定？", new AlertListener() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onConfirm() {
                                    Intent intent = new Intent(mContext, BindWechatActivity.class);
                                    intent.putExtra("unionId", wxAuthResp.getUnionid());
                                    intent.putExtra("status", response.getStatus());
                                    intent.putExtra("userId", response.getMsg());
                                    startActivity(intent);
                                }
                            }).show(getSupportFragmentManager());

                            return;
                        }
                        showToast(response.getMsg());
                        return;
                    }


                    // On success the user data and session key are stored before any navigation.
                    // getStaffInfo later reads the staff id from AppApplication through getUser_2.
                    AppApplication.getInstance().setUser(response.getData());

                    AppApplication.getInstance().setToken(response.getData().getSessionKey());
                    // If an SSO organisation is set, the user's org list is searched for the entry
                    // whose id equals its orgId. Example: orgId 7 with org ids [3, 7] matches the
                    // second entry, which is stored, and getStaffInfo runs while the loading
                    // dialog stays open. No match, or no SSO org at all, opens ChangeRoleActivity
                    // with isFromLogin set to true and closes this screen.
                    if (response.getData().get_ssoOrg() != null) {
                        boolean hasOrg = false;
                        for (OrgVO orgVO :
                                response.getData().get_org()) {
                            if (orgVO.getId() == response.getData().get_ssoOrg().getOrgId()) {
                                AppApplication.getInstance().setOrg(orgVO);
                                hasOrg = true;
                                break;
                            }
                        }
                        if (hasOrg) {
                            getStaffInfo();
                        } else {
                            Intent intent = new Intent(mContext, ChangeRoleActivity.class);
                            intent.putExtra("isFromLogin", true);
                            AppApplication.getInstance().finishOtherActivity();
                            startActivity(intent);
                            finish();
                        }


                    } else {
                        AppApplication.getInstance().finishOtherActivity();
                        Intent intent = new Intent(mContext, ChangeRoleActivity.class);
                        intent.putExtra("isFromLogin", true);
                        startActivity(intent);
                        finish();
                    }

                }, error -> {
                    // A NoConnectionError gets a network message, and any other request error gets
                    // a generic server message. The loading dialog closes first in both cases.
                    closeLoadling();
                    if (error instanceof NoConnectionError) {
                        showToast("网络不稳定，请切换网络后再试");
                    } else {
                        showToast("接口异常，请稍后再试");
                    }
                });
    }

    /**
     * Receives the WeChat auth result from the event bus on the main thread, because it touches
     * the UI. It shows the loading dialog and calls wxLogin only when AppApplication.init
     * confirms. onCancel does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxLogin(WxAuthResp wxAuthResp) {
        Log.i("LoginActivity", "onWxLogin");
        showLoading("正在登录");
        AppApplication.getInstance().init(new AlertListener() {
            @Override
            public void onConfirm() {
                wxLogin(wxAuthResp);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Posts the stored staff id as a string form parameter, so 42 becomes "42". A status other
     * than 1 shows the message and stays on this screen. isComplete 0 opens UserInfoActivity with
     * the two check flags, any other value opens MainActivity, and both paths close the login
     * screen.
     */
    public void getStaffInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", AppApplication.getInstance().getUser_2().getStaffId() + "");
        getDataFromServer(Request.Method.POST, ServerUrl.checkStaffInfoUrl, map,
                StaffInfoResp.class, response -> {
                    closeLoadling();
                    if (response.getStatus() != 1) {
                        showToast(response.getMsg());
                        return;
                    }
                    StaffInfoVO staffInfoVO = response.getData();
                    if (staffInfoVO.getIsComplete() == 0) {//信息不完善
                        Intent intent = new Intent(mContext, UserInfoActivity.class);
                        intent.putExtra("isLogin", true);
                        intent.putExtra("isCheckCardID", staffInfoVO.getIsCheckCardId());
                        intent.putExtra("isCheckEducated", staffInfoVO.getIsCheckEducated());
                        startActivity(intent);
                        finish();
                        return;
                    }
                    startActivity(new Intent(mContext, MainActivity.class));
                    finish();
                }, error -> {
                    closeLoadling();
                    if (error instanceof NoConnectionError) {
                        showToast("网络不稳定，请切换网络后再试");
                    } else {
                        showToast("接口异常，请稍后再试");
                    }
                });
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.darkMode(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }
}
