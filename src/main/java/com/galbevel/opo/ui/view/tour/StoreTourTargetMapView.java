/*
 * Shows two route statistics, the number of published routes and how often they were viewed, for
 * the shop whose code is in the current activity's intent. initData sets the fixed labels.
 * initInfo shows a loading overlay, posts one request and writes the two counts from the reply's
 * data object. Unlike the inventory dashboard, it uses snake_case parameter names and reports
 * failures with toasts.
 */
package com.galbevel.opo.ui.view.tour;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Request;
import com.galbevel.opo.AppApplication;
import com.galbevel.opo.R;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.view.BaseLView;
import com.galbevel.opo.utils.StringUtils;

import java.util.HashMap;

import org.json.JSONObject;

/***
 * 骑游地图看板
 */
public class StoreTourTargetMapView extends BaseLView {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title1_tv)
    TextView title1Tv;
    @BindView(R.id.num1_tv)
    TextView num1Tv;
    @BindView(R.id.title2_tv)
    TextView title2Tv;
    @BindView(R.id.num2_tv)
    TextView num2Tv;
    @BindView(R.id.dialog_ll)
    LinearLayout dialogLl;

    public StoreTourTargetMapView(Context mContext) {
        super(mContext);
    }

    public StoreTourTargetMapView(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
    }

    public StoreTourTargetMapView(Context mContext, AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
    }

    public StoreTourTargetMapView(Context mContext, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(mContext, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_store_tour_2target;
    }

    @Override
    public void initData() {
        // The labels are set once here; only the two numbers change on each load.
        titleTv.setText("骑游地图");
        title1Tv.setText("发布路线数 (条)");
        title2Tv.setText("路线浏览量 (次)");
    }

    /**
     * No listeners are registered. Data arrives only through initInfo.
     */
    @Override
    public void bindListener() {

    }

    public void initInfo(String startDate, String endDate) {
        // Shown at the start of every call, so a repeated load shows the overlay again until its
        // reply comes back.
        dialogLl.setVisibility(View.VISIBLE);
        HashMap<String, Object> params = new HashMap<>();
        params.put("count_type", "3");
        params.put("role", "1");
        params.put("role_code", AppApplication.getInstance().getCurretActivity().getIntent().getStringExtra("shopno"));
        // Empty dates are left out of the request rather than sent blank.
        if (!StringUtils.isEmpty(startDate)) {
            params.put("start_date", startDate);
        }
        if (!StringUtils.isEmpty(endDate)) {
            params.put("end_date", endDate);
        }
        // The overlay is hidden after a reply with status 1 or a request error. Any other status
        // toasts the message, and a request error hides the overlay and toasts a notice.
        getDataFromServer(Request.Method.POST, ServerUrl.statisticMapUrl, params, JSONObject.class, response -> {
            if (response.optInt("status") != 1) {
                showToast(response.optString("msg"));
                return;
            }
            // optString gives an empty string for a missing key, which leaves the number blank
            // rather than showing 0.
            num1Tv.setText(response.optJSONObject("data").optString("route_num"));
            num2Tv.setText(response.optJSONObject("data").optString("view_num"));
            dialogLl.setVisibility(View.GONE);
        }, error -> {
            dialogLl.setVisibility(View.GONE);
            showToast("网络请求失败");
        });

    }
}
