/*
 * Looks up a verification text for an activation code. The screen opens with a target id and code
 * from the intent, prefills the code, and on search posts the target id, the current field text
 * and the current user's id. A reply with status 1 puts its data field into the result text; any
 * other reply or failure shows a toast instead.
 */
package com.galbevel.opo.ui.qrcode;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.galbevel.opo.AppApplication;
import com.galbevel.opo.R;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.BaseActivity;
import com.galbevel.opo.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SearchCodeActivity extends BaseActivity implements View.OnClickListener {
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
    @BindView(R.id.jihuo_et)
    EditText jihuoEt;
    @BindView(R.id.search_btn)
    Button searchBtn;
    @BindView(R.id.verify_tv)
    TextView verifyTv;

    /**
     * Target id from the 'id' intent extra; 0 when the extra is missing, and then sent as "0".
     */
    private int qrid;
    /**
     * Only prefills the input; the request reads the field again at click time, so any edit the
     * user makes is what gets sent.
     */
    private String actCode;

    @Override
    public void bindListener() {
        backIv.setOnClickListener(this);
        searchBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {

        toolbarTitle.setText("验证码查询");
        qrid = getIntent().getIntExtra("id", 0);
        actCode = getIntent().getStringExtra("actCode");
        jihuoEt.setText(actCode);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_code;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.search_btn:

                // An empty field stops here with a prompt, before the loading indicator or any
                // request.
                if (StringUtils.isEmpty(jihuoEt.getText().toString())) {

                    showToast("请先输入激活码");

                    return;
                }

                showLoading("查询中");
                Map params = new HashMap();
                params.put("qrid", "" + qrid);
                params.put("actCode", jihuoEt.getText().toString());
                // The user id is read from the application-wide user object when the button is
                // pressed.
                params.put("userId", "" + AppApplication.getInstance().getUser_2().getId());

                getDataFromServer(Request.Method.POST, ServerUrl.getNewIdentUrl, params, JSONObject.class, resp -> {
                    // Loading is closed first in both callbacks, so no path leaves it showing.
                    closeLoadling();
                    // optInt gives 0 for a missing or non-numeric status, so such a reply counts
                    // as a failure and its msg (empty if absent) is shown.
                    if (resp.optInt("status") != 1) {

                        showToast(resp.optString("msg"));
                        return;
                    }
                    // On status 1 the data field becomes the result text, or an empty string if
                    // that key is absent.
                    verifyTv.setText(resp.optString("data"));
                }, err -> {
                    closeLoadling();
                    // Only a missing connection gets the switch-network hint; every other error
                    // gets the generic message.
                    if(err instanceof NoConnectionError)
                        showToast("网络不稳定，请切换网络后再试");
                    else
                        showToast("接口异常，请稍后再试");
                });


                break;
        }
    }
}
