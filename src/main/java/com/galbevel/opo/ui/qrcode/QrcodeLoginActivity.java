/*
 * Runs the confirm step of a QR-code login: when the screen opens it posts the scanned content
 * with status 2 to the login endpoint, and the two buttons post the same content with status 3 or
 * 9. Every request sends the intent's 'content' extra as qrcode_no, and only a response status of
 * 1 counts as success. Submit and cancel close the screen on success, while any failure keeps it
 * open and shows a toast.
 */
package com.galbevel.opo.ui.qrcode;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Request;
import com.galbevel.opo.R;
import com.galbevel.opo.bean.resp.BaseResp;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class QrcodeLoginActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_img)
    ImageView toolbarRightImg;
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @BindView(R.id.toolbar_right_ll)
    LinearLayout toolbarRightLl;
    @BindView(R.id.toolbar_ll)
    RelativeLayout toolbarLl;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.cancel_btn)
    Button cancelBtn;

    @Override
    public void bindListener() {
        submitBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The back icon is hidden, so the toolbar offers no back action on this screen.
        backIv.setVisibility(View.GONE);
        toolbarTitle.setText("扫码登录");
        String timeId=getIntent().getStringExtra("content").split("&&")[1];

        // Same endpoint and qrcode_no as the button handlers; only the status value differs.
        Map params = new HashMap();
        params.put("qrcode_no", getIntent().getStringExtra("content"));
        params.put("status", "2");

        getDataFromServer(Request.Method.POST, ServerUrl.qrcodeLoginUrl, params, BaseResp.class, resp -> {

            // A status other than 1 shows the server's message; on success nothing more happens
            // here and the screen waits for a button.
            if (resp.getStatus() != 1) {
                showToast(resp.getMsg());
                return;
            }

        }, err -> {

            // A failed request shows a fixed failure text and leaves the screen open.
            showToast("登录失败");
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode_login;
    }

    @Override
    public void onClick(View v) {
        // Both branches post to the same endpoint with the same qrcode_no; submit sends status 3
        // and cancel sends status 9.
        switch (v.getId()) {
            case R.id.submit_btn:
                Map params = new HashMap();
                params.put("qrcode_no", getIntent().getStringExtra("content"));
                params.put("status", "3");

                getDataFromServer(Request.Method.POST, ServerUrl.qrcodeLoginUrl, params, BaseResp.class, resp -> {

                    if (resp.getStatus() != 1) {
                        showToast(resp.getMsg());
                        return;
                    }
                    // Only an accepted confirm closes the screen; a rejected one stays open so the
                    // user can press again.
                    finish();
                }, err -> {

                    showToast("登录失败");
                });

                break;
            case R.id.cancel_btn:

                Map params1 = new HashMap();
                params1.put("qrcode_no", getIntent().getStringExtra("content"));
                params1.put("status", "9");

                getDataFromServer(Request.Method.POST, ServerUrl.qrcodeLoginUrl, params1, BaseResp.class, resp -> {

                    if (resp.getStatus() != 1) {
                        showToast(resp.getMsg());
                        return;
                    }
                    // Cancel also closes the screen only once the server returns status 1.
                    finish();
                }, err -> {

                    // On request failure the cancel is not retried; the screen stays open with the
                    // toast.
                    showToast("登录失败");
                });
                break;
        }
    }
}
