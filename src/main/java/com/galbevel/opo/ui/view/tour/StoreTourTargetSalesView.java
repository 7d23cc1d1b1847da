/*
 * Shows a store's sales figures for a date range, filled by two chained POST requests. initInfo
 * sends the store code from the current activity's "shopno" intent extra, a fixed dayType and both
 * dates to the sale-reach endpoint, and writes four figures. Only after a status-1 reply does it
 * call getBikeData, which sends the same parameters to the bike-info endpoint and fills the two
 * split counts. dialogLl is hidden only by that second success. initData sets seven captions and
 * reveals the right-hand block of the first row.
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

import java.util.HashMap;

import org.json.JSONObject;

public class StoreTourTargetSalesView extends BaseLView {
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
    @BindView(R.id.title5_tv)
    TextView title5Tv;
    @BindView(R.id.num5_tv)
    TextView num5Tv;
    @BindView(R.id.dialog_ll)
    LinearLayout dialogLl;
    @BindView(R.id.title1_right_tv)
    TextView title1RightTv;
    @BindView(R.id.num1_right_tv)
    TextView num1RightTv;
    @BindView(R.id.data1_right_ll)
    LinearLayout data1RightLl;

    public StoreTourTargetSalesView(Context context) {
        super(context);
    }

    public StoreTourTargetSalesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StoreTourTargetSalesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public StoreTourTargetSalesView(Context context, AttributeSet attrs, int defStyle,
            int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void initData() {
        titleTv.setText("销售数据");
        title1Tv.setText("成车销售量 (辆)");
        title1RightTv.setText("成车平均单价 (元)");
        title2Tv.setText("自行车 (辆)");
        title3Tv.setText("电动车 (辆)");
        title4Tv.setText("成车销售额 (万元)");
        title5Tv.setText("商品销售额 (万元)");
        // The five-figure layout is shared with StoreTourTargetShop2View. Only this view makes the
        // right-hand block visible; the other leaves it as the layout defines it.
        data1RightLl.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        // Same layout as StoreTourTargetShop2View; the two differ in their captions and in the
        // right-hand block shown by initData.
        return R.layout.view_store_tour_5target;
    }

    public void initInfo(String startTime, String endTime) {
        HashMap<String, String> params = new HashMap<>();
        params.put("role", "store");
        params.put("roleCode",
                AppApplication.getInstance().getCurretActivity().getIntent().getStringExtra("shopno"));
        params.put("dayType", "5");
        // Unlike the other tour views, both dates are put in even when empty or null; a HashMap
        // accepts null values.
        params.put("beginDate", startTime);
        params.put("endDate", endTime);

        getDataFromServer(Request.Method.POST, ServerUrl.getAppSaleReachUrl, params, JSONObject.class,
                response -> {
                    // Any status other than 1 ends silently: no toast, no second request, and
                    // every text stays unchanged. The error callback below does nothing either.
                    if (response.optInt("status") != 1) {
                        return;
                    }
                    // Figures are shown as the server formats them and are not parsed. Each line
                    // reads data again with optJSONObject.
                    num1Tv.setText("" + response.optJSONObject("data").optString("bikeAmount"));
                    num4Tv.setText("" + response.optJSONObject("data").optString("bikeSale"));
                    num1RightTv.setText("" + response.optJSONObject("data").optString("saleReach"));
                    num5Tv.setText("" + response.optJSONObject("data").optString("good"));
                    // Chained here so the bike request runs only after the sale-reach reply
                    // succeeds, and with the same dates.
                    getBikeData(startTime, endTime);
                }, error -> {
                });
    }

    /**
     * Sends exactly the parameter set of initInfo to the bike-info endpoint. optInt turns a
     * missing or non-numeric count into 0, so a reply without "bike" shows "0".
     */
    private void getBikeData(String startTime, String endTime) {
        HashMap<String, String> params = new HashMap<>();
        params.put("role", "store");
        params.put("roleCode",
                AppApplication.getInstance().getCurretActivity().getIntent().getStringExtra("shopno"));
        params.put("dayType", "5");
        params.put("beginDate", startTime);
        params.put("endDate", endTime);
        getDataFromServer(Request.Method.POST, ServerUrl.getBikeInfoByParamUrl, params, JSONObject.class,
                response -> {
                    if (response.optInt("status") != 1) {
                        return;
                    }
                    // The cover is hidden before the counts are written, and only in this branch.
                    dialogLl.setVisibility(View.GONE);
                    num2Tv.setText("" + response.optJSONObject("data").optInt("bike"));
                    num3Tv.setText("" + response.optJSONObject("data").optInt("elec"));
                }, error -> {
                });
    }
}
