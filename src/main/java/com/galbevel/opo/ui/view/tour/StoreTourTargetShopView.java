/*
 * Shows a store's order counts and sales amounts on two outside storefronts for a date range,
 * using the four-figure layout. initData sets the four captions. initInfo raises dialogLl and
 * posts to statisticShopUrl. It writes the order count and amount for the first storefront, then
 * the same pair for the second, from the reply's data object.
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

public class StoreTourTargetShopView extends BaseLView {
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

    public StoreTourTargetShopView(Context context) {
        super(context);
    }

    public StoreTourTargetShopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StoreTourTargetShopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public StoreTourTargetShopView(Context context, AttributeSet attrs, int defStyle,
            int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    public void initData() {
        titleTv.setText("第三方电商");
        title1Tv.setText("京东订单量 (笔)");
        title2Tv.setText("京东销售额 (元)");
        title3Tv.setText("天猫订单量 (笔)");
        title4Tv.setText("天猫销售额 (元)");
    }

    @Override
    public int getLayoutId() {
        // The four-figure layout, unlike the five-figure one used by the sales and mall views.
        return R.layout.view_store_tour_4target;
    }

    @Override
    public void bindListener() {

    }

    /**
     * The request has the same shape as StoreTourTargetShop2View.initInfo, with the same
     * count_type, role, role_code and optional dates. It differs only in the endpoint and the
     * reply keys read. The cover is hidden on status 1 or when the request fails, and on any other
     * status the msg is shown as a toast.
     */
    public void initInfo(String startTime, String endTime) {
        // Raised first; the cover stays up until one of the callbacks below hides it.
        dialogLl.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put("count_type", "3");
        params.put("role", "1");
        params.put("role_code", AppApplication.getInstance().getCurretActivity()
                .getIntent().getStringExtra("shopno"));
        // Blank dates are omitted rather than sent empty, so one open bound is possible.
        if (!StringUtils.isEmpty(startTime)) {
            params.put("start_date", startTime);
        }
        if (!StringUtils.isEmpty(endTime)) {
            params.put("end_date", endTime);
        }

        getDataFromServer(Request.Method.POST, ServerUrl.statisticShopUrl, params, JSONObject.class,
                response -> {
                    if (response.optInt("status") != 1) {
                        showToast(response.optString("msg"));
                        return;
                    }
                    // Keys prefixed jd_ fill the first pair and tb_ the second. Values are shown
                    // as strings, and a missing key gives an empty text.
                    num1Tv.setText(response.optJSONObject("data").optString("jd_order_count"));
                    num2Tv.setText(response.optJSONObject("data").optString("jd_amount_count"));
                    num3Tv.setText(response.optJSONObject("data").optString("tb_order_count"));
                    num4Tv.setText(response.optJSONObject("data").optString("tb_amount_count"));
                    // Hidden only after all four texts are written.
                    dialogLl.setVisibility(View.GONE);
                }, error -> {
                    // On failure the four figures keep their previous values.
                    dialogLl.setVisibility(View.GONE);
                    showToast("网络请求失败");
                });
    }
}
