/*
 * Binds the account given by the "unionId" intent extra to a phone number proven by an SMS code.
 * The verify button requests a code and starts a 60-second resend countdown that mHandler drives.
 * Submit validates the input and checks the code on the server. It then runs a chain of calls:
 * getStaffByPhone resolves a userId, getUserByPhone asks whether the phone is already bound, and
 * bindUser performs the binding with bindType 1 after the user confirms. wxLogin and getStaffInfo
 * log in by unionId, store the user, token and organisation in AppApplication, and route to role
 * selection, profile completion or the main screen.
 */
package com.galbevel.opo.ui.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galbevel.opo.AppApplication;
import com.galbevel.opo.R;
import com.galbevel.opo.bean.resp.BaseResp;
import com.galbevel.opo.bean.resp.StaffInfoResp;
import com.galbevel.opo.bean.resp.UserResp;
import com.galbevel.opo.bean.vo.OrgVO;
import com.galbevel.opo.bean.vo.StaffInfoVO;
import com.galbevel.opo.listener.AlertListener;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.BaseActivity;
import com.galbevel.opo.ui.MainActivity;
import com.galbevel.opo.ui.dialog.AlertDialog;
import com.galbevel.opo.ui.main.ChangeRoleActivity;
import com.galbevel.opo.ui.main.UserInfoActivity;
import com.galbevel.opo.ui.view.XHTextView;
import com.galbevel.opo.utils.StatusBarUtil;
import com.galbevel.opo.utils.StringUtils;
import com.galbevel.opo.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BindWechatActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.phone_et)
    EditText phoneEt;

    @BindView(R.id.verify_et)
    EditText verifyEt;

    @BindView(R.id.verify_btn)
    Button verifyBtn;

    @BindView(R.id.submit_btn)
    Button submitBtn;

    @BindView(R.id.base_rl)
    RelativeLayout baseRl;

    @BindView(R.id.back_iv)
    ImageView backIv;

    @BindView(R.id.back_ll)
    LinearLayout backLl;

    @BindView(R.id.login_title_tv)
    XHTextView loginTitleTv;

    /**
     * Seconds left before another code can be requested. It is set to 60 when a send succeeds and
     * reaches 0 when the button is re-enabled.
     */
    private int releaseTime = 0;
    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_wechat;
    }

    @Override
    public void bindListener() {
        verifyBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        backIv.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Pads the root by the status-bar height so the content starts below the status bar.
        baseRl.setPadding(0, StatusBarUtil.getStatusBarHeight(mContext),0,0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.verify_btn:
                // The code request only checks that the phone is non-empty. The mobile-format
                // check happens on submit.
                if (StringUtils.isEmpty(phoneEt.getText().toString().trim())){
                    showToast("请先输入手机号");
                    return;
                }

                Map<String ,String> map = new HashMap<>();
                map.put("phone",phoneEt.getText().toString().trim());
                map.put("type", "7");
                getDataFromServer(Request.Method.GET, ServerUrl.sendSmsUrl, map, BaseResp.class, new Response.Listener<BaseResp>() {
                    @Override
                    public void onResponse(BaseResp baseResp) {
                        if (baseResp.getStatus() != 1){
                            showToast(baseResp.getMsg());
                            return;
                        }
                        showSuccessToast("发送成功");
                        // Example: after a successful send the button shows 60 and becomes
                        // unclickable. Each handler tick then lowers the count by one.
                        releaseTime = 60;
                        verifyBtn.setClickable(false);
                        verifyBtn.setText("已发送（" + releaseTime + "）");
                        // Pending ticks are removed before one is scheduled, so a repeated
                        // successful send cannot leave two ticks running. Two ticks would make the
                        // count drop twice per second.
                        mHandler.removeMessages(1);
                        mHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        if (volleyError instanceof NoConnectionError) {
                            showToast("网络不稳定，请切换网络后再试");
                        } else {
                            showToast("接口异常，请稍后再试");
                        }
                    }
                });
                break;
            case R.id.submit_btn:
                if (StringUtils.isEmpty(phoneEt.getText().toString().trim())){
                    showToast("请先输入手机号");
                    return;
                }
                if (!Utils.isMobiles(phoneEt.getText().toString().trim())){
                    showToast("手机号格式不正确");
                    return;
                }
                if (StringUtils.isEmpty(verifyEt.getText().toString().trim())){
                    showToast("请先输入验证码");
                    return;
                }
                // This loading dialog stays open through checkSms, getStaffByPhone and
                // getUserByPhone. The branches that end the chain close it.
                showLoading("正在绑定");
                map = new HashMap<>();
                map.put("phone", phoneEt.getText().toString());
                map.put("code", verifyEt.getText().toString());
                getDataFromServer(Request.Method.GET, ServerUrl.checkSmsUrl, map, BaseResp.class, new Response.Listener<BaseResp>() {
                    @Override
                    public void onResponse(BaseResp baseResp) {
                        if (baseResp.getStatus() != 1){
                            closeLoadling();
                            showToast(baseResp.getMsg());
                            return;
                        }
                        // The code is valid, so the loading dialog stays up and the chain moves on
                        // to resolving the user.
                        getStaffByPhone();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        closeLoadling();
                        if (volleyError instanceof NoConnectionError) {
                            showToast("网络不稳定，请切换网络后再试");
                        } else {
                            showToast("接口异常，请稍后再试");
                        }
                    }
                });

                break;
            case R.id.back_iv:

                // Leaving needs confirmation. Cancel keeps the screen and anything already
                // entered.
                AlertDialog.build("提示", "是否要结束微信绑定吗？", new AlertListener() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show(getSupportFragmentManager());
                break;
            default:
                break;
        }
    }

    // Counts the resend timer down once per second and re-enables the button at zero
    private Handler mHandler = new Handler() {
        // Each message is one countdown tick. Example: with releaseTime at 2, the tick lowers it
        // to 1, shows 1 and schedules another tick. That tick reaches 0, restores the button text,
        // makes it clickable and schedules nothing more.
        @Override
        public void handleMessage(Message msg) {
            releaseTime--;
            if (releaseTime == 0){
                verifyBtn.setText("获取验证码");
                verifyBtn.setClickable(true);
            }else {
                verifyBtn.setText("已发送（" + releaseTime + "）");
                mHandler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    };

    /**
     * Resolves which userId to bind. Status 1 uses the userId from the staff record. Any other
     * status falls back to the "userId" intent extra, and if that is empty the chain ends with a
     * not-registered toast and the dialog closed.
     */
    private void getStaffByPhone(){
        Map<String, String> map = new HashMap<>();
        map.put("phone", phoneEt.getText().toString());

        getDataFromServer(Request.Method.POST, ServerUrl.getInfoByPhoneUrl, map, StaffInfoResp.class, new Response.Listener<StaffInfoResp>() {
            @Override
            public void onResponse(StaffInfoResp staffInfoResp) {
                if (staffInfoResp.getStatus() != 1){
                    closeLoadling();
                    if (StringUtils.isEmpty(getIntent().getStringExtra("userId"))){
                        showToast("该手机号未注册星途用户");
                    }else {
                        getUserByPhone(getIntent().getStringExtra("userId"));
                    }
                    return;
                }
                getUserByPhone(staffInfoResp.getData().getUserId());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                closeLoadling();
                if (volleyError instanceof NoConnectionError) {
                    showToast("网络不稳定，请切换网络后再试");
                } else {
                    showToast("接口异常，请稍后再试");
                }
            }
        });
    }

    /**
     * Builds the GET URL by hand: the trimmed phone is URI-encoded and the unionId extra is
     * appended as is. Status 11, or status 1 with a nonzero hadUnionId, leads to a rebind
     * confirmation. Status 1 with hadUnionId 0 shows success and finishes without calling
     * bindUser. Any other status shows the server's msg.
     */
    private void getUserByPhone(String userId) {
        getDataFromServer(com.android.volley.Request.Method.GET, ServerUrl.getUserByPhoneUrl + "?phone=" + Uri.encode(phoneEt.getText().toString().trim()) + "&unionId=" + getIntent().getStringExtra("unionId"), JSONObject.class, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject data) {
                if (data.optInt("status") != 1) {
                    closeLoadling();
                    if (data.optInt("status") == 11) {
                        AlertDialog.build("提示", "该手机号已经绑定过微信，确认需要重新绑定吗？", new AlertListener() {
                            @Override
                            public void onConfirm() {
                                // The dialog was closed before this confirmation appeared, so it
                                // is reopened for the bindUser request.
                                showLoading("正在绑定");
                                bindUser(1, userId);
                            }

                            @Override
                            public void onCancel() {

                            }
                        }).show(getSupportFragmentManager());
                    } else {
                        showToast(data.optString("msg"));
                    }
                } else {
                    if (data.optJSONObject("data").optInt("hadUnionId") == 0) {
                        showToast("绑定成功");
                        finish();
                    } else {
                        AlertDialog.build("提示", "该手机号已经绑定过微信，确认需要重新绑定吗？", new AlertListener() {
                            @Override
                            public void onConfirm() {
                                showLoading("正在绑定");
                                bindUser(1, userId);
                            }

                            @Override
                            public void onCancel() {

                            }
                        }).show(getSupportFragmentManager());
                    }
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                closeLoadling();
                if (error instanceof NoConnectionError) {
                    showToast("网络不稳定，请切换网络后再试");
                } else {
                    showToast("接口异常，请稍后再试");
                }
            }
        });
    }

    /**
     * Sends the trimmed phone and code again with the unionId, bindType, resolved userId and
     * isVerify "0". The loading dialog closes on every outcome, and only status 1 finishes the
     * screen.
     */
    private void bindUser(int bindType, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phoneEt.getText().toString().trim());
        map.put("code", verifyEt.getText().toString().trim());
        map.put("unionId", getIntent().getStringExtra("unionId"));
        map.put("bindType", bindType + "");
        map.put("userId", userId);
        map.put("isVerify", "0");
        getDataFromServer(Request.Method.GET, ServerUrl.BIND_WECHAT, map, BaseResp.class, new Response.Listener<BaseResp>() {
            @Override
            public void onResponse(BaseResp baseResp) {
                closeLoadling();
                if (baseResp.getStatus() != 1){
                    showToast(baseResp.getMsg());
                    return;
                }

                showToast("绑定成功");
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                closeLoadling();
                if (volleyError instanceof NoConnectionError) {
                    showToast("网络不稳定，请切换网络后再试");
                } else {
                    showToast("接口异常，请稍后再试");
                }
            }
        });
    }

    private void wxLogin() {
        JSONObject jsonObject = new JSONObject();
        try {
            // A JSONException is only logged, and the request is still sent with whatever fields
            // were put before it.
            jsonObject.put("unionid", getIntent().getStringExtra("unionId"));
            jsonObject.put("platform", "Android");
            jsonObject.put("registrationId", JPushInterface.getRegistrationID(mContext));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON body overload is used here, unlike the map-based calls elsewhere in this class.
        getDataFromServer( ServerUrl.thirdLoginUrl, jsonObject, UserResp.class, new Response.Listener<UserResp>() {
            @Override
            public void onResponse(UserResp response) {
                closeLoadling();

                if (response.getStatus() != 1){
                    // Status 300 offers an appeal. Confirming opens AppealActivity with the
                    // staffId from the response data, and either button finishes this screen. The
                    // dialog is shown through the application's current activity rather than this
                    // one.
                    if (response.getStatus() == 300){
                        AlertDialog.build("账号异常", "您的账号已被冻结，若要继续使用请申诉", new AlertListener() {
                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent(mContext, AppealActivity.class);
                                intent.putExtra("staffId", response.getData().getStaffId());
                                mContext.startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onCancel() {
                                finish();
                            }
                        }).setConfirmTitle("申诉").show(AppApplication.getInstance().getCurretActivity().getSupportFragmentManager());
                        return;

                    }else if (response.getStatus() == 400 || response.getStatus() == 401 || response.getStatus() == 402){
                        AlertDialog.build("提示", response.getMsg(), new AlertListener() {
                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent(mContext, BindWechatActivity.class);
                                intent.putExtra("unionId", getIntent().getStringExtra("unionId"));
                                intent.putExtra("status", response.getStatus());
                                startActivity(intent);
                            }

                            @Override
                            public void onCancel() {

                            }
                        }).show(getSupportFragmentManager());
                        return;
                    }

                    showToast(response.getMsg());
                    return;
                }
                // The user and session key are stored before any routing, so every branch below
                // runs with the login already recorded.
                AppApplication.getInstance().setUser(response.getData());
                AppApplication.getInstance().setToken(response.getData().getSessionKey());

                // Without an SSO organisation the user must choose a role. Other activities are
                // finished first so this becomes the only screen left.
                if (response.getData().get_ssoOrg() == null) {
                    Intent intent = new Intent(mContext, ChangeRoleActivity.class);
                    intent.putExtra("isFromLogin", true);
                    AppApplication.getInstance().finishOtherActivity();
                    startActivity(intent);
                    finish();
                    return;
                }

                // Matches the SSO orgId against the ids in the user's organisation list, and the
                // first match becomes the current organisation. Example: with orgId 5 and list ids
                // 3 and 5, id 5 is selected and getStaffInfo runs. With list ids 3 and 4, role
                // selection opens instead.
                boolean isFind = false;
                for (OrgVO orgVO : response.getData().get_org()) {
                    if (orgVO.getId() == response.getData().get_ssoOrg().getOrgId().intValue()) {
                        AppApplication.getInstance().setOrg(orgVO);
                        isFind = true;
                        break;
                    }
                }

                if (isFind) {
                    getStaffInfo();
                } else {
                    Intent intent = new Intent(mContext, ChangeRoleActivity.class);
                    intent.putExtra("isFromLogin", true);
                    AppApplication.getInstance().finishOtherActivity();
                    startActivity(intent);
                    finish();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (volleyError instanceof NoConnectionError) {
                    showToast("网络不稳定，请切换网络后再试");
                } else {
                    showToast("接口异常，请稍后再试");
                }
            }
        });
    }

    public void getStaffInfo() {
        Map<String, String> map = new HashMap<>();
        // The staff id is read from AppApplication, so this must run after a login has stored a
        // user there.
        map.put("id", AppApplication.getInstance().getUser_2().getStaffId() + "");
        getDataFromServer(Request.Method.POST, ServerUrl.checkStaffInfoUrl, map, StaffInfoResp.class, new Response.Listener<StaffInfoResp>() {
            @Override
            public void onResponse(StaffInfoResp staffInfoResp) {
                if (staffInfoResp.getStatus() != 1){
                    showToast(staffInfoResp.getMsg());
                    return;
                }
                StaffInfoVO staffInfoVO = staffInfoResp.getData();
                // An incomplete profile (isComplete 0) opens the profile screen with the login
                // flag and the card-check flag. Otherwise the main screen opens. This activity is
                // not finished in either case, and request errors are ignored.
                if (staffInfoVO.getIsComplete() == 0){
                    Intent intent = new Intent(mContext, UserInfoActivity.class);
                    intent.putExtra("isLogin", true);
                    intent.putExtra("isCheckCardID", staffInfoVO.getIsCheckCardId());
                    startActivity(intent);
                }else {
                    startActivity(new Intent(mContext, MainActivity.class));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown tick so the handler cannot update the button after the
        // activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.darkMode(this);
    }
}
