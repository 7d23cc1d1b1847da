/*
 * Screen for creating or editing one notice tag, chosen by whether the launching intent carries an
 * "id" extra. initData sets the title and, in edit mode, fetches the tag and fills the name field.
 * onClick either posts a save with the typed name or, from the toolbar action, posts a status
 * change that is reported as a deletion. Both actions post to the same save endpoint and close the
 * screen only when the server answers with status 1.
 */
package com.galbevel.opo.ui.message;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Request;
import com.galbevel.opo.R;
import com.galbevel.opo.bean.resp.BaseResp;
import com.galbevel.opo.bean.resp.NoticeTagResp;
import com.galbevel.opo.bean.vo.NoticeTagVO;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.BaseActivity;
import com.galbevel.opo.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 消息标签相关
 */
public class AddTagActivity extends BaseActivity implements View.OnClickListener {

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
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    /**
     * Tag loaded from the server in edit mode. It stays null in add mode and until the info
     * request succeeds, and submit depends on it for the orders value.
     */
    private NoticeTagVO noticeTagVO;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_tag;
    }

    @Override
    public void bindListener() {
        backIv.setOnClickListener(this);
        toolbarRightLl.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // An absent or empty "id" extra means add mode, so the toolbar action is hidden. Otherwise
        // the action is shown with its delete label.
        if (StringUtils.isEmpty(getIntent().getStringExtra("id"))) {
            toolbarTitle.setText("新增标签");
            toolbarRightLl.setVisibility(View.GONE);

        } else {
            toolbarTitle.setText("修改标签");
            toolbarRightText.setText("删除");
            toolbarRightText.setVisibility(View.VISIBLE);
            Map<String, Object> postParams = new HashMap<>();
            postParams.put("id", getIntent().getStringExtra("id"));
            // Any status other than 1 is only shown as a toast, which leaves the name field empty
            // and noticeTagVO null.
            getDataFromServer(Request.Method.POST, ServerUrl.getNoticeTagInfoUrl, postParams, NoticeTagResp.class, resp -> {
                if (resp.getStatus() != 1) {
                    showToast(resp.getMsg());
                    return;
                }
                noticeTagVO = resp.getData();
                nameEt.setText(noticeTagVO.getName());
            }, er -> {

            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.toolbar_right_ll:
                Map<String, Object> postParams = new HashMap<>();
                postParams.put("id", getIntent().getStringExtra("id"));
                // This goes to the same save endpoint as submit and differs only in sending status
                // "0" instead of "2". The toolbar item is hidden in add mode, so this branch is
                // reached only when an id exists.
                postParams.put("status", "0");
                getDataFromServer(Request.Method.POST, ServerUrl.saveNoticeTagUrl, postParams, BaseResp.class, resp -> {
                    if (resp.getStatus() != 1) {
                        showToast(resp.getMsg());
                        return;
                    }
                    showSuccessToast("删除成功");
                    finish();
                }, er -> {
                });
                break;
            case R.id.submit_btn:
                postParams = new HashMap<>();
                if (!StringUtils.isEmpty(getIntent().getStringExtra("id"))) {
                    // In edit mode, submitting does nothing until the tag info has loaded, because
                    // the existing orders value is not known yet.
                    if (noticeTagVO == null) {
                        break;
                    }
                    postParams.put("id", getIntent().getStringExtra("id"));
                    postParams.put("orders", noticeTagVO.getOrders());
                } else {
                    // New tags are always sent with orders "1", while edited tags keep the order
                    // the server returned.
                    postParams.put("orders", "1");
                }
                // The name is trimmed, so "  work " is sent as "work". An empty name is still
                // posted, and the server decides whether to accept it.
                postParams.put("name", nameEt.getText().toString().trim());
                postParams.put("status", "2");
                getDataFromServer(Request.Method.POST, ServerUrl.saveNoticeTagUrl, postParams, BaseResp.class, resp -> {
                    if (resp.getStatus() != 1) {
                        showToast(resp.getMsg());
                        return;
                    }
                    showSuccessToast("保存成功");
                    finish();
                }, er -> {
                });
                break;
        }
    }

}
