/*
 * Shows a store's QR-code binding rate and binding count for a date range, as a card with a
 * circular progress ring. initData sets the two fixed captions, and bindListener routes clicks on
 * the help icon to onClick. initInfo posts the store code and any given dates to the QR-code
 * statistics endpoint. On success it writes the same reach string into numTv (as is) and num1Tv
 * (with a percent sign). It writes the count into num2Tv and turns the reach into a whole-number
 * progress value. dialogLl is made visible when initInfo starts and is the cover that the
 * callbacks hide.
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

public class StoreTourTargetQrcodeView extends BaseLView implements View.OnClickListener {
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

    public StoreTourTargetQrcodeView(Context context) {
        super(context);
    }

    public StoreTourTargetQrcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StoreTourTargetQrcodeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public StoreTourTargetQrcodeView(Context context, AttributeSet attrs, int defStyle,
            int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    public void bindListener() {
        // whyIv is the only view given a click listener, so onClick below only ever receives this
        // icon.
        whyIv.setOnClickListener(this);
    }

    @Override
    public void initData() {
        title1Tv.setText("QRcode绑定率");
        title2Tv.setText("QRcode绑定量 (人)");
    }

    /**
     * dialogLl is shown first and hidden when the reply succeeds or the request fails. Empty start or end dates
     * are left out of the request. roleCode is read from the "shopno" extra of the current
     * activity's intent, so that activity must carry it.
     */
    public void initInfo(String startTime, String endTime) {
        dialogLl.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put("role", "store");
        params.put("roleCode",
                AppApplication.getInstance().getCurretActivity().getIntent().getStringExtra("shopno"));
        if (!StringUtils.isEmpty(startTime)) {
            params.put("beginDate", startTime);
        }
        if (!StringUtils.isEmpty(endTime)) {
            params.put("endDate", endTime);
        }

        getDataFromServer(Request.Method.POST, ServerUrl.statisticQrcodeUrl, params, JSONObject.class,
                response -> {
                    // A result other than 1 shows the server's msg text as a toast and skips every
                    // figure update.
                    if (response.optInt("result") != 1) {
                        showToast(response.optString("msg"));
                    } else {
                        // Commas are stripped so the same string can be both shown and parsed,
                        // e.g. "1,234.5" becomes "1234.5".
                        String num = response.optString("reach").replaceAll(",", "");
                        numTv.setText(num);
                        num1Tv.setText(num + "%");
                        num2Tv.setText(response.optString("QRcodeCount"));
                        int rate;
                        try {
                            // The int cast truncates the fraction, so "87.9" gives 87. A missing
                            // reach arrives as "" from optString, parseDouble throws, and the rate
                            // falls back to 0.
                            rate = (int) Double.parseDouble(num);
                        } catch (NumberFormatException e) {
                            rate = 0;
                        }
                        // The ring is capped at 100, so a reach of "135" fills it fully while the
                        // texts still read 135 and 135%. Negative values are passed through
                        // unchanged.
                        if (rate > 100) {
                            progressView.setProgress(100, 300L);
                        } else {
                            progressView.setProgress(rate, 300L);
                        }
                        dialogLl.setVisibility(View.GONE);
                    }
                }, error -> {
                    // On a network failure every text and the ring keep whatever they showed
                    // before.
                    dialogLl.setVisibility(View.GONE);
                    showToast("网络请求失败");
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.why_iv:
                // Shows a fixed explanatory toast; no data is read or requested.
                showToast("绑定量/RxPOS出库数量*100%");
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // The layout must hold every id bound in the fields above, since the binding class
        // requires each one.
        return R.layout.view_store_tour_target_qrcode;
    }
}
