/*
 * Shows a store dashboard with three tabs: purchase, sales and stock. Its figures come from four
 * POST requests that initInfo starts one after another: sales reach, bike counts, purchase totals
 * and stock totals. A network error at any step still starts the next request. The results are
 * cached in salesVO, purchaseInfoVO and stockInfoVO. The last request hides the loading overlay
 * and calls reloadPurchase, which draws the selected tab. Changing the segment only records its
 * index and redraws from those cached fields, without a new request.
 */
package com.galbevel.opo.ui.view.tour;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.carbs.android.segmentcontrolview.library.SegmentControlView;

import com.android.volley.Request;
import com.galbevel.opo.AppApplication;
import com.galbevel.opo.R;
import com.galbevel.opo.bean.resp.PurchaseInfoResp;
import com.galbevel.opo.bean.vo.PurchaseInfoVO;
import com.galbevel.opo.bean.vo.PurchaseItemVO;
import com.galbevel.opo.bean.vo.PurchaseVO;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.view.BaseLView;
import com.galbevel.opo.utils.DateUtil;
import com.galbevel.opo.utils.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;

import org.json.JSONObject;

/***
 * 进销存看板
 */

public class StoreTourTargetInventoryView extends BaseLView {
    /**
     * Three-segment selector. Its index picks which cached data set reloadPurchase draws into the
     * shared title and number views.
     */
    @BindView(R.id.search_type_sc)
    SegmentControlView searchTypeSc;
    /**
     * Loading overlay. getStock hides it whether the stock request succeeds or fails.
     */
    @BindView(R.id.dialog_ll)
    LinearLayout dialogLl;
    @BindView(R.id.title1_tv)
    TextView title1Tv;
    @BindView(R.id.num1_tv)
    TextView num1Tv;
    @BindView(R.id.title1_right_tv)
    TextView title1RightTv;
    @BindView(R.id.num1_right_tv)
    TextView num1RightTv;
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
     * Visible only on the stock tab, where it shows a cut-off date. The other two tabs hide it
     * each time they are drawn.
     */
    @BindView(R.id.stock_time_tv)
    TextView stockTimeTv;

    public StoreTourTargetInventoryView(Context mContext) {
        super(mContext);
    }

    public StoreTourTargetInventoryView(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
    }

    public StoreTourTargetInventoryView(Context mContext, AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
    }

    public StoreTourTargetInventoryView(Context mContext, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(mContext, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_store_tour_target_inventory;
    }

    @Override
    public void initData() {
        // The order of these labels fixes the meaning of selectIndex: segments 0, 1 and 2 map to
        // the three cases in reloadPurchase.
        searchTypeSc.setTexts(new String[]{"进", "销", "存"});
    }

    /**
     * Starts at 0, so the first draw after loading shows the purchase figures. Any value outside 0
     * to 2 leaves every text view as it was.
     */
    private int selectIndex;

    @Override
    public void bindListener() {
        // Switching tabs sends no request. Before the chain has stored anything, the null fields
        // are drawn as zeros.
        searchTypeSc.setOnSegmentChangedListener(index -> {
            selectIndex = index;
            reloadPurchase();
        });
    }

    /**
     * Sales holder, built across two requests. initInfo sets the bike sale price, the reach value
     * and the goods price. getBikeData then adds the bike and electric counts.
     */
    private PurchaseVO salesVO;

    /**
     * Starts the loading chain. These first two requests always send beginDate and endDate, even
     * when empty. The purchase and stock requests instead use startDate and leave out empty dates.
     */
    public void initInfo(String startDate, String endDate) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("role", "store");
        params.put("roleCode", AppApplication.getInstance().getCurretActivity().getIntent().getStringExtra("shopno"));
        params.put("dayType", "5");
        params.put("beginDate", startDate);
        params.put("endDate", endDate);
        getDataFromServer(Request.Method.POST, ServerUrl.getAppSaleReachUrl, params, JSONObject.class, response -> {
            if (response.optInt("status") != 1) {
                return;
            }
            // A fresh holder replaces the one from any earlier load, so getBikeData completes this
            // new object rather than an old one.
            salesVO = new PurchaseVO();

            salesVO.setBike(new PurchaseItemVO());
            // Values are stored as text and parsed later in reloadPurchase. optString gives an
            // empty string for a missing key, and reloadPurchase shows that as 0.00.
            salesVO.getBike().setSalePrice(response.optJSONObject("data").optString("bikeSale") + "");
            salesVO.getBike().setTotalReach(response.optJSONObject("data").optString("saleReach") + "");
            salesVO.setGood(new PurchaseItemVO());
            salesVO.getGood().setSalePrice(response.optJSONObject("data").optString("good") + "");
            getBikeData(startDate, endDate);
        }, error -> {
            getBikeData(startDate, endDate);
        });
    }

