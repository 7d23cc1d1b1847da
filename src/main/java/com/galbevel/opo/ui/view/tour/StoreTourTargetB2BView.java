/*
 * Shows a store's B2B order figures. initInfo posts a count type, role, store code and optional
 * date range to the B2B statistics endpoint, then writes four values from the reply's data object
 * into the four number labels. initData sets the titles for those labels. A loading panel is shown
 * while the request runs.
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

public class StoreTourTargetB2BView extends BaseLView {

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

    public StoreTourTargetB2BView(Context context) {
        super(context);
    }

    public StoreTourTargetB2BView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StoreTourTargetB2BView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StoreTourTargetB2BView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_store_tour_4target;
    }

    @Override
    public void initData() {
        titleTv.setText("B2B");
        title1Tv.setText("整车下单量 (辆)");
        title2Tv.setText("订单数 (比)");
        title3Tv.setText("整车下单额 (元)");
        title4Tv.setText("商品下单额 (元)");
    }

    @Override
    public void bindListener() {

    }

    public void initInfo(String beginDate, String endDate) {
        dialogLl.setVisibility(VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        // This request uses snake_case keys and sends the count type and role as numeric strings,
        // unlike the app statistics request.
        params.put("count_type", "3");
        params.put("role", "1");
        // The store code comes from the shopno extra of the activity that getCurretActivity
        // returns.
        params.put("role_code", AppApplication.getInstance().getCurretActivity().getIntent().getStringExtra("shopno"));
        // Dates that StringUtils reports as empty are omitted from the parameters.
        if (!StringUtils.isEmpty(beginDate)) {
            params.put("start_date", beginDate);
        }
        if (!StringUtils.isEmpty(endDate)) {
            params.put("end_date", endDate);
        }
        getDataFromServer(Request.Method.POST, ServerUrl.statisticB2bUrl, params, JSONObject.class, jsonObject -> {
            // Success here is status 1, whereas the app view checks result. All four values are
            // read as strings and shown without formatting.
            if (jsonObject.optInt("status") == 1) {
                num1Tv.setText(jsonObject.optJSONObject("data").optString("bikeSkuCount"));
                num2Tv.setText(jsonObject.optJSONObject("data").optString("orderCount"));
                num3Tv.setText(jsonObject.optJSONObject("data").optString("bikeOrderAmount"));
                num4Tv.setText(jsonObject.optJSONObject("data").optString("goodsOrderAmount"));
                // On a failure status the loading panel stays visible.
                dialogLl.setVisibility(GONE);
            } else {
                showToast(jsonObject.optString("msg"));
            }
        }, error -> {
            // A network error hides the loading panel and shows a generic failure toast.
            dialogLl.setVisibility(GONE);
            showToast("网络请求失败");
        });
    }
}
