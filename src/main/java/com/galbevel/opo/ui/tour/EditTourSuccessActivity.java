/*
 * Shows the result screen that follows a store tour submission, with the shop name from the intent
 * extra "shopName" as the toolbar title. Its view fields are filled by
 * EditTourSuccessActivity_ViewBinding before use. Three of the bound views get click handlers:
 * back finishes the screen, next hands navigation to AppApplication.toTopActivity, and detail
 * opens a web page for the tour id read from the intent.
 */
package com.galbevel.opo.ui.tour;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galbevel.opo.AppApplication;
import com.galbevel.opo.R;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.BaseActivity;
import com.galbevel.opo.ui.WebActivity;

/**
 * @描述: 提交店巡成功
 */
public class EditTourSuccessActivity extends BaseActivity implements View.OnClickListener {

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
    @BindView(R.id.next_btn)
    Button nextBtn;
    @BindView(R.id.detail_btn)
    Button detailBtn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_tour_edit_success;
    }

    @Override
    public void initData() {
        toolbarTitle.setText(getIntent().getStringExtra("shopName"));
    }

    @Override
    public void bindListener() {
        backIv.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        detailBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only back_iv, next_btn and detail_btn have this listener, so the default branch is never
        // reached by the views wired in bindListener.
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.next_btn:
                AppApplication.getInstance().toTopActivity();
                break;
            // The URL is the ServerUrl.OPO_HTML base plus a hash route carrying the long extra
            // "id"; with id 42 it ends in "opo-web/#/visitShopDetail?id=42", and a missing extra
            // gives id=0.
            case R.id.detail_btn:
                // 详情
                WebActivity.startDline(mContext, ServerUrl.OPO_HTML
                        + "opo-web/#/visitShopDetail?id=" + getIntent().getLongExtra("id", 0));
                break;
            default:
                break;
        }
    }

}
