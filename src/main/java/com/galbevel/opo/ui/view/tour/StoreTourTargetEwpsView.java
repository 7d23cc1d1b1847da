/*
 * Shows a two-metric eWPS order card for a store, using the same flow as the club card. initData
 * writes the header and two row labels. initInfo posts the store code and optional dates, then
 * copies two counts into the number views. Unlike the club card, the counts are read from the top
 * level of the reply, not from a data object. dialogLl is the loading panel shared by the request
 * and its callbacks.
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

public class StoreTourTargetEwpsView extends BaseLView {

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

    public StoreTourTargetEwpsView(Context context) {
        super(context);
    }

    public StoreTourTargetEwpsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StoreTourTargetEwpsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StoreTourTargetEwpsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void initData() {
        titleTv.setText("eWPS");
        title1Tv.setText("整车订单量 (笔)");
        title2Tv.setText("商品订单量 (笔)");
    }

    @Override
    public int getLayoutId() {
        // Two-row layout; it must contain every id bound above.
        return R.layout.view_store_tour_2target;
    }

    @Override
    public void bindListener() {

    }

    /**
     * 统计信息
     */
    public void initInfo(String startDate, String endDate) {
        // The dialog is hidden when a status-1 reply has set both counts, or when the request
        // fails. A non-1 status shows the server's "msg" as a toast instead.
        dialogLl.setVisibility(View.VISIBLE);
        // count_type and role carry the same fixed values as the club request; only the URL and
        // the reply keys differ.
        HashMap params = new HashMap<>();
        params.put("count_type", "3");
        params.put("role", "1");
        // The store code comes from the "shopno" extra of whichever activity the application
        // reports as current, not from this view's own context.
        params.put("role_code", AppApplication.getInstance().getCurretActivity().getIntent().getStringExtra("shopno"));
        if (!StringUtils.isEmpty(startDate)) {
            params.put("start_date", startDate);
        }
        if (!StringUtils.isEmpty(endDate)) {
            params.put("end_date", endDate);
        }
        getDataFromServer(Request.Method.POST, ServerUrl.statisticWpsUrl, params, JSONObject.class, response -> {
            // A missing status reads as 0 through optInt, so the reply shows the toast and the
            // panel stays up.
            if (response.optInt("status") != 1) {
                showToast(response.optString("msg"));
            } else {
                // Both counts sit at the top level of the reply; a missing key gives empty text
                // through optString.
                num1Tv.setText(response.optString("bike_count"));
                num2Tv.setText(response.optString("goods_count"));
                dialogLl.setVisibility(View.GONE);
            }
        }, error -> {
            dialogLl.setVisibility(View.GONE);
            showToast("网络请求失败");
        });
    }

}