    private void getBikeData(String startDate, String endDate) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("role", "store");
        params.put("roleCode", AppApplication.getInstance().getCurretActivity().getIntent().getStringExtra("shopno"));
        params.put("dayType", "5");
        params.put("beginDate", startDate);
        params.put("endDate", endDate);
        getDataFromServer(Request.Method.POST, ServerUrl.getBikeInfoByParamUrl, params, JSONObject.class, response -> {
            if (response.optInt("status") != 1) {
                return;
            }
            // the sales request may have failed, so the holder can still be missing
            if (salesVO == null) {
                salesVO = new PurchaseVO();
            }
            if (salesVO.getBike() == null) {
                salesVO.setBike(new PurchaseItemVO());
            }
            // optInt gives 0 for a missing or non-numeric field, so this text always parses back
            // as an integer in reloadPurchase.
            salesVO.getBike().setSaleAmount(response.optJSONObject("data").optInt("bike") + "");
            salesVO.setElec(new PurchaseItemVO());
            salesVO.getElec().setSaleAmount(response.optJSONObject("data").optInt("elec") + "");
            getPurchase(startDate, endDate);
        }, error -> {
            getPurchase(startDate, endDate);
        });

    }

    /**
     * Both are set from the reply's data without a status check. A null here is drawn as zeros in
     * its tab.
     */
    private PurchaseInfoVO purchaseInfoVO;
    private PurchaseInfoVO stockInfoVO;

    private void getPurchase(String startDate, String endDate) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("role", "store");
        params.put("roleCode", AppApplication.getInstance().getCurretActivity().getIntent().getStringExtra("shopno"));
        // Empty dates are left out of the request rather than sent blank.
        if (!StringUtils.isEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if (!StringUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        getDataFromServer(Request.Method.POST, ServerUrl.getPurchaseDataUrl, params, PurchaseInfoResp.class, response -> {
            purchaseInfoVO = response.getData();
            getStock(startDate, endDate);
        }, error -> {
            getStock(startDate, endDate);
        });
    }

    private void getStock(String startDate, String endDate) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("role", "store");
        params.put("roleCode", AppApplication.getInstance().getCurretActivity().getIntent().getStringExtra("shopno"));
        if (!StringUtils.isEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if (!StringUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        getDataFromServer(Request.Method.POST, ServerUrl.getStockDataUrl, params, PurchaseInfoResp.class, response -> {
            stockInfoVO = response.getData();
            // The overlay is hidden on both paths before drawing. A failed stock request still
            // ends the loading state and shows whatever the earlier requests stored.
            dialogLl.setVisibility(View.GONE);
            reloadPurchase();
        }, error -> {
            dialogLl.setVisibility(View.GONE);
            reloadPurchase();
        });
    }

    private void reloadPurchase() {
        int num1 = 0;
        int num2 = 0;
        switch (selectIndex) {
            case 0:
                stockTimeTv.setVisibility(View.GONE);
                title1Tv.setText("成车入库量（辆）");
                title1RightTv.setText("成车平均单价（元）");
                title2Tv.setText("自行车（辆）");
                title3Tv.setText("电动车（辆）");
                title4Tv.setText("成车入库额（万元）");
                title5Tv.setText("商品入库额（万元）");


                num1 = purchaseInfoVO == null ? 0 : purchaseInfoVO.getTotalAmount();
                // The switch body is one block, so variables declared in case 0 stay in scope for
                // cases 1 and 2. Every case assigns each of them before reading it.
                int nums2 = purchaseInfoVO == null ? 0 : purchaseInfoVO.getBikeAmount();
                int num3 = purchaseInfoVO == null ? 0 : purchaseInfoVO.getElecAmount();
                // Commas are removed before parsing. Grouped text such as "1,234.5" becomes 1234.5
                // and is shown as 1234.50.
                BigDecimal nums1 = purchaseInfoVO == null || StringUtils.isEmpty(purchaseInfoVO.getReachPrice()) ? BigDecimal.ZERO : new BigDecimal(purchaseInfoVO.getReachPrice().replaceAll(",", ""));
                BigDecimal nums4 = purchaseInfoVO == null || StringUtils.isEmpty(purchaseInfoVO.getTotalPrice()) ? BigDecimal.ZERO : new BigDecimal(purchaseInfoVO.getTotalPrice().replaceAll(",", ""));
                BigDecimal nums5 = purchaseInfoVO == null || StringUtils.isEmpty(purchaseInfoVO.getPartPrice()) ?BigDecimal.ZERO : new BigDecimal(purchaseInfoVO.getPartPrice().replaceAll(",", ""));

                num1Tv.setText(num1 + "");
                // setScale with HALF_UP keeps two places: 2.345 shows as 2.35, and 7 shows as
                // 7.00.
                num1RightTv.setText(nums1.setScale(2, RoundingMode.HALF_UP) + "");
                num2Tv.setText(nums2 + "");
                num3Tv.setText(num3 + "");
                num4Tv.setText(nums4.setScale(2, RoundingMode.HALF_UP) + "");
                num5Tv.setText(nums5.setScale(2, RoundingMode.HALF_UP) + "");
                break;
            case 1:
                stockTimeTv.setVisibility(View.GONE);
                title1Tv.setText("成车销售量（辆）");
                title1RightTv.setText("成车平均单价（元）");
                title2Tv.setText("自行车（辆）");
                title3Tv.setText("电动车（辆）");
                title4Tv.setText("成车销售额（万元）");
                title5Tv.setText("商品销售额（万元）");

                // In this tab num2 holds the bike count and num1 the electric count. The summed
                // total goes in the first box.
                num2 = salesVO == null || salesVO.getBike() == null || StringUtils.isEmpty(salesVO.getBike().getSaleAmount()) ? 0 : Integer.parseInt(salesVO.getBike().getSaleAmount());
                num1 = salesVO == null || salesVO.getElec() == null || StringUtils.isEmpty(salesVO.getElec().getSaleAmount()) ? 0 : Integer.parseInt(salesVO.getElec().getSaleAmount());
                // The average-price slot here shows the saleReach value that initInfo stored as
                // the bike item's totalReach.
                nums1 = salesVO == null || salesVO.getBike() == null || StringUtils.isEmpty(salesVO.getBike().getTotalReach()) ? BigDecimal.ZERO : new BigDecimal(salesVO.getBike().getTotalReach().replaceAll(",", ""));
                nums4 = salesVO == null || salesVO.getBike() == null || StringUtils.isEmpty(salesVO.getBike().getSalePrice()) ? BigDecimal.ZERO : new BigDecimal(salesVO.getBike().getSalePrice().replaceAll(",", ""));
                nums5 = salesVO == null || salesVO.getGood() == null || StringUtils.isEmpty(salesVO.getGood().getSalePrice()) ? BigDecimal.ZERO : new BigDecimal(salesVO.getGood().getSalePrice().replaceAll(",", ""));

                // The int addition runs before the string append, so a bike count of 12 and an
                // electric count of 3 show as 15, not 123.
                num1Tv.setText(num2 + num1 + "");
                num1RightTv.setText(nums1.setScale(2, RoundingMode.HALF_UP) + "");
                num2Tv.setText(num2 + "");
                num3Tv.setText(num1 + "");
                num4Tv.setText(nums4.setScale(2, RoundingMode.HALF_UP) + "");
                num5Tv.setText(nums5.setScale(2, RoundingMode.HALF_UP) + "");
                break;
            case 2:
                stockTimeTv.setVisibility(View.VISIBLE);
                // The cut-off text comes from DateUtil.getCurrentDateString, not from the dates
                // passed to initInfo.
                stockTimeTv.setText("截止时间：" + DateUtil.getCurrentDateString());
                title1Tv.setText("成车库存量（辆）");
                title1RightTv.setText("成车平均单价（元）");
                title2Tv.setText("自行车（辆）");
                title3Tv.setText("电动车（辆）");
                title4Tv.setText("成车库存额（万元）");
                title5Tv.setText("商品库存额（万元）");

                // Same fields and formatting as case 0, read from the stock reply instead of the
                // purchase reply.
                num1 = stockInfoVO == null ? 0 : stockInfoVO.getTotalAmount();
                nums2 = stockInfoVO == null ? 0 : stockInfoVO.getBikeAmount();
                num3 = stockInfoVO == null ? 0 : stockInfoVO.getElecAmount();
                nums1 = stockInfoVO == null || StringUtils.isEmpty(stockInfoVO.getReachPrice()) ? BigDecimal.ZERO : new BigDecimal(stockInfoVO.getReachPrice().replaceAll(",", ""));
                nums4 = stockInfoVO == null || StringUtils.isEmpty(stockInfoVO.getTotalPrice()) ? BigDecimal.ZERO : new BigDecimal(stockInfoVO.getTotalPrice().replaceAll(",", ""));
                nums5 = stockInfoVO == null || StringUtils.isEmpty(stockInfoVO.getPartPrice()) ?BigDecimal.ZERO : new BigDecimal(stockInfoVO.getPartPrice().replaceAll(",", ""));

                num1Tv.setText(num1 + "");
                num1RightTv.setText(nums1.setScale(2, RoundingMode.HALF_UP) + "");
                num2Tv.setText(nums2 + "");
                num3Tv.setText(num3 + "");
                num4Tv.setText(nums4.setScale(2, RoundingMode.HALF_UP) + "");
                num5Tv.setText(nums5.setScale(2, RoundingMode.HALF_UP) + "");
                break;
        }

    }

}
