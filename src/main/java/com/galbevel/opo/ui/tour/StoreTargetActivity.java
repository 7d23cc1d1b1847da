/*
 * Shows store indicators for one shop over a date range held in startDate and endDate, both
 * strings in the form yyyy-MM-dd. initData sets the range to the span from one year ago to today,
 * shows it in two labels and asks each of the twelve indicator views to load for it. Picking new
 * dates in the dialog only changes the fields and labels; the views reload only when the search
 * button is pressed. The start button passes the shop number, shop name and current range on to
 * StoreTourEditActivity and closes this screen.
 */
package com.galbevel.opo.ui.tour;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galbevel.opo.R;
import com.galbevel.opo.component.calendar.ChooseDateDialog;
import com.galbevel.opo.ui.BaseActivity;
import com.galbevel.opo.ui.view.tour.StoreTourTargetAppView;
import com.galbevel.opo.ui.view.tour.StoreTourTargetB2BView;
import com.galbevel.opo.ui.view.tour.StoreTourTargetClubView;
import com.galbevel.opo.ui.view.tour.StoreTourTargetEwpsView;
import com.galbevel.opo.ui.view.tour.StoreTourTargetInventoryView;
import com.galbevel.opo.ui.view.tour.StoreTourTargetMapView;
import com.galbevel.opo.ui.view.tour.StoreTourTargetQrcodeView;
import com.galbevel.opo.ui.view.tour.StoreTourTargetSalesView;
import com.galbevel.opo.ui.view.tour.StoreTourTargetShop2View;
import com.galbevel.opo.ui.view.tour.StoreTourTargetShopView;
import com.galbevel.opo.ui.view.tour.StoreTourTargetStudyView;
import com.galbevel.opo.ui.view.tour.StoreTourTargetTiktokView;
import com.galbevel.opo.utils.DateUtil;

import java.util.Calendar;

/**
 * @描述: 门市指标
 */
public class StoreTargetActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_img)
    ImageView toolbarRightImg;
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @BindView(R.id.toolbar_right_ll)
    LinearLayout toolbarRightLl;
    @BindView(R.id.toolbar_ll)
    RelativeLayout toolbarLl;
    @BindView(R.id.inventory_view)
    StoreTourTargetInventoryView inventoryView;
    @BindView(R.id.qrcode_view)
    StoreTourTargetQrcodeView qrcodeView;
    @BindView(R.id.app_view)
    StoreTourTargetAppView appView;
    @BindView(R.id.club_view)
    StoreTourTargetClubView clubView;
    @BindView(R.id.ewps_view)
    StoreTourTargetEwpsView ewpsView;
    @BindView(R.id.b2b_view)
    StoreTourTargetB2BView b2bView;
    @BindView(R.id.shop_view)
    StoreTourTargetShopView shopView;
    @BindView(R.id.shop2_view)
    StoreTourTargetShop2View shop2View;
    @BindView(R.id.map_view)
    StoreTourTargetMapView mapView;
    @BindView(R.id.study_view)
    StoreTourTargetStudyView studyView;
    @BindView(R.id.start_btn)
    Button startBtn;
    @BindView(R.id.start_time_tv)
    TextView startTimeTv;
    @BindView(R.id.end_time_tv)
    TextView endTimeTv;
    @BindView(R.id.date_ll)
    LinearLayout dateLl;
    @BindView(R.id.search_btn)
    Button searchBtn;
    @BindView(R.id.sales_view)
    StoreTourTargetSalesView salesView;
    @BindView(R.id.tiktok_view)
    StoreTourTargetTiktokView tiktokView;

    /**
     * Shared by initData, the dialog callback, the search button and the start button; initData
     * gives both a value before any click can be handled.
     */
    private String startDate;
    private String endDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_target;
    }

    @Override
    public void bindListener() {
        startBtn.setOnClickListener(this);
        dateLl.setOnClickListener(this);
        searchBtn.setOnClickListener(this);
        backIv.setOnClickListener(this);
    }

    @Override
    public void initData() {
        toolbarTitle.setText("门市指标");

        Calendar calendar = Calendar.getInstance();
        // Calendar.add moves back one calendar year on the same month and day; a run on February
        // 29 lands on February 28, since the earlier year has no leap day.
        calendar.add(Calendar.YEAR, -1);
        startDate = DateUtil.dateToString(calendar.getTime(), "yyyy-MM-dd");
        // The end date is the current day, so the default range covers the last twelve months up
        // to and including today.
        endDate = DateUtil.getCurrentDateString("yyyy-MM-dd");
        startTimeTv.setText(startDate);
        endTimeTv.setText(endDate);

        // All twelve indicator views get the same range; search_btn repeats this exact list, so a
        // view added here must also be added there.
        inventoryView.initInfo(startDate, endDate);
        appView.initInfo(startDate, endDate);
        qrcodeView.initInfo(startDate, endDate);
        clubView.initInfo(startDate, endDate);
        ewpsView.initInfo(startDate, endDate);
        b2bView.initInfo(startDate, endDate);
        shop2View.initInfo(startDate, endDate);
        shopView.initInfo(startDate, endDate);
        mapView.initInfo(startDate, endDate);
        studyView.initInfo(startDate, endDate);
        tiktokView.initInfo(startDate, endDate);
        salesView.initInfo(startDate, endDate);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.date_ll:
                // The dialog reports back through callback, which only updates the fields and
                // labels; the indicator views keep the old range until search_btn is pressed.
                ChooseDateDialog.newInstance(this::callback)
                        .show(getSupportFragmentManager());
                break;
            // Reloads every indicator view with the range now in the fields, which is either the
            // default or the last one picked in the dialog.
            case R.id.search_btn:
                inventoryView.initInfo(startDate, endDate);
                appView.initInfo(startDate, endDate);
                qrcodeView.initInfo(startDate, endDate);
                clubView.initInfo(startDate, endDate);
                ewpsView.initInfo(startDate, endDate);
                b2bView.initInfo(startDate, endDate);
                shop2View.initInfo(startDate, endDate);
                shopView.initInfo(startDate, endDate);
                mapView.initInfo(startDate, endDate);
                studyView.initInfo(startDate, endDate);
                tiktokView.initInfo(startDate, endDate);
                salesView.initInfo(startDate, endDate);
                break;
            case R.id.start_btn:
                // Shop number and name come from this activity's own intent and pass through
                // unchanged; the range sent is the one in the fields, even if search was never
                // pressed after picking it.
                Intent intent = new Intent(mContext, StoreTourEditActivity.class);
                intent.putExtra("shopno", getIntent().getStringExtra("shopno"));
                intent.putExtra("shopName", getIntent().getStringExtra("shopName"));
                intent.putExtra("startDate", startDate);
                intent.putExtra("endDate", endDate);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so leaving the edit screen
                // does not return here.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Formats both chosen Calendars as yyyy-MM-dd into the shared fields and labels; startDay and
     * endDay are not read here.
     */
    private void callback(Calendar start, Calendar end, int startDay, int endDay) {
        startDate = DateUtil.dateToString(start.getTime(), "yyyy-MM-dd");
        endDate = DateUtil.dateToString(end.getTime(), "yyyy-MM-dd");
        startTimeTv.setText(startDate);
        endTimeTv.setText(endDate);
    }

}
