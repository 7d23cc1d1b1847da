/*
 * Shows two counts for a shop's Douyin section. initData writes the fixed headings, and initInfo
 * posts the shop code and an optional date range to the server, then writes order count and order
 * amount into the two number fields. The shop code comes from the "shopno" extra of the current
 * activity's intent. Fields are filled by the matching _ViewBinding class before use. dialogLl is
 * shown while the request runs and hidden on every outcome.
 */
package com.galbevel.opo.ui.view.tour;

import android.content.Context;
import android.util.AttributeSet;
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

public class StoreTourTargetTiktokView extends BaseLView {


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

    public StoreTourTargetTiktokView(Context context) {
        super(context);
    }

    public StoreTourTargetTiktokView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StoreTourTargetTiktokView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StoreTourTargetTiktokView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int getLayoutId() {
        // The layout must hold the six ids that the _ViewBinding class looks up.
        return R.layout.view_store_tour_2target;

    }

    @Override
    public void bindListener() {

    }

    @Override
    public void initData() {
        titleTv.setText("抖音");
        title1Tv.setText("订单量 (笔)");
        title2Tv.setText("订单金额 (元)");
    }


    /**
     * Unlike the study view, no count_type key is sent; dates are added only when non-empty.
     */
    public void initInfo(String startDate, String endDate) {
        dialogLl.setVisibility(VISIBLE);
        HashMap map = new HashMap();
        map.put("role", "1");
        // The role code is null when the current activity's intent lacks a "shopno" extra.
        map.put("role_code", AppApplication.getInstance().getCurretActivity().getIntent().getStringExtra("shopno"));
        if (!StringUtils.isEmpty(startDate)) map.put("start_date", startDate);
        if (!StringUtils.isEmpty(endDate)) map.put("end_date", endDate);
        getDataFromServer(
                Request.Method.POST,
                ServerUrl.statisticTiktokUrl, map,
                JSONObject.class,
                response -> {
                    // Only status 1 updates the numbers; optString writes an empty string for a
                    // missing key.
                    if (response.optInt("status") == 1) {
                        num1Tv.setText(response.optJSONObject("data").optString("order_count"));
                        num2Tv.setText(response.optJSONObject("data").optString("amount_count"));


                        dialogLl.setVisibility(GONE);
                    } else {
                        // The indicator is hidden for any reply, whatever its status, before the
                        // server message is shown.
                        dialogLl.setVisibility(GONE);
                        showToast(response.optString("msg"));
                    }

                },
                error -> {
                    // On network failure the numbers keep their old text.
                    dialogLl.setVisibility(GONE);
                    showToast("网络请求失败");
                });
    }

}
