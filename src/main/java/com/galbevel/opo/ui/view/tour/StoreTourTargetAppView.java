/*
 * Shows a store's app user growth figures. initInfo posts the store code and an optional date
 * range to the app statistics endpoint, then fills the rate, the percentage label, the new-user
 * count and a circular progress indicator from the reply. A loading panel is shown when the
 * request starts. initData sets the fixed titles and progress colour, and the help icon shows a
 * toast stating how the rate is computed.
 */
package com.galbevel.opo.ui.view.tour;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Request;
import com.galbevel.opo.AppApplication;
import com.galbevel.opo.R;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.view.BaseLView;
import com.galbevel.opo.ui.view.CircleProgressView;
import com.galbevel.opo.utils.StringUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class StoreTourTargetAppView extends BaseLView implements View.OnClickListener {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.progress_view)
    CircleProgressView progressView;
    @BindView(R.id.title1_tv)
    TextView title1Tv;
    @BindView(R.id.num1_tv)
    TextView num1Tv;
    @BindView(R.id.title2_tv)
    TextView title2Tv;
    @BindView(R.id.num2_tv)
    TextView num2Tv;
    @BindView(R.id.base_ll)
    LinearLayout baseLl;
    @BindView(R.id.dialog_ll)
    LinearLayout dialogLl;
    @BindView(R.id.num_tv)
    TextView numTv;
    @BindView(R.id.why_iv)
    ImageView whyIv;

    public StoreTourTargetAppView(Context context) {
        super(context);
    }

    public StoreTourTargetAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StoreTourTargetAppView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StoreTourTargetAppView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_store_tour_target_qrcode;
    }

    @Override
    public void initData() {
        titleTv.setText("APP");
        title1Tv.setText("APP用户新增率");
        title2Tv.setText("APP用户新增量 (人)");
        progressView.setProgColor(R.color.orange);
    }

    @Override
    public void bindListener() {
        whyIv.setOnClickListener(this);
    }

    public void initInfo(String beginDate, String endDate) {
        // The loading panel stays visible until a successful response or a network error.
        dialogLl.setVisibility(VISIBLE);

        HashMap<String, String> map = new HashMap<>();
        map.put("role", "store");
        // The store code is read from the shopno extra of the activity that getCurretActivity
        // returns, not from this view's own context.
        map.put("roleCode", AppApplication.getInstance().getCurretActivity().getIntent().getStringExtra("shopno"));
        // Dates that StringUtils reports as empty are left out of the request instead of being
        // sent as blank values.
        if (!StringUtils.isEmpty(beginDate)) {
            map.put("beginDate", beginDate);
        }
        if (!StringUtils.isEmpty(endDate)) {
            map.put("endDate", endDate);
        }
        getDataFromServer(Request.Method.POST, ServerUrl.statisticAppUrl, map, JSONObject.class, jsonObject -> {
            if (jsonObject.optInt("result") == 1) {
                // Thousands separators are removed so the value can be parsed; for example,
                // "1,250" becomes "1250" and is shown as 1250 and 1250%.
                String num = jsonObject.optString("reach").replaceAll(",","");
                numTv.setText(num);
                num1Tv.setText(num+"%");
                num2Tv.setText(jsonObject.optString("AppCount"));
                // Progress is capped at 100, and in that case 30 is passed instead of 300 as the
                // second argument. So 1250 gives setProgress(100, 30), while 85 gives
                // setProgress(85, 300).
                if (Integer.parseInt(num)>100) {
                    progressView.setProgress(100, 30);
                } else {
                    progressView.setProgress(Integer.parseInt(num), 300);
                }
                // On a non-1 result the loading panel is not hidden.
                dialogLl.setVisibility(GONE);
            } else {
                // The server's msg field is shown as the toast text.
                showToast(jsonObject.optString("msg"));
            }
        }, error -> {
            dialogLl.setVisibility(GONE);
            showToast("网络请求失败");
        });
    }

    @Override
    public void onClick(View v) {
        // Only the help icon is handled; its toast gives the formula behind the displayed rate.
        switch (v.getId()) {
            case R.id.why_iv:
                showToast("新增数/RxPOS出库数量*100%");
                break;
        }
    }
}
