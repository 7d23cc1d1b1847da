/*
 * Lets a user submit a free-text appeal for a locked account. On start it posts the code "lockDay"
 * to a dictionary endpoint and, when the reply has at least one item, puts the first item's
 * dictName into the description as the number of days without login before the account is frozen.
 * A text watcher keeps a "length/500" counter in step with the input. Submitting sends the trimmed
 * text with the staffId from the launching intent. Both the success and the error path clear the
 * app token, and only status 1 closes the screen.
 */
package com.galbevel.opo.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galbevel.opo.AppApplication;
import com.galbevel.opo.R;
import com.galbevel.opo.bean.resp.AppealNumResp;
import com.galbevel.opo.bean.resp.BaseResp;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.BaseActivity;
import com.galbevel.opo.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class AppealActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.back_iv)
    ImageView backIv;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.toolbar_ll)
    RelativeLayout toolbarLl;

    @BindView(R.id.submit_btn)
    Button submitBtn;

    @BindView(R.id.toolbar_right_img)
    ImageView toolbarRightImg;

    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;

    @BindView(R.id.toolbar_right_ll)
    LinearLayout toolbarRightLl;

    @BindView(R.id.content_et)
    EditText contentEt;

    @BindView(R.id.desc_tv)
    TextView descTv;

    @BindView(R.id.text_num_tv)
    TextView textNumTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_appeal;
    }

    @Override
    public void bindListener() {
        backIv.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field rather than the start/count arguments, so the label always
                // shows the current total: 12 typed characters give "12/500", and deleting one
                // gives "11/500".
                textNumTv.setText(contentEt.getText().toString().length() + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {
        toolbarTitle.setText("账号申诉");

        Map<String , String>map = new HashMap<>();
        map.put("code", "lockDay");
        getDataFromServer(Request.Method.POST, ServerUrl.getAppealDayNumUrl, map, AppealNumResp.class, new Response.Listener<AppealNumResp>() {
            @Override
            public void onResponse(AppealNumResp appealNumResp) {
                // A non-1 status or an empty data list leaves the layout's default description in
                // place. The error listener below is empty, so a failed request does the same.
                if (appealNumResp.getStatus() == 1){
                    if (appealNumResp.getData().size() == 0){
                        return;
                    }
                    descTv.setText("若账户" + appealNumResp.getData().get(0).getDictName() + "天内未登录，将会被系统冻结，为避免账户异常，请保持一定的登录频率。");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_iv:
                finish();
                break;
            case R.id.submit_btn:
                // Trimming first means whitespace-only input counts as empty, so no request is
                // sent and no loading dialog appears.
                if (StringUtils.isEmpty(contentEt.getText().toString().trim())){
                    showToast("请先输入申诉内容");
                    return;
                }
                showLoading("正在提交");
                Map<String, String> map = new HashMap<>();
                map.put("reason", contentEt.getText().toString().trim());
                // If the launching intent carries no long "staffId" extra, 0 is used and sent as
                // the string "0".
                map.put("staff_id", getIntent().getLongExtra("staffId", 0) + "");
                getDataFromServer(Request.Method.POST, ServerUrl.ACCOUNT_APPEAL, map, BaseResp.class, new Response.Listener<BaseResp>() {
                    @Override
                    public void onResponse(BaseResp baseResp) {
                        closeLoadling();
                        // The token is cleared before the status is checked, so a rejected appeal
                        // drops the session just as a successful one does. The error listener
                        // below clears it too.
                        AppApplication.getInstance().setToken("");
                        if (baseResp.getStatus() != 1){
                            showToast(baseResp.getMsg());
                            return;
                        }
                        showSuccessToast("提交成功");
                        finish();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        closeLoadling();
                        AppApplication.getInstance().setToken("");
                    }
                });
                break;
            default:
                break;
        }
    }
}
