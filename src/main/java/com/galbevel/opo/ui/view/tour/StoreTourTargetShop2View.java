/*
 * Shows five store statistics from the statisticGw endpoint for a date range. initData sets the
 * captions. initInfo shows dialogLl, then posts a fixed count_type and role with the store code
 * from the current activity's "shopno" intent extra. It writes the five strings from the reply's
 * data object. The view uses the five-figure layout of StoreTourTargetSalesView but leaves its
 * right-hand block untouched.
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

public class StoreTourTargetShop2View extends BaseLView {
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
    @BindView(R.id.title3_tv)
    TextView title3Tv;
    @BindView(R.id.num3_tv)
    TextView num3Tv;
    @BindView(R.id.title4_tv)
    TextView title4Tv;
    @BindView(R.id.num4_tv)
    TextView num4Tv;
    @BindView(R.id.dialog_ll)
    LinearLayout dialogLl;
    @BindView(R.id.title5_tv)
    TextView title5Tv;
    @BindView(R.id.num5_tv)
    TextView num5Tv;

    public StoreTourTargetShop2View(Context context) {
        super(context);
    }

    public StoreTourTargetShop2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StoreTourTargetShop2View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public StoreTourTargetShop2View(Context context, AttributeSet attrs, int defStyle,
            int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void initData() {
        titleTv.setText("官方商城");
        title1Tv.setText("订单数（笔）");
        title2Tv.setText("成车销售量 (辆)");
        title3Tv.setText("成车销售额 (元)");
        title4Tv.setText("商品销售额 (元)");
        title5Tv.setText("积分抵扣量 (个)");
    }

    @Override
    public int getLayoutId() {
        // Shared five-figure layout; this view binds title5_tv and num5_tv, but not the right-hand
        // ids.
        return R.layout.view_store_tour_5target;
    }

    public void initInfo(String startTime, String endTime) {
        // Raised before the request is built; the success and error callbacks below are what hide
        // it.
        dialogLl.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put("count_type", "3");
        params.put("role", "1");
        params.put("role_code", AppApplication.getInstance().getCurretActivity()
                .getIntent().getStringExtra("shopno"));
        // Empty or null dates are left out, so the request carries only the bounds that were
        // given.
        if (!StringUtils.isEmpty(startTime)) {
            params.put("start_date", startTime);
        }
        if (!StringUtils.isEmpty(endTime)) {
            params.put("end_date", endTime);
        }

        // On a network error the figures keep their current state; the cover is hidden and a toast
        // is shown.
        getDataFromServer(Request.Method.POST, ServerUrl.statisticGwUrl, params, JSONObject.class,
                response -> {
                    // A status other than 1 shows the server's msg and returns before any figure
                    // is written.
                    if (response.optInt("status") != 1) {
                        showToast(response.optString("msg"));
                        return;
                    }
                    // optString yields an empty string for a missing key, so an absent figure
                    // clears its text rather than keeping the old one.
                    num1Tv.setText(response.optJSONObject("data").optString("order_count"));
                    num2Tv.setText(response.optJSONObject("data").optString("bike_count"));
                    num3Tv.setText(response.optJSONObject("data").optString("bike_amount_count"));
                    num4Tv.setText(response.optJSONObject("data").optString("goods_amount_count"));
                    num5Tv.setText(response.optJSONObject("data").optString("point_count"));
                    // Hidden only after all five texts are written.
                    dialogLl.setVisibility(View.GONE);
                }, error -> {
                    dialogLl.setVisibility(View.GONE);
                    showToast("网络请求失败");
                });
    }
}
