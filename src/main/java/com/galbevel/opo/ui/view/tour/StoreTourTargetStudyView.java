/*
 * Shows four counts for the GRA section of a shop's statistics. initData writes fixed headings,
 * and initInfo posts a request, filtered by an optional date range, and fills the four number
 * fields from the reply. The shop code is read from the "shopno" extra of the intent of whichever
 * activity the application reports as current. All fields are set by the matching _ViewBinding
 * class, so both methods rely on binding having run, since the fields are null before it. dialogLl
 * acts as a loading indicator around the request.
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

public class StoreTourTargetStudyView extends BaseLView {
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

    public StoreTourTargetStudyView(Context context) {
        super(context);
    }

    public StoreTourTargetStudyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StoreTourTargetStudyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StoreTourTargetStudyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_store_tour_4target;
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void initData() {
        // Headings never change; only the num fields are written later, by initInfo.
        titleTv.setText("微学平台（GRA）");
        title1Tv.setText("课程浏览次数 (次)");
        title2Tv.setText("参与培训次数 (次)");
        title3Tv.setText("登录次数 (次)");
        title4Tv.setText("持证张数 (张)");
    }


    /**
     * Either date may be null or empty, as judged by StringUtils.isEmpty, and then its key is left
     * out of the request entirely.
     */
    public void initInfo(String startDate,String endDate){
        // Made visible before the request and hidden when the server answers with status 1 or the
        // request fails.
        dialogLl.setVisibility(VISIBLE);
        HashMap map = new HashMap();
        // count_type "3" and role "1" are sent as fixed strings on every call.
        map.put("count_type","3");
        map.put("role","1");
        // getStringExtra yields null when the current activity's intent carries no "shopno" extra,
        // and that null is then put into the map.
        map.put("role_code", AppApplication.getInstance().getCurretActivity().getIntent().getStringExtra("shopno"));
        if (!StringUtils.isEmpty(startDate))map.put("start_date",startDate);
        if (!StringUtils.isEmpty(endDate))map.put("end_date",endDate);
        getDataFromServer(
                Request.Method.POST,
                ServerUrl.statisticGraUrl, map,
                JSONObject.class,
                response -> {
                    // Any status other than 1 only shows the server's msg as a toast; the four
                    // numbers keep their previous text.
                    if (response.optInt("status")==1){
                        // optString gives an empty string for a missing key, so an absent count
                        // shows as blank text rather than failing.
                        num1Tv.setText(response.optJSONObject("data").optString("course_num"));
                        num2Tv.setText(response.optJSONObject("data").optString("train_num"));
                        num3Tv.setText(response.optJSONObject("data").optString("login_num"));
                        num4Tv.setText(response.optJSONObject("data").optString("certificate_num"));

                        dialogLl.setVisibility(GONE);
                    }else {
                        showToast(response.optString("msg"));
                    }

                },
                error -> {
                    // On a failed request the numbers are left untouched and a fixed failure
                    // message is shown.
                    dialogLl.setVisibility(GONE);
                    showToast("网络请求失败");
                });
    }

}
