/*
 * Lets a user reset a password by phone number. The verify button checks the phone field and
 * requests an SMS code with a GET call. On success it starts a 60-second countdown, driven by
 * mHandler, that keeps the button disabled. The submit button checks all three inputs and posts
 * the phone, the code and an MD5 hash of the new password as JSON. On success it finishes the
 * current activity. The click callback, the handler and the attach/detach hooks share releaseTime:
 * detaching drops pending ticks, and reattaching with time left resumes the countdown from the
 * stored value.
 */
package com.galbevel.opo.ui.view.login;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.galbevel.opo.AppApplication;
import com.galbevel.opo.R;
import com.galbevel.opo.bean.resp.BaseResp;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.view.BaseLView;
import com.galbevel.opo.utils.StringUtils;
import com.galbevel.opo.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.MD5;

/**
 * 修改密码-L层
 */
public class UpdatePasswordView extends BaseLView implements View.OnClickListener {

    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.verify_et)
    EditText verifyEt;
    @BindView(R.id.verify_btn)
    Button verifyBtn;
    @BindView(R.id.new_password_et)
    EditText newPasswordEt;
    @BindView(R.id.submit_btn)
    Button submitBtn;

    /**
     * Seconds left in the SMS countdown. It is 0 when no countdown runs and set to 60 after a
     * successful send.
     */
    private int releaseTime = 0;
    /**
     * Each message with what 1 is one tick. A tick decrements releaseTime and either restores the
     * button or schedules the next tick one second later, so the countdown is one self-renewing
     * chain of delayed messages.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // 这是倒计时操作
            releaseTime--;
            // For example, starting at 60, sixty ticks about a second apart bring it to 0. The
            // last tick re-enables the button and switches it back to blue instead of scheduling
            // another.
            if(releaseTime == 0){
                verifyBtn.setText("获取验证码");
                verifyBtn.setClickable(true);
                verifyBtn.setTextColor(mContext.getResources().getColor(R.color.blue, null));
            }else{
                verifyBtn.setText("已发送（"+ releaseTime +"）");
                mHandler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    };

    public UpdatePasswordView(Context context) {
        super(context);
    }

    public UpdatePasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UpdatePasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public UpdatePasswordView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_update_password;
    }

    @Override
    public void bindListener() {
        verifyBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pending ticks were cleared on detach, so the countdown pauses while detached. Removing
        // message 1 first keeps a duplicate chain from running twice as fast.
        if(releaseTime > 0){
            mHandler.removeMessages(1);
            mHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops every pending tick so the handler stops updating the button once the view leaves
        // the window.
        mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.verify_btn:
                // Both buttons run the same two phone checks on the trimmed text: it must not be
                // empty and must pass Utils.isMobiles.
                if(StringUtils.isEmpty(phoneEt.getText().toString().trim())){
                    showToast("请先输入手机号");
                    return;
                }
                if(!Utils.isMobiles(phoneEt.getText().toString().trim())){
                    showToast("手机号格式不正确");
                    return;
                }
                Map<String, String> param = new HashMap<>();
                param.put("phone", phoneEt.getText().toString().trim());
                param.put("type", "5");
                getDataFromServer(Request.Method.GET, ServerUrl.sendSmsUrl, param, BaseResp.class,
                        resp -> {
                            // Only status 1 counts as success. Any other status shows the server's
                            // own message, and the button stays usable.
                            if(resp.getStatus() != 1){
                                showToast(resp.getMsg());
                            }else {
                                showSuccessToast("发送成功");
                                releaseTime = 60;
                                // The button stays unclickable and grey until a tick brings
                                // releaseTime back to 0.
                                verifyBtn.setClickable(false);
                                verifyBtn.setTextColor(mContext.getResources().getColor(R.color.hintColor, null));
                                verifyBtn.setText("已发送（"+ releaseTime +"）");
                                // If a second send succeeded while ticks were still queued,
                                // skipping this removal would leave two chains, each decrementing
                                // once a second.
                                mHandler.removeMessages(1);
                                mHandler.sendEmptyMessageDelayed(1, 1000);
                            }
                        },
                        error -> {
                            // A missing connection gets its own hint. Every other request failure
                            // shows a generic error.
                            if(error instanceof NoConnectionError) {
                                showToast("网络不稳定，请切换网络后再试");
                            }else {
                                showToast("接口异常，请稍后再试");
                            }
                        });
                break;
            case R.id.submit_btn:
                if(StringUtils.isEmpty(phoneEt.getText().toString().trim())){
                    showToast("请先输入手机号");
                    return;
                }
                if(!Utils.isMobiles(phoneEt.getText().toString().trim())){
                    showToast("手机号格式不正确");
                    return;
                }
                if(StringUtils.isEmpty(verifyEt.getText().toString().trim())){
                    showToast("请先输入验证码");
                    return;
                }
                if(StringUtils.isEmpty(newPasswordEt.getText().toString().trim())){
                    showToast("请先输入新密码");
                    return;
                }
                JSONObject json = new JSONObject();
                try {
                    json.put("phone", phoneEt.getText().toString().trim());
                    json.put("verifyCode", verifyEt.getText().toString().trim());
                    // Only the MD5 hash of the password is sent. The text is trimmed before
                    // hashing, so leading and trailing spaces never count as part of the password.
                    json.put("newPass", MD5.md5(newPasswordEt.getText().toString().trim()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                getDataFromServer(ServerUrl.updatePasswordUrl, json, BaseResp.class,
                        resp -> {
                            if(resp.getStatus() != 1){
                                showToast(resp.getMsg());
                            }else {
                                showSuccessToast("修改成功");
                                // On success the view closes whichever activity AppApplication
                                // reports as current, not an activity it holds itself.
                                AppApplication.getInstance().getCurretActivity().finish();
                            }
                        },
                        error -> showToast("修改用户信息失败"));
                break;
        }
    }
}
