/*
 * Shows a five-metric club statistics card for a store and fills it from one POST request.
 * initData writes the header and five row labels. initInfo sends the store code from the current
 * activity's intent, plus an optional date range, and copies five counts from the reply's "data"
 * object into the matching number views. The loading panel dialogLl is the state shared between
 * the request and its callbacks. The bound fields must be set before either method runs.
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

public class StoreTourTargetClubView extends BaseLView {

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
    /**
     * Loading panel that covers the card while a request is in flight; initInfo shows it at the
     * start and its callbacks hide it.
     */
    @BindView(R.id.dialog_ll)
    LinearLayout dialogLl;

    public StoreTourTargetClubView(Context context) {
        super(context);
    }

    public StoreTourTargetClubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StoreTourTargetClubView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StoreTourTargetClubView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Sets only fixed label text; the number views keep whatever the layout gives them until a
     * reply to initInfo arrives.
     */
    @Override
    public void initData() {
        titleTv.setText("俱乐部");
        title1Tv.setText("发布活动数 (个）");
        title2Tv.setText("活动报名人数 (人)");
        title3Tv.setText("百强参与人数 (人)");
        title4Tv.setText("月挑战人数 (人)");
        title5Tv.setText("新手挑战赛 (人)");
    }

    @Override
    public int getLayoutId() {
        // Five-row layout; it must contain every id bound above, because the binding class fails
        // when any one is missing.
        return R.layout.view_store_tour_5target;
    }

    @Override
    public void bindListener() {

    }

    /**
     * 统计信息
     */
    public void initInfo(String startDate, String endDate) {
        // The dialog stays visible from here on. It is hidden after a status-1 reply has
        // filled all five numbers, or when the request fails. A non-1 status shows only a toast.
        dialogLl.setVisibility(View.VISIBLE);
        HashMap params = new HashMap<>();
        params.put("count_type", "3");
        params.put("role", "1");
        params.put("role_code", AppApplication.getInstance().getCurretActivity().getIntent().getStringExtra("shopno"));
        // Dates for which StringUtils.isEmpty is true are left out of the request, so the server
        // then gets no start_date or end_date key at all.
        if (!StringUtils.isEmpty(startDate)) {
            params.put("start_date", startDate);
        }
        if (!StringUtils.isEmpty(endDate)) {
            params.put("end_date", endDate);
        }
        getDataFromServer(Request.Method.POST, ServerUrl.statisticClubUrl, params, JSONObject.class, response -> {
            // optInt yields 0 when status is missing or not a number, so such a reply takes the
            // toast branch.
            if (response.optInt("status") != 1) {
                showToast(response.optString("msg"));
            } else {
                // optString gives an empty string for a missing key, so an absent count shows as
                // blank text rather than failing; all five keys are read from the nested data
                // object.
                num1Tv.setText(response.optJSONObject("data").optString("count_activity"));
                num2Tv.setText(response.optJSONObject("data").optString("count_bm"));
                num3Tv.setText(response.optJSONObject("data").optString("count_bq"));
                num4Tv.setText(response.optJSONObject("data").optString("count_tz"));
                num5Tv.setText(response.optJSONObject("data").optString("count_xs"));
                dialogLl.setVisibility(View.GONE);
            }
        }, error -> {
            dialogLl.setVisibility(View.GONE);
            showToast("网络请求失败");
        });
    }

}
