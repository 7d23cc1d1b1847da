/*
 * Drives the home dashboard. It lays out the header tabs by the organisation's nature code,
 * fetches the authority list, and then fans out requests for sales, QR binding, app sign-up,
 * purchase and customer-acquisition figures and for the to-do counters; taps go to web pages or
 * native screens. initData and onRoleChange start the flow, and onResume re-runs initAuth, whose
 * success calls reloadMainPageData. The shared field tabType decides which request and which panel
 * each statistics call fills, and groupCodes carries the store codes fetched for sbu and dealer
 * users into later calls. Statistics callbacks post message 1 to mHandler, which counts
 * completions in refreshCount and stops the refresh spinner after the fourth.
 */
package com.galbevel.opo.ui.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import cn.enjoytoday.shadow.ShadowLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galbevel.opo.AppApplication;
import com.galbevel.opo.R;
import com.galbevel.opo.adapter.MainButtonAdapter;
import com.galbevel.opo.adapter.MainViewPagerAdapter;
import com.galbevel.opo.bean.event.AuthChangeEvent;
import com.galbevel.opo.bean.event.ChangeRoleEvent;
import com.galbevel.opo.bean.event.ChangeWorkBenchEvent;
import com.galbevel.opo.bean.event.OnOpenWebEvent;
import com.galbevel.opo.bean.resp.AdverResp;
import com.galbevel.opo.bean.resp.ApkVersionResp;
import com.galbevel.opo.bean.resp.PurchaseResp;
import com.galbevel.opo.bean.resp.TaskNumResp;
import com.galbevel.opo.bean.resp.ToDoCarOrderNumResp;
import com.galbevel.opo.bean.resp.list.AuthListResp;
import com.galbevel.opo.bean.resp.list.MainBannerListResp;
import com.galbevel.opo.bean.resp.list.WorkBenchCommonListResp;
import com.galbevel.opo.bean.vo.ApkVersionVO;
import com.galbevel.opo.bean.vo.OrgVO;
import com.galbevel.opo.bean.vo.WorkBenchVO;
import com.galbevel.opo.component.DancingNumberView;
import com.galbevel.opo.listener.AlertListener;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.BaseFragment;
import com.galbevel.opo.ui.WebActivity;
import com.galbevel.opo.ui.dialog.MainAdverDialog;
import com.galbevel.opo.ui.dialog.MainUpgradeDialog;
import com.galbevel.opo.ui.qrcode.QrcodeActivity;
import com.galbevel.opo.ui.view.XHGridView;
import com.galbevel.opo.utils.AnimationUtils;
import com.galbevel.opo.utils.BuryUtils;
import com.galbevel.opo.utils.CacheUtils;
import com.galbevel.opo.utils.DateUtil;
import com.galbevel.opo.utils.DensityUtil;
import com.galbevel.opo.utils.StatusBarUtil;
import com.galbevel.opo.utils.StringUtils;
import com.galbevel.opo.utils.UpgradeUtils;
import com.galbevel.opo.utils.Utils;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.scwang.wave.MultiWaveHeader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every click on the bound views arrives in onClick, because bindListener registers this fragment
 * as the one View.OnClickListener for all of them.
 */
public class MainFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Headline figure. On the amount tabs it holds today's total amount and is animated through
     * setDuration, setFormat and dance. On the customer tab it holds the acquired-customer count
     * as plain text.
     */
    @BindView(R.id.num_tv)
    DancingNumberView numTv;
    @BindView(R.id.area_num_tv)
    TextView areaNumTv;
    @BindView(R.id.area_num_ll)
    LinearLayout areaNumLl;
    @BindView(R.id.area_btn)
    Button areaBtn;
    @BindView(R.id.suggest_num_tv)
    TextView suggestNumTv;
    @BindView(R.id.suggest_btn)
    Button suggestBtn;
    @BindView(R.id.suggest_num_ll)
    LinearLayout suggestNumLl;
    @BindView(R.id.guanhuai_num_ll)
    LinearLayout guanhuaiNumLl;
    @BindView(R.id.guanhuai_num_tv)
    TextView guanhuaiNumTv;
    @BindView(R.id.guanhuai_btn)
    Button guanhuaiBtn;
    @BindView(R.id.order_num_ll)
    LinearLayout orderNumLl;
    @BindView(R.id.order_num_tv)
    TextView orderNumTv;
    @BindView(R.id.order_btn)
    Button orderBtn;
    @BindView(R.id.third_order_num_tv)
    TextView thirdOrderNumTv;
    @BindView(R.id.third_order_num_ll)
    LinearLayout thirdOrderNumLl;
    @BindView(R.id.third_order_btn)
    Button thirdOrderBtn;
    @BindView(R.id.shenhe_num_tv)
    TextView shenheNumTv;
    @BindView(R.id.shenhe_num_ll)
    LinearLayout shenheNumLl;
    @BindView(R.id.shenhe_btn)
    Button shenheBtn;
    @BindView(R.id.task_num_ll)
    LinearLayout taskNumLl;
    @BindView(R.id.task_num_tv)
    TextView taskNumTv;
    @BindView(R.id.task_btn)
    Button taskBtn;
    @BindView(R.id.refresh_ll)
    LinearLayout refreshLl;
    @BindView(R.id.refresh_iv)
    ImageView refreshIv;
    @BindView(R.id.waveHeader)
    MultiWaveHeader waveHeader;
    @BindView(R.id.org_name_tv)
    TextView orgNameTv;
    @BindView(R.id.org_2_name_tv)
    TextView org2NameTv;
    @BindView(R.id.nickname_tv)
    TextView nicknameTv;
    @BindView(R.id.job_tv)
    TextView jobTv;
    @BindView(R.id.avatar_iv)
    SimpleDraweeView avatarIv;
    @BindView(R.id.store_info_ll)
    LinearLayout storeInfoLl;
    @BindView(R.id.rank_tv)
    TextView rankTv;
    @BindView(R.id.rank_ll)
    LinearLayout rankLl;
    @BindView(R.id.bike_sale_num_tv)
    TextView bikeSaleNumTv;
    @BindView(R.id.bike_sale_amount_tv)
    TextView bikeSaleAmountTv;
    @BindView(R.id.bike_price_tv)
    TextView bikePriceTv;
    @BindView(R.id.goods_sale_amount_tv)
    TextView goodsSaleAmountTv;
    @BindView(R.id.base_ll)
    LinearLayout baseLl;
    @BindView(R.id.todo_task_num_nav_tv)
    TextView todoTaskNumNavTv;
    @BindView(R.id.todo_task_num_tv)
    TextView todoTaskNumTv;
    @BindView(R.id.todo_task_content_tv)
    TextView todoTaskContentTv;
    @BindView(R.id.todo_task_rl)
    RelativeLayout todoTaskRl;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.qr_bind_tv)
    TextView qrBindTv;
    @BindView(R.id.qr_reach_tv)
    TextView qrReachTv;
    @BindView(R.id.qrcode_iv)
    ImageView qrcodeIv;
    @BindView(R.id.qrcode_ll)
    LinearLayout qrcodeLl;
    @BindView(R.id.search_code_rl)
    LinearLayout searchCodeRl;
    @BindView(R.id.app_user_add_tv)
    TextView appUserAddTv;
    @BindView(R.id.app_reach_tv)
    TextView appReachTv;
    @BindView(R.id.qrcode_reach_ll)
    LinearLayout qrcodeReachLl;
    @BindView(R.id.app_reach_ll)
    LinearLayout appReachLl;
    @BindView(R.id.unbind_car_rl)
    LinearLayout unbindCarRl;
    @BindView(R.id.bind_car_btn)
    RelativeLayout bindCarBtn;
    @BindView(R.id.goods_purchase_amount_tv)
    TextView goodsPurchaseAmountTv;
    @BindView(R.id.bike_purchase_amount_tv)
    TextView bikePurchaseAmountTv;
    @BindView(R.id.bike_purchase_count_tv)
    TextView bikePurchaseCountTv;
    /**
     * Unit label beside numTv. It switches between 元, 万元 and 人 to match what numTv shows, and is
     * rewritten when figures arrive, not only when the tab changes.
     */
    @BindView(R.id.danwei_tv)
    TextView danweiTv;
    @BindView(R.id.todo_order_tv)
    TextView todoOrderTv;
    @BindView(R.id.todo_order_btn)
    Button todoOrderBtn;
    @BindView(R.id.todo_order_ll)
    LinearLayout todoOrderLl;
    @BindView(R.id.service_order_num_ll)
    LinearLayout serviceOrderNumLl;
    @BindView(R.id.service_order_num_tv)
    TextView serviceOrderNumTv;
    @BindView(R.id.service_order_btn)
    Button serviceOrderBtn;
    @BindView(R.id.todo_ll)
    LinearLayout todoLl;
    @BindView(R.id.title4_tv)
    TextView title4Tv;
    @BindView(R.id.title5_tv)
    TextView title5Tv;
    @BindView(R.id.title6_tv)
    TextView title6Tv;
    @BindView(R.id.title7_tv)
    TextView title7Tv;
    @BindView(R.id.title1_tv)
    TextView title1Tv;
    @BindView(R.id.pager_view)
    RollPagerView pagerView;
    @BindView(R.id.top_back_view)
    View topBackView;
    /**
     * The three amount tabs (store, dealer, sbu) and the customer tab next to them. initLayout and
     * initAuth set their visibility and text, and changeTab sets which one is styled as selected.
     */
    @BindView(R.id.store_amount_item_tab_tv)
    TextView storeAmountItemTabTv;
    @BindView(R.id.dealer_amount_item_tab_tv)
    TextView dealerAmountItemTabTv;
    @BindView(R.id.sbu_amount_item_tab_tv)
    TextView sbuAmountItemTabTv;
    @BindView(R.id.main_statistic_ll)
    LinearLayout mainStatisticLl;
    @BindView(R.id.main_top_rl)
    RelativeLayout mainTopRl;
    @BindView(R.id.total_amount_tab_hsv)
    HorizontalScrollView totalAmountTabHsv;
    @BindView(R.id.total_amount_tab_ll)
    LinearLayout totalAmountTabLl;
    /**
     * Navigation background whose alpha follows the scroll position: 0 at the top of the page and
     * 1 after 190 px of scroll, when the statistics header is present.
     */
    @BindView(R.id.nav_background_iv)
    ImageView navBackgroundIv;
    @BindView(R.id.nav_rl)
    RelativeLayout navRl;
    @BindView(R.id.store_customer_item_tab_tv)
    TextView storeCustomerItemTabTv;
    @BindView(R.id.big_title_iv)
    ImageView bigTitleIv;
    @BindView(R.id.big_title_tv)
    TextView bigTitleTv;
    @BindView(R.id.repeat_customer_num_ll)
    LinearLayout repeatCustomerNumLl;
    @BindView(R.id.repeat_customer_num_tv)
    TextView repeatCustomerNumTv;
    @BindView(R.id.new_customer_num_tv)
    TextView newCustomerNumTv;
    @BindView(R.id.new_customer_lost_num_tv)
    TextView newCustomerLostNumTv;
    @BindView(R.id.new_customer_lost_rate_tv)
    TextView newCustomerLostRateTv;
    @BindView(R.id.new_customer_task_num_tv)
    TextView newCustomerTaskNumTv;
    @BindView(R.id.regist_customer_num_tv)
    TextView registCustomerNumTv;
    @BindView(R.id.regist_customer_lost_num_tv)
    TextView registCustomerLostNumTv;
    @BindView(R.id.regist_customer_lost_rate_tv)
    TextView registCustomerLostRateTv;
    @BindView(R.id.regist_customer_task_num_tv)
    TextView registCustomerTaskNumTv;
    @BindView(R.id.give_customer_total_tv)
    TextView giveCustomerTotalTv;
    @BindView(R.id.give_customer_num_tv)
    TextView giveCustomerNumTv;
    @BindView(R.id.give_customer_rate_tv)
    TextView giveCustomerRateTv;
    @BindView(R.id.give_customer_task_num_tv)
    TextView giveCustomerTaskNumTv;
    @BindView(R.id.create_user_total_tv)
    TextView createUserTotalTv;
    @BindView(R.id.create_customer_num_tv)
    TextView createCustomerNumTv;
    @BindView(R.id.delete_customer_rate_tv)
    TextView deleteCustomerRateTv;
    @BindView(R.id.create_user_task_num_tv)
    TextView createUserTaskNumTv;
    @BindView(R.id.main_customer_statistic_ll)
    LinearLayout mainCustomerStatisticLl;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.new_customer_question_iv)
    ImageView newCustomerQuestionIv;
    @BindView(R.id.new_customer_question_ll)
    LinearLayout newCustomerQuestionLl;
    @BindView(R.id.regist_customer_question_iv)
    ImageView registCustomerQuestionIv;
    @BindView(R.id.regist_customer_question_ll)
    LinearLayout registCustomerQuestionLl;
    @BindView(R.id.give_customer_question_iv)
    ImageView giveCustomerQuestionIv;
    @BindView(R.id.give_customer_question_ll)
    LinearLayout giveCustomerQuestionLl;
    @BindView(R.id.create_user_question_iv)
    ImageView createUserQuestionIv;
    @BindView(R.id.create_user_question_ll)
    LinearLayout createUserQuestionLl;
    /**
     * Grid of common workbench shortcuts, fed by btnAdapter once getCommonWorkBenchList returns.
     */
    @BindView(R.id.btn_gv)
    XHGridView btnGv;
    @BindView(R.id.regist_customer_ll)
    LinearLayout registCustomerLl;
    @BindView(R.id.nav_ll)
    LinearLayout navLl;
    @BindView(R.id.shadowLayout)
    ShadowLayout shadowLayout;
    @BindView(R.id.title8_tv)
    TextView title8Tv;
    @BindView(R.id.title9_tv)
    TextView title9Tv;
    /**
     * Number of statistics steps finished since the last reset. Only the refresh branch of onClick
     * and onRoleChange set it back to 0, so completions from onResume reloads add on top of the
     * previous count.
     */
    private int refreshCount = 0;
    private MainButtonAdapter btnAdapter;
    /**
     * Current statistics tab: sbu, dealer, store or storeCustomer. Only changeTab assigns it, and
     * it stays null until changeTab first runs. getPurchaseData and the base_ll click switch on or
     * call methods on it, and both throw NullPointerException on null, so initLayout or initAuth
     * must have chosen a tab first.
     */
    private String tabType;

    /**
     * Store codes returned by opoStoreListUrl for sbu and dealer users. reloadMainPageData and the
     * refresh click replace it with a new empty list before the request, and the response appends
     * to that list, so tab clicks made in between see no codes.
     */
    private List<String> groupCodes = new ArrayList<>();
    /**
     * Lock held while handleMessage reads and updates refreshCount.
     */
    private Object syncObj = new Object();

    /**
     * Message pump for the screen. what 1 marks one finished statistics step, and what 2 opens the
     * String in obj as a web page. The no-argument Handler constructor binds it to the looper of
     * the thread that creates the fragment, so handlers run there and may touch views.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 每个统计请求结束时计数，全部结束后停止刷新动画
                    synchronized (syncObj) {
                        refreshCount++;
                        Log.i("refreshCount", "" + refreshCount);
                        // Four completions end a refresh. A full reload posts five: one each from
                        // getSaleReachData, getQrBindData and getAppBindData, and two from
                        // getPurchaseData. The spinner therefore stops and the timestamp is
                        // written when the fourth arrives, and each later message rewrites the
                        // timestamp while the count stays at or above four.
                        if (refreshCount >= 4) {
                            timeTv.setText("统计截至：" + DateUtil.getCurrentDateString("yyyy/MM/dd HH:mm:ss"));
                            // Flickers the refresh area with the same 0.3f and 800 arguments used
                            // in initData. Making refreshLl clickable again re-enables the manual
                            // refresh that was disabled when loading started.
                            AnimationUtils.flicker(refreshLl, 0.3f, 800);
                            refreshLl.setClickable(true);
                            refreshIv.clearAnimation();
                        }
                    }
                    break;
                case 2:
                    // Only initData posts this message, with a 1000 ms delay, when a web path was
                    // cached before the screen opened.
                    WebActivity.startDline(mContext, (String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Filled with sbu, dealer and store by initList. initList appends without clearing, so each
     * call adds three more entries.
     */
    List<String> list = new ArrayList<>();

    @Override
    public void bindListener() {
        // Each listener below routes to onClick. The four question rows and their icons are
        // registered separately: onClick opens a customer list for a row and a tip popup for an
        // icon.
        storeInfoLl.setOnClickListener(this);
        todoTaskRl.setOnClickListener(this);
        qrcodeIv.setOnClickListener(this);
        searchCodeRl.setOnClickListener(this);
        unbindCarRl.setOnClickListener(this);
        bindCarBtn.setOnClickListener(this);
        taskBtn.setOnClickListener(this);
        orderBtn.setOnClickListener(this);
        thirdOrderBtn.setOnClickListener(this);
        guanhuaiBtn.setOnClickListener(this);
        serviceOrderBtn.setOnClickListener(this);
        shenheBtn.setOnClickListener(this);
        areaBtn.setOnClickListener(this);
        baseLl.setOnClickListener(this);
        refreshLl.setOnClickListener(this);
        shenheBtn.setOnClickListener(this);
        suggestBtn.setOnClickListener(this);
        todoOrderBtn.setOnClickListener(this);
        storeAmountItemTabTv.setOnClickListener(this);
        dealerAmountItemTabTv.setOnClickListener(this);
        sbuAmountItemTabTv.setOnClickListener(this);
        storeCustomerItemTabTv.setOnClickListener(this);
        newCustomerQuestionLl.setOnClickListener(this);
        newCustomerQuestionIv.setOnClickListener(this);
        registCustomerQuestionLl.setOnClickListener(this);
        registCustomerQuestionIv.setOnClickListener(this);
        giveCustomerQuestionLl.setOnClickListener(this);
        giveCustomerQuestionIv.setOnClickListener(this);
        createUserQuestionLl.setOnClickListener(this);
        createUserQuestionIv.setOnClickListener(this);

        // Fades in the navigation background while the page scrolls, but only for users holding
        // today_store_data or today_customer_acquisition. Without either, initAuth has already
        // fixed the alpha at 1 and scrolling leaves it there.
        scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            Log.i("scrollView", "y=" + scrollY);

            if (AppApplication.getInstance().hasAuth("today_store_data") ||
                    AppApplication.getInstance().hasAuth("today_customer_acquisition")) {
                // Adding 0.f makes the division below floating-point. Integer division would give
                // 0 for every scroll under 190 px and jump straight to 1.
                float y = scrollY + 0.f;

                // y除以渐变距离，得到一个alpha值
                float alpha = y / 190;
                // Capped at fully opaque. For example, scrollY 95 gives alpha 0.5, and scrollY 380
                // gives 2, which is clamped to 1.
                if (alpha > 1) {
                    alpha = 1;
                }

                // 给标题设置动态透明度，从而实现上滑渐变效果
                navBackgroundIv.setAlpha(alpha);
            }

        });
    }

    /**
     * Appends the three level codes in sbu, dealer, store order. initData calls it once, as its
     * final step.
     */
    private void initList(){
        list.add("sbu");
        list.add("dealer");
        list.add("store");
    }

    @Override
    public int getLayoutId() {
        // Every @BindView id in this class must exist in this layout for the bindings above to
        // resolve.
        return R.layout.fragment_first;
    }


    /**
     * 检测版本
     */
    private void checkVersion() {
        // Asks the server for the latest Android package. The home ad follows on every path except
        // a confirmed upgrade or a failed lookup of the app's own package, so the ad is never
        // shown on top of the upgrade dialog.
        Map<String, Object> map = new HashMap<>();
        map.put("platformCode", "Android");
        getDataFromServer(Request.Method.GET, ServerUrl.getApkVersionUrl, map, ApkVersionResp.class, new Response.Listener<ApkVersionResp>() {
            @Override
            public void onResponse(ApkVersionResp response) {
                if (response.getStatus() != 1) {
                    getAdver();
                } else {
                    try {
                        // 取得当前版本号
                        String versionName = mContext.getPackageManager().getPackageInfo("com.galbevel.opo", 0).versionName;
                        String[] version = versionName.split("\\.");
                        String[] newVersion = response.getData().getVersionName().split("\\.");

                        // Compares major, minor and patch numbers in turn. Installed 2.3.9 against
                        // server 2.4.0: the majors are equal and 3 < 4, so an update is offered.
                        // 2.4.0 against 2.4.0 fails all three tests and falls through to getAdver.
                        // Both names need at least three dot-separated integers, because only
                        // NameNotFoundException is caught here.
                        if (Integer.parseInt(version[0]) < Integer.parseInt(newVersion[0]) ||
                                Integer.parseInt(version[0]) == Integer.parseInt(newVersion[0]) && Integer.parseInt(version[1]) < Integer.parseInt(newVersion[1]) ||
                                Integer.parseInt(version[0]) == Integer.parseInt(newVersion[0]) && Integer.parseInt(version[1]) == Integer.parseInt(newVersion[1]) && Integer.parseInt(version[2]) < Integer.parseInt(newVersion[2])) {
                            // getCheckVerison holds the last version the user already answered. If
                            // it matches the offered version, the dialog is skipped, so each new
                            // version is offered only once.
                            if (AppApplication.getInstance().getCheckVerison().equals(response.getData().getVersionName())) {
                                getAdver();
                            } else {

                                // 更新
                                MainUpgradeDialog.build(response.getData(), new AlertListener() {
                                    @Override
                                    public void onConfirm() {
                                        AppApplication.getInstance().setCheckVersion(response.getData().getVersionName());
                                        // 更新
                                        upgrade(response.getData());
                                    }

                                    @Override
                                    public void onCancel() {
                                        AppApplication.getInstance().setCheckVersion(response.getData().getVersionName());
                                        getAdver();
                                    }
                                }).show(mContext.getSupportFragmentManager());


                            }
                        } else {
                            getAdver();
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed version request still moves on to the ad, so a network error does not
                // block it.
                getAdver();
            }
        });
    }

    /**
     * 下载新版本安装包
     */
    private void upgrade(ApkVersionVO bean) {
        // Passes the package URL from the version response to UpgradeUtils.downLoadApk, with the
        // host activity as context.
        UpgradeUtils upgradeUtils = new UpgradeUtils();
        upgradeUtils.downLoadApk(mContext, bean.getPackageUrl());
    }

    /**
     * 获取首页广告
     */
    private void getAdver() {
        // Requests ad type 1 for the current user id. A non-1 status or a network error ends
        // quietly without a dialog.
        Map<String, Object> map = new HashMap<>();
        map.put("adverType", "1");
        map.put("userId", AppApplication.getInstance().getUser_2().getId() + "");
        getDataFromServer(Request.Method.GET, ServerUrl.getAdverUrl, map, AdverResp.class, new Response.Listener<AdverResp>() {
            @Override
            public void onResponse(AdverResp response) {
                if(response.getStatus() !=1){
                    return;
                }

                // 弹出广告
                MainAdverDialog.build(response.getData(), new AlertListener() {
                    // Confirming an ad immediately requests the next one. Ads keep appearing one
                    // after another until the server stops returning status 1, a request fails, or
                    // the user cancels.
                    @Override
                    public void onConfirm() {
                        getAdver();
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show(mContext.getSupportFragmentManager());
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }
    /**
     * Sets tabType and restyles the four tabs so that only the chosen one uses textColor and
     * round10dp_top_white. The amount tabs also rename the headline and the first, fourth and
     * fifth titles to sales, wholesale or shipment wording. No data is requested here; callers
     * request figures afterwards, so the labels change before the numbers do.
     */
    private void changeTab(String tabType) {
        this.tabType = tabType;
        // Greys the customer tab up front. Every case below then sets all four tabs again, so only
        // the chosen tab ends up highlighted.
        storeCustomerItemTabTv.setTextColor(mContext.getResources().getColor(R.color.hintColor, null));
        storeCustomerItemTabTv.setBackgroundResource(R.drawable.round10dp_top_grey);
        switch (tabType) {
            case "store":
                bigTitleTv.setText("销售金额");
                bigTitleIv.setImageResource(R.drawable.icon_money);
                storeAmountItemTabTv.setTextColor(mContext.getResources().getColor(R.color.textColor, null));
                storeAmountItemTabTv.setBackgroundResource(R.drawable.round10dp_top_white);
                dealerAmountItemTabTv.setTextColor(mContext.getResources().getColor(R.color.hintColor, null));
                dealerAmountItemTabTv.setBackgroundResource(R.drawable.round10dp_top_grey);
                sbuAmountItemTabTv.setTextColor(mContext.getResources().getColor(R.color.hintColor, null));
                sbuAmountItemTabTv.setBackgroundResource(R.drawable.round10dp_top_grey);
                storeCustomerItemTabTv.setTextColor(mContext.getResources().getColor(R.color.hintColor, null));
                storeCustomerItemTabTv.setBackgroundResource(R.drawable.round10dp_top_grey);
                title1Tv.setText("成车销售量");
                title4Tv.setText("成车销售额");
                title5Tv.setText("商品销售额");
                break;
            case "dealer":
                bigTitleTv.setText("批发金额");
                bigTitleIv.setImageResource(R.drawable.icon_money);
                storeAmountItemTabTv.setTextColor(mContext.getResources().getColor(R.color.hintColor, null));
                storeAmountItemTabTv.setBackgroundResource(R.drawable.round10dp_top_grey);
                dealerAmountItemTabTv.setTextColor(mContext.getResources().getColor(R.color.textColor, null));
                dealerAmountItemTabTv.setBackgroundResource(R.drawable.round10dp_top_white);
                sbuAmountItemTabTv.setTextColor(mContext.getResources().getColor(R.color.hintColor, null));
                sbuAmountItemTabTv.setBackgroundResource(R.drawable.round10dp_top_grey);
                storeCustomerItemTabTv.setTextColor(mContext.getResources().getColor(R.color.hintColor, null));
                storeCustomerItemTabTv.setBackgroundResource(R.drawable.round10dp_top_grey);
                title1Tv.setText("成车批发量");
                title4Tv.setText("成车批发额");
                title5Tv.setText("商品批发额");
                break;
            case "sbu":
                bigTitleTv.setText("出货金额");
                bigTitleIv.setImageResource(R.drawable.icon_money);
                storeAmountItemTabTv.setTextColor(mContext.getResources().getColor(R.color.hintColor, null));
                storeAmountItemTabTv.setBackgroundResource(R.drawable.round10dp_top_grey);
                dealerAmountItemTabTv.setTextColor(mContext.getResources().getColor(R.color.hintColor, null));
                dealerAmountItemTabTv.setBackgroundResource(R.drawable.round10dp_top_grey);
                sbuAmountItemTabTv.setTextColor(mContext.getResources().getColor(R.color.textColor, null));
                sbuAmountItemTabTv.setBackgroundResource(R.drawable.round10dp_top_white);
                storeCustomerItemTabTv.setTextColor(mContext.getResources().getColor(R.color.hintColor, null));
                storeCustomerItemTabTv.setBackgroundResource(R.drawable.round10dp_top_grey);
                title1Tv.setText("成车出货量");
                title4Tv.setText("成车出货额");
                title5Tv.setText("商品出货额");
                break;
            // Any value other than store, dealer or sbu is treated as the customer tab, while
            // tabType keeps the exact value that was passed in.
            case "storeCustomer":
            default:
                storeAmountItemTabTv.setTextColor(mContext.getResources().getColor(R.color.hintColor, null));
                storeAmountItemTabTv.setBackgroundResource(R.drawable.round10dp_top_grey);
                dealerAmountItemTabTv.setTextColor(mContext.getResources().getColor(R.color.hintColor, null));
                dealerAmountItemTabTv.setBackgroundResource(R.drawable.round10dp_top_grey);
                sbuAmountItemTabTv.setTextColor(mContext.getResources().getColor(R.color.hintColor, null));
                sbuAmountItemTabTv.setBackgroundResource(R.drawable.round10dp_top_grey);
                storeCustomerItemTabTv.setTextColor(mContext.getResources().getColor(R.color.textColor, null));
                storeCustomerItemTabTv.setBackgroundResource(R.drawable.round10dp_top_white);


                bigTitleIv.setImageResource(R.drawable.icon_user_num);
                bigTitleTv.setText("获客人数");
                // The unit becomes 人 only in this case. The amount cases leave danweiTv alone;
                // their unit is written when the sales figures arrive.
                danweiTv.setText("人");
                repeatCustomerNumLl.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * 动态修改布局样式
     */
    private void initLayout() {
        // The status bar height is read once. The navigation row, the top background and the
        // header placeholder below are all sized as that height plus a fixed dp amount, so content
        // clears the status bar on any device.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(mContext);

        // 总金额的导航修改
        switch (AppApplication.getInstance().getOrg().getNatureCode()) {

            // sbu and master users see all three amount tabs and start on the sbu tab. The four
            // tabs are then set to 123 dp each.
            case "sbu":
            case "master":
                totalAmountTabLl.setVisibility(View.VISIBLE);
                storeAmountItemTabTv.setVisibility(View.VISIBLE);
                dealerAmountItemTabTv.setVisibility(View.VISIBLE);
                sbuAmountItemTabTv.setVisibility(View.VISIBLE);

                storeAmountItemTabTv.setText("门市经营数据");
                storeCustomerItemTabTv.setText("门市获客数据");

                changeTab("sbu");
                resetTabWidths();
                break;

            // dealer users lose the sbu tab and start on the dealer tab.
            case "dealer":
                totalAmountTabLl.setVisibility(View.VISIBLE);
                storeAmountItemTabTv.setVisibility(View.VISIBLE);
                dealerAmountItemTabTv.setVisibility(View.VISIBLE);
                sbuAmountItemTabTv.setVisibility(View.GONE);

                storeAmountItemTabTv.setText("门市经营数据");
                storeCustomerItemTabTv.setText("门市获客数据");

                changeTab("dealer");
                resetTabWidths();
                break;

            // store users keep only the store amount tab, renamed, and start on it. The store
            // amount tab and the customer tab share one 185 dp width so the two fill the row.
            case "store":
                totalAmountTabLl.setVisibility(View.VISIBLE);
                storeAmountItemTabTv.setVisibility(View.VISIBLE);
                dealerAmountItemTabTv.setVisibility(View.GONE);
                sbuAmountItemTabTv.setVisibility(View.GONE);

                storeAmountItemTabTv.setText("销售数据");
                storeCustomerItemTabTv.setText("获客数据");

                changeTab("store");

                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(DensityUtil.dip2px(mContext, 185), LinearLayout.LayoutParams.MATCH_PARENT);
                storeAmountItemTabTv.setLayoutParams(lp1);
                storeCustomerItemTabTv.setLayoutParams(lp1);
                break;

            // Any other nature code keeps the layout's tab visibility and does not call changeTab,
            // so on first load tabType is still null afterwards.
            default:
                resetTabWidths();
                break;
        }

        // Pads the navigation row down by the status bar plus 10 dp. The navigation row and the
        // top background then both take the status bar plus 65 dp; for example, a 72 px status bar
        // with dip2px(65) returning 195 gives 267 px.
        navLl.setPadding(0, statusBarHeight + DensityUtil.dip2px(mContext, 10), 0, 0);
        ViewGroup.LayoutParams layoutParams = navRl.getLayoutParams();
        layoutParams.height = statusBarHeight + DensityUtil.dip2px(mContext, 65);
        navRl.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams2 = topBackView.getLayoutParams();
        layoutParams2.height = statusBarHeight + DensityUtil.dip2px(mContext, 65);
        topBackView.setLayoutParams(layoutParams2);

        // The customer panel starts hidden. initAuth decides later whether it or the amount panel
        // is shown.
        mainCustomerStatisticLl.setVisibility(View.GONE);
        // Both branches give the header placeholder the status bar height plus 245 dp.
        if("store".equals(AppApplication.getInstance().getOrg().getNatureCode())){
            // 占位高度改变
            ViewGroup.LayoutParams lp = mainTopRl.getLayoutParams();
            lp.height = statusBarHeight + DensityUtil.dip2px(mContext, 245);
            mainTopRl.setLayoutParams(lp);
        }else{

            ViewGroup.LayoutParams lp = mainTopRl.getLayoutParams();
            lp.height = statusBarHeight + DensityUtil.dip2px(mContext, 245);
            mainTopRl.setLayoutParams(lp);
        }
    }

    /**
     * 四个数据 tab 统一设为 123dp 宽
     */
    private void resetTabWidths() {
        // All four tabs get the same width and fill the parent's height. Views set to GONE take no
        // space, so visibility alone decides how many tabs share the horizontal scroller.
        int width = DensityUtil.dip2px(mContext, 123);
        sbuAmountItemTabTv.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
        dealerAmountItemTabTv.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
        storeAmountItemTabTv.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
        storeCustomerItemTabTv.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void initData() {
        // Runs once the views are bound, and the order of steps matters. initLayout must set
        // tabType before any statistics request. onRoleChange(null) at the end starts the banners,
        // the workbench and initAuth, and initAuth's success loads the dashboard figures.
        AnimationUtils.flicker(refreshLl, 0.3f, 800);
        navBackgroundIv.setAlpha(0f);

        initLayout();

        // A web path cached before the screen opened is replayed through mHandler after 1000 ms.
        // The cache is then cleared so the page opens only once.
        if (!StringUtils.isEmpty(CacheUtils.getOpenWeb())) {
            Message message = new Message();
            message.what = 2;
            message.obj = CacheUtils.getOpenWeb();
            mHandler.sendMessageDelayed(message, 1000);

            // 清除缓存
            CacheUtils.setOpenWeb("");
        }

        // Disables refresh and spins the icon endlessly, one turn per 400 ms, until mHandler has
        // counted four finished statistics steps.
        refreshLl.clearAnimation();
        refreshLl.setClickable(false);

        // Rotates 0 to 360 degrees around 0.5f, 0.5f. The linear interpolator keeps the speed even
        // through each turn, so the repeating loop has no visible pause.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RESTART, 0.5f, Animation.RESTART, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        rotateAnimation.setDuration(400);//设置动画持续时间
        rotateAnimation.setRepeatCount(Animation.INFINITE);//设置重复次数
        refreshIv.startAnimation(rotateAnimation);

        // Starts the upgrade check, which then leads on to the home ad.
        checkVersion();

        // Adapter built with two false flags. getCommonWorkBenchList fills it later through
        // setList.
        btnAdapter = new MainButtonAdapter(mContext, false, false);
        btnGv.setAdapter(btnAdapter);

        // Banner hint dots are built from blue and white, pages autoplay every 5000 ms and each
        // change animates for 300 ms. getBannerList swaps the hint view once the banner count is
        // known.
        pagerView.setHintView(new ColorPointHintView(mContext, mContext.getResources().getColor(R.color.blue, null), Color.WHITE));
        pagerView.setPlayDelay(5000);
        pagerView.setAnimationDurtion(300);

        // Passing null tells onRoleChange this is the first load, so it skips running initLayout a
        // second time.
        onRoleChange(null);
        initList();
    }

    @Override
    public void onResume() {
        // Refreshes the avatar, organisation name and staff name from the current org, then
        // re-runs initAuth. As a result, every return to this screen re-fetches the authority list
        // and, on success, all dashboard figures.
        super.onResume();
        if (!StringUtils.isEmpty(AppApplication.getInstance().getOrg().getUserImage())) {
            avatarIv.setImageURI(Uri.parse(Utils.checkUrl(AppApplication.getInstance().getOrg().getUserImage())));
        }
        // store users see the organisation's short name; every other level sees the full name.
        if ("store".equals(AppApplication.getInstance().getOrg().getNatureCode())) {
            orgNameTv.setText(AppApplication.getInstance().getOrg().getShortName());
        } else {
            orgNameTv.setText(AppApplication.getInstance().getOrg().getName());
        }
        nicknameTv.setText(AppApplication.getInstance().getOrg().getStaffName());

        initAuth();
    }

    /**
     * 获取销售达率
     */
    private void getSaleReachData(List<String> selectIds) {
        // Routes by tabType. The customer tab loads acquisition figures, the store tab loads the
        // sale-reach request, and sbu or dealer tabs only count a finished step, because
        // getPurchaseData fills their sales fields. Each call sends exactly one message 1 to
        // mHandler, either at once or when its request ends.
        if ("storeCustomer".equals(tabType)) {
            danweiTv.setText("人");

            boolean isStoreManager = AppApplication.getInstance().getOrg().isStoreManager();
            // For store staff who are not managers, the store-registration card is hidden but
            // keeps its space (INVISIBLE). Everyone else sees it.
            registCustomerLl.setVisibility("store".equals(AppApplication.getInstance().getOrg().getNatureCode()) && !isStoreManager ? View.INVISIBLE : View.VISIBLE);
            queryAcquisitionOverview(selectIds);
        } else if(!"store".equals(tabType)){
            mHandler.sendEmptyMessage(1);
        }  else {
            // selectIds are joined with commas into codes, so [A01, A02] becomes A01,A02. A null
            // or empty list omits the key entirely.
            Map<String, String> map = new HashMap<>();
            map.put("role", AppApplication.getInstance().getOrg().getNatureCode());
            map.put("roleCode", AppApplication.getInstance().getOrg().getCode());
            map.put("dayType", "1");

            if (selectIds != null && selectIds.size() > 0) {
                map.put("codes", org.apache.commons.lang3.StringUtils.join(selectIds, ","));
            }

            danweiTv.setText("元");

            // Dashes mark the sales fields as loading until the response replaces them.
            bikeSaleNumTv.setText("-");
            bikeSaleAmountTv.setText("-");
            bikePriceTv.setText("-");
            goodsSaleAmountTv.setText("-");
            numTv.setText("-");
            getDataFromServer(Request.Method.POST, ServerUrl.getAppSaleReachUrl, map, JSONObject.class, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Counted before the status check, so a rejected request still lets the
                    // spinner stop.
                    mHandler.sendEmptyMessage(1);
                    if (response.optInt("status") != 1) {
                        showToast(response.optString("msg"));
                        return;
                    }

                    // 车辆
                    bikeSaleNumTv.setText("" + response.optJSONObject("data").optString("bikeAmount"));

                    bikeSaleAmountTv.setText("" + response.optJSONObject("data").optString("bikeSale"));

                    String reach = "" + response.optJSONObject("data").optString("saleReach");
                    // A reach of exactly 0 is shown as 0.00, matching the two-decimal look of the
                    // other values.
                    bikePriceTv.setText("0".equals(reach) ? "0.00" : reach);

                    // 商品
                    goodsSaleAmountTv.setText("" + response.optJSONObject("data").optString("good"));

                    // 总销售金额

                    BigDecimal bigDecimal = new BigDecimal(response.optJSONObject("data").optString("totalSale").replace(",", ""));

                    // Commas are stripped before parsing, so 1,234,567.89 becomes 1234567.89. From
                    // one million up, the value is divided by 10000, rounded half-up to two places
                    // and labelled 万元, giving 123.46. A missing totalSale yields an empty string,
                    // which the BigDecimal constructor rejects with NumberFormatException.
                    if (bigDecimal.doubleValue() >= 1000000) {
                        numTv.setText("" + bigDecimal.divide(new BigDecimal(10000), 2, BigDecimal.ROUND_HALF_UP).doubleValue());
                        numTv.setDuration(1000);
                        numTv.setFormat("%.2f");
                        numTv.dance();

                        danweiTv.setText("万元");
                    } else {
                        // Below one million, the comma-free string goes to numTv unchanged and is
                        // animated over 1000 ms with format %.2f, labelled 元.
                        numTv.setText(response.optJSONObject("data").optString("totalSale").replace(",", ""));
                        numTv.setDuration(1000);
                        numTv.setFormat("%.2f");
                        numTv.dance();

                        danweiTv.setText("元");
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    mHandler.sendEmptyMessage(1);
                }
            });
        }
    }


    /**
     * 获取二维码绑车
     */
    private void getQrBindData(List<String> selectIds) {
        // Loads today's QR-code binding count and reach with source 2. getAppBindData uses the
        // same role, roleCode, dayType and codes parameters and differs only in source 1, the URL
        // and the views it fills.
        Map<String, String> map = new HashMap<>();
        map.put("role", AppApplication.getInstance().getOrg().getNatureCode());
        map.put("roleCode", AppApplication.getInstance().getOrg().getCode());
        map.put("dayType", "1");
        map.put("source", "2");

        if (selectIds != null && selectIds.size() > 0) {
            map.put("codes", org.apache.commons.lang3.StringUtils.join(selectIds, ","));
        }

        // The reach placeholder keeps its percent sign so the label width barely changes when the
        // value lands.
        qrBindTv.setText("-");
        qrReachTv.setText("- %");
        getDataFromServer(Request.Method.POST, ServerUrl.getQRcodeReachUrl, map, JSONObject.class, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                mHandler.sendEmptyMessage(1);
                // This endpoint reports success in result rather than status, unlike the
                // sale-reach request.
                if (response.optInt("result") != 1) {
                    showToast(response.optString("msg"));
                    return;
                }

                // totalCount is shown as an integer (0 when absent), and reach is shown as
                // received with a percent sign appended.
                qrBindTv.setText("" + response.optInt("totalCount"));
                qrReachTv.setText(response.optString("reach") + "%");

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                mHandler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * 获取app拉新 达率
     */
    private void getAppBindData(List<String> selectIds) {
        // Same request shape as getQrBindData with source 1, filling the app sign-up count and
        // reach. It posts one completion message whether the request succeeds, is rejected or
        // fails.
        Map<String, String> map = new HashMap<>();
        map.put("role", AppApplication.getInstance().getOrg().getNatureCode());
        map.put("roleCode", AppApplication.getInstance().getOrg().getCode());
        map.put("dayType", "1");
        map.put("source", "1");

        if (selectIds != null && selectIds.size() > 0) {
            map.put("codes", org.apache.commons.lang3.StringUtils.join(selectIds, ","));
        }

        appUserAddTv.setText("-");
        appReachTv.setText("- %");
        getDataFromServer(Request.Method.POST, ServerUrl.getAppReachUrl, map, JSONObject.class, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                mHandler.sendEmptyMessage(1);
                if (response.optInt("result") != 1) {
                    showToast(response.optString("msg"));
                    return;
                }

                appUserAddTv.setText("" + response.optInt("totalCount"));
                appReachTv.setText(response.optString("reach") + "%");

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                mHandler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * 获取进销量
     */
    private void getPurchaseData() {
        // Sends two requests and therefore posts two completion messages. The stock-data request
        // fills the purchase figures; the purchase-sales request fills the sales fields, but only
        // when the tab is sbu or dealer.
        Map<String, String> map = new HashMap<>();
        map.put("role", AppApplication.getInstance().getOrg().getNatureCode());
        map.put("roleCode", AppApplication.getInstance().getOrg().getCode());
        // Codes narrow the stock request only when an sbu user views the dealer or store tab, or a
        // dealer user views the store tab. In every other combination no codes key is sent.
        if (("sbu".equals(AppApplication.getInstance().getOrg().getNatureCode()) &&
                ("dealer".equals(tabType) || "store".equals(tabType))) ||
                ("dealer".equals(AppApplication.getInstance().getOrg().getNatureCode()) && "store".equals(tabType))) {
            if (groupCodes != null && groupCodes.size() > 0) {
                map.put("codes", org.apache.commons.lang3.StringUtils.join(groupCodes, ","));
            }
        }
        // Start and end are both today's date, so both requests cover the current day only.
        map.put("startDate", DateUtil.getCurrentDateString("yyyy-MM-dd"));
        map.put("endDate", DateUtil.getCurrentDateString("yyyy-MM-dd"));

        // type：sbu 为 0，dealer 为 1，store 为 2
        switch (tabType) {
            case "sbu":
                map.put("type", "0");
                break;
            case "dealer":
                map.put("type", "1");
                break;
            case "store":
                map.put("type", "2");
                break;
        }

        // Purchase fields show dashes until the stock response arrives.
        bikePurchaseCountTv.setText("-");
        bikePurchaseAmountTv.setText("-");
        goodsPurchaseAmountTv.setText("-");
        getDataFromServer(Request.Method.POST, ServerUrl.getMainStockDataUrl, map, PurchaseResp.class, new Response.Listener<PurchaseResp>() {
            @Override
            public void onResponse(PurchaseResp response) {
                mHandler.sendEmptyMessage(1);

                // A missing bike or goods section or an empty value falls back to 0 for counts and
                // 0.00 for amounts; a price of exactly 0 also shows as 0.00.
                bikePurchaseCountTv.setText((response.getData().getBike() == null || StringUtils.isEmpty(response.getData().getBike().getAmount())) ? "0" : response.getData().getBike().getAmount());
                bikePurchaseAmountTv.setText((response.getData().getBike() == null || StringUtils.isEmpty(response.getData().getBike().getSuggestPrice()) || "0".equals(response.getData().getBike().getSuggestPrice())) ? "0.00" : response.getData().getBike().getSuggestPrice());
                goodsPurchaseAmountTv.setText((response.getData().getGood() == null || StringUtils.isEmpty(response.getData().getGood().getSuggestPrice()) || "0".equals(response.getData().getGood().getSuggestPrice())) ? "0.00" : response.getData().getGood().getSuggestPrice());
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                mHandler.sendEmptyMessage(1);
            }
        });


        // Unlike the stock request, this request attaches codes whenever groupCodes is non-empty,
        // whatever the tab.
        Map<String, String> map2 = new HashMap<>();
        map2.put("role", AppApplication.getInstance().getOrg().getNatureCode());
        map2.put("roleCode", AppApplication.getInstance().getOrg().getCode());
        if (groupCodes != null && groupCodes.size() > 0) {
            map2.put("codes", org.apache.commons.lang3.StringUtils.join(groupCodes, ","));
        }
        map2.put("startDate", DateUtil.getCurrentDateString("yyyy-MM-dd"));
        map2.put("endDate", DateUtil.getCurrentDateString("yyyy-MM-dd"));

        // type：sbu 为 0，dealer 为 1，store 为 2
        switch (tabType) {
            case "sbu":
                map2.put("type", "0");
                break;
            case "dealer":
                map2.put("type", "1");
                break;
            case "store":
                map2.put("type", "2");
                break;
        }

        // sbu and dealer tabs get their sales figures from this request, so those fields are reset
        // to dashes before it goes out. The store tab's fields are reset in getSaleReachData
        // instead.
        if(tabType == "dealer" || tabType == "sbu"){
            bikeSaleNumTv.setText("-");
            bikeSaleAmountTv.setText("-");
            bikePriceTv.setText("-");
            goodsSaleAmountTv.setText("-");
            numTv.setText("-");
        }
        getDataFromServer(Request.Method.POST, ServerUrl.getPurchaseSalesDataUrl, map2, PurchaseResp.class, new Response.Listener<PurchaseResp>() {
            @Override
            public void onResponse(PurchaseResp response) {
                mHandler.sendEmptyMessage(1);

                // Store and customer tabs ignore this response; getSaleReachData or
                // queryAcquisitionOverview fills their headline instead.
                switch (tabType) {
                    case "sbu":
                    case "dealer":
                        bikeSaleNumTv.setText(response.getData().getBike() == null ? "0" : response.getData().getBike().getSaleAmount());
                        bikeSaleAmountTv.setText((response.getData().getBike() == null || StringUtils.isEmpty(response.getData().getBike().getSalePrice())) ? "0" : response.getData().getBike().getSalePrice());

                        String reach = response.getData().getBike() == null || StringUtils.isEmpty(response.getData().getBike().getTotalReach()) || "0".equals(response.getData().getBike().getTotalReach()) ? "0.00" : response.getData().getBike().getTotalReach();
                        bikePriceTv.setText(reach);

                        goodsSaleAmountTv.setText((response.getData().getGood() == null || StringUtils.isEmpty(response.getData().getGood().getSalePrice())) ? "0" : response.getData().getGood().getSalePrice());

                        BigDecimal totalPrice;
                        // An empty total counts as zero. For example, 2,500,000 loses its commas,
                        // takes the one-million branch and is shown as 250.0 with 万元, while 84,000
                        // stays in 元 as 84000.0.
                        if (StringUtils.isEmpty(response.getData().getTotalPrice())) {
                            totalPrice = BigDecimal.ZERO;
                        } else {
                            totalPrice = new BigDecimal(response.getData().getTotalPrice().replaceAll(",", ""));
                        }
                        // 总销售金额
                        if (totalPrice.doubleValue() >= 1000000) {
                            numTv.setText("" + totalPrice.divide(new BigDecimal(10000), 2, BigDecimal.ROUND_HALF_UP).doubleValue());
                            numTv.setDuration(1000);
                            numTv.setFormat("%.2f");
                            numTv.dance();

                            danweiTv.setText("万元");
                        } else {
                            numTv.setText("" + totalPrice.doubleValue());
                            numTv.setDuration(1000);
                            numTv.setFormat("%.2f");
                            numTv.dance();

                            danweiTv.setText("元");
                        }
                        break;
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                mHandler.sendEmptyMessage(1);
            }
        });
    }


    /**
     * 获取销售排名
     */
    private void getSaleRankData() {
        // Requests the user's sales rank for today, sending isStore 1 for store users and 0
        // otherwise. It shows rank as received and posts one completion message like the other
        // statistics calls.
        Map<String, String> map = new HashMap<>();
        map.put("role", AppApplication.getInstance().getOrg().getNatureCode());
        map.put("roleCode", AppApplication.getInstance().getOrg().getCode());
        map.put("dayType", "1");
        map.put("isStore", ("store".equals(AppApplication.getInstance().getOrg().getNatureCode())) ? "1" : "0");

        getDataFromServer(Request.Method.POST, ServerUrl.getAllSaleRankUrl, map, JSONObject.class, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                mHandler.sendEmptyMessage(1);
                if (response.optInt("status") != 1) {
                    showToast(response.optString("msg"));
                    return;
                }

                rankTv.setText(response.optString("rank"));
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                mHandler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * 获客总概
     */
    private void queryAcquisitionOverview(List<String> selectIds) {
        // Loads today's customer-acquisition summary: the total goes to numTv and the rest to four
        // cards (net new, store registration, assigned, self-built). Every field is reset to a
        // dash first and the task badges are hidden, so any section missing from the response
        // keeps its dash.
        Map<String, String> map = new HashMap<>();
        map.put("role", AppApplication.getInstance().getOrg().getNatureCode());
        map.put("roleCode", AppApplication.getInstance().getOrg().getCode());

        String currentDate = DateUtil.getCurrentDateString("yyyy-MM-dd");
        map.put("startDate", currentDate);
        map.put("endDate", currentDate);

        // The session token is sent in the request body as well.
        map.put("token", AppApplication.getInstance().getToken());
        // Store staff who are not managers send is_employee 1 plus their staff_id. Store managers
        // send is_employee 0 and no staff id, and other levels send neither key.
        if("store".equals(AppApplication.getInstance().getOrg().getNatureCode())){
            boolean isStoreManager = AppApplication.getInstance().getOrg().isStoreManager();
            map.put("is_employee", !isStoreManager ? "1" : "0");
            if(!isStoreManager){
                map.put("staff_id", AppApplication.getInstance().getUser_2().getStaffId() +"");
            }
        }

        if (selectIds != null && selectIds.size() > 0) {
            map.put("codes", org.apache.commons.lang3.StringUtils.join(selectIds, ","));
        }

        numTv.setText("-");

        repeatCustomerNumTv.setText("-");
        newCustomerNumTv.setText("-");
        newCustomerLostNumTv.setText("-");
        newCustomerLostRateTv.setText("-");

        registCustomerNumTv.setText("-");
        registCustomerLostNumTv.setText("-");
        registCustomerLostRateTv.setText("-");

        giveCustomerTotalTv.setText("-");
        giveCustomerNumTv.setText("-");
        giveCustomerRateTv.setText("-");

        createUserTotalTv.setText("-");
        createCustomerNumTv.setText("-");
        deleteCustomerRateTv.setText("-");

        newCustomerTaskNumTv.setVisibility(View.GONE);
        registCustomerTaskNumTv.setVisibility(View.GONE);
        giveCustomerTaskNumTv.setVisibility(View.GONE);
        createUserTaskNumTv.setVisibility(View.GONE);
        // The request goes out after the reset, so numbers from an earlier tab or refresh never
        // sit beside new ones.
        getDataFromServer(Request.Method.POST, ServerUrl.queryAcquisitionOverviewUrl, map, JSONObject.class, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Counted before the status check, so a rejected response still moves the spinner
                // toward stopping.
                mHandler.sendEmptyMessage(1);
                if (response.optInt("status") != 1) {
                    showToast(response.optString("msg"));
                    return;
                }

                JSONObject data = response.optJSONObject("data");

                // A success without a data object leaves every field at its dash.
                if (data == null) {
                    return;
                }

                // 获客人数
                numTv.setText("" + data.optInt("totalCount"));

                // 拉新净增
                JSONObject newNetNewAcquisition = data.optJSONObject("netNewAcquisition");
                if (newNetNewAcquisition != null) {
                    // repeatNum feeds the row that is shown only on the customer tab. count and
                    // endNum are shown as integers, 0 when absent.
                    repeatCustomerNumTv.setText("" + newNetNewAcquisition.optInt("repeatNum"));
                    newCustomerNumTv.setText("" + newNetNewAcquisition.optInt("count"));
                    newCustomerLostNumTv.setText("" + newNetNewAcquisition.optInt("endNum"));

                    String delRate = newNetNewAcquisition.optString("delRate");
                    // An empty delRate falls back to 0.00%; any other value is shown as sent.
                    newCustomerLostRateTv.setText(StringUtils.isEmpty(delRate) ? "0.00%" : delRate);


                    // The task badge appears only when taskCount exists and is above 0; otherwise
                    // it stays hidden. The same rule is applied to each of the four cards.
                    if (newNetNewAcquisition.has("taskCount") && newNetNewAcquisition.optInt("taskCount") > 0) {
                        newCustomerTaskNumTv.setVisibility(View.VISIBLE);
                        newCustomerTaskNumTv.setText("" + newNetNewAcquisition.optInt("taskCount"));
                    } else {
                        newCustomerTaskNumTv.setVisibility(View.GONE);
                    }
                }

                // 门店注册
                JSONObject storeRegister = data.optJSONObject("storeRegister");
                if (storeRegister != null) {
                    // count and assignedCount are shown as integers (0 when absent), and an empty
                    // assignedRate shows as 0.00%.
                    registCustomerNumTv.setText("" + storeRegister.optInt("count"));
                    registCustomerLostNumTv.setText("" + storeRegister.optInt("assignedCount"));

                    String assignedRate = storeRegister.optString("assignedRate");
                    registCustomerLostRateTv.setText(StringUtils.isEmpty(assignedRate) ? "0.00%" : assignedRate);


                    if (storeRegister.has("taskCount") && storeRegister.optInt("taskCount") > 0) {
                        registCustomerTaskNumTv.setVisibility(View.VISIBLE);
                        registCustomerTaskNumTv.setText("" + storeRegister.optInt("taskCount"));
                    } else {
                        registCustomerTaskNumTv.setVisibility(View.GONE);
                    }
                }

                // 分配客户
                JSONObject assignedUsers = data.optJSONObject("assignedUsers");
                if (assignedUsers != null) {
                    // assignCustomerNum goes to the middle column, and receiveRate, defaulting to
                    // 0.00%, goes to the rate column.
                    giveCustomerTotalTv.setText("" + assignedUsers.optInt("count"));
                    giveCustomerNumTv.setText("" + assignedUsers.optInt("assignCustomerNum"));

                    String receiveRate = assignedUsers.optString("receiveRate");
                    giveCustomerRateTv.setText(StringUtils.isEmpty(receiveRate) ? "0.00%" : receiveRate);


                    if (assignedUsers.has("taskCount") && assignedUsers.optInt("taskCount") > 0) {
                        giveCustomerTaskNumTv.setVisibility(View.VISIBLE);
                        giveCustomerTaskNumTv.setText("" + assignedUsers.optInt("taskCount"));
                    } else {
                        giveCustomerTaskNumTv.setVisibility(View.GONE);
                    }
                }

                // 自建客户
                JSONObject selfBuilt = data.optJSONObject("selfBuilt");
                if (selfBuilt != null) {
                    // All three self-built values are written as integers, including deleteCount
                    // in deleteCustomerRateTv, so this card has no percent fallback.
                    createUserTotalTv.setText("" + selfBuilt.optInt("count"));
                    createCustomerNumTv.setText("" + selfBuilt.optInt("selfAllCount"));
                    deleteCustomerRateTv.setText("" + selfBuilt.optInt("deleteCount"));


                    if (selfBuilt.has("taskCount") && selfBuilt.optInt("taskCount") > 0) {
                        createUserTaskNumTv.setVisibility(View.VISIBLE);
                        createUserTaskNumTv.setText("" + selfBuilt.optInt("taskCount"));
                    } else {
                        createUserTaskNumTv.setVisibility(View.GONE);
                    }
                }


            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure still counts as a finished step before the toast is shown.
                mHandler.sendEmptyMessage(1);
                showToast("获客数据加载失败");
            }
        });
    }

    /**
     * 获取顾客列表Url
     *
     * @return 按当前角色拼接的客户列表地址
     */
    private String getCustomerListUrl(String activeTab) {
        // Picks the customer-list path by nature code. Store managers and other store staff get
        // different paths, and any other level keeps storeCustomerList. onClick passes activeTab
        // 0, 1, 2 or 3 depending on which card row or area was tapped.
        boolean isStoreManager;

        String url = "storeCustomerList";
        switch (AppApplication.getInstance().getOrg().getNatureCode()) {
            case "sbu":
                url = "storeCustomersbu";
                break;
            case "dealer":
                url = "storeCustomerdealer";
                break;
            case "store":
                isStoreManager = AppApplication.getInstance().getOrg().isStoreManager();
                url = isStoreManager ? "storeCustomerstore" : "customerdealerpeople";
                break;
        }
        // For example, a dealer with activeTab 3 gets scrmStoreCustomerBaseUrl +
        // storeCustomerdealer?activeTab=3&from_opo_app=1.
        url = ServerUrl.scrmStoreCustomerBaseUrl + url + "?activeTab=" + activeTab +"&from_opo_app=1";
        return url;
    }

    /**
     * Shows a focusable 300 dp popup below the tapped icon that explains the net-new figure for
     * the user's level. It closes on an outside touch.
     */
    private void showNewCustomerTip(View view) {
        // 创建一个PopWindow布局
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.popup_new_customer_tip, null);
        TextView tipContentTv = popupView.findViewById(R.id.tip_content_tv);
        // This national wording stays for any level other than sbu, dealer and store.
        String content = "全国所有门店的拉新净增客户总和";
        switch (AppApplication.getInstance().getOrg().getNatureCode()) {
            case "sbu":
                content = "销售中心所有门店的拉新净增客户总和";
                break;
            case "dealer":
                content = "一级所有门店的拉新净增客户总和";
                break;
            case "store":
                boolean isStoreManager = AppApplication.getInstance().getOrg().isStoreManager();
                content = isStoreManager ? "（门店通过企微活码或企微二维码加好友数）减去（门店流失的好友数）" :
                        "（店员通过企微活码或企微二维码加好友数）减去（店员流失的好友数）";
                break;
        }
        tipContentTv.setText(content);

        // 创建PopWindow 的实例，第一个参数是布局，第二个是宽，第三个是高，第四个控制是否获取焦点
        PopupWindow mPopWindow = new PopupWindow(popupView, DensityUtil.dip2px(mContext, 300), ViewGroup.LayoutParams.WRAP_CONTENT, true);         //设置PopWindow弹出窗体的背景
        mPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));         //设置点击外部可关闭
        mPopWindow.setOutsideTouchable(true);

        // 获取 view 在窗口中的位置
        int[] location = new int[2];
        view.getLocationInWindow(location);

        // 计算 PopupWindow 显示位置
        int popupWidth = DensityUtil.dip2px(mContext, 300);
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        int marginEnd = DensityUtil.dip2px(mContext, 10);

        // 计算 popup 在箭头下方居中的 x 坐标
        int x = location[0] + view.getWidth() / 2 - popupWidth / 2;
        // Clamps x between 10 dp and the screen width minus the popup width minus 10 dp. Example
        // with a 1080 px screen, a 900 px popup and a 30 px margin: an icon at 1000 px that is 60
        // px wide gives 1000 + 30 - 450 = 580, which is clamped to 150 so the popup stays on
        // screen.
        x = Math.max(marginEnd, Math.min(x, screenWidth - popupWidth - marginEnd));

        // y 坐标：放在 view 正下方，带 5dp 间距
        int y = location[1] + view.getHeight() + DensityUtil.dip2px(mContext, 5);

        // 显示 PopupWindow
        mPopWindow.showAtLocation(view, Gravity.NO_GRAVITY, x, y);
    }

    /**
     * Same popup mechanics as showNewCustomerTip, with a 200 dp width and the store-registration
     * explanation.
     */
    private void showRegistCustomerTip(View view) {
        // 创建一个PopWindow布局
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.popup_new_customer_tip, null);
        TextView tipContentTv = popupView.findViewById(R.id.tip_content_tv);
        String content = "全国所有门店的门店注册客户总和";
        switch (AppApplication.getInstance().getOrg().getNatureCode()) {
            case "sbu":
                content = "销售中心所有门店的门店注册客户总和";
                break;
            case "dealer":
                content = "一级所有门店的门店注册客户总和";
                break;
            case "store":
                boolean isStoreManager = AppApplication.getInstance().getOrg().isStoreManager();
                content = isStoreManager ? "设置当前门店为服务门店的注册会员及在当前门店产生消费的注册会员" :
                        "店长指派给当前店员的门店注册会员或设置当前店员为导购员的注册会员";
                break;
        }
        tipContentTv.setText(content);

        // 创建PopWindow 的实例，第一个参数是布局，第二个是宽，第三个是高，第四个控制是否获取焦点
        PopupWindow mPopWindow = new PopupWindow(popupView, DensityUtil.dip2px(mContext, 200), ViewGroup.LayoutParams.WRAP_CONTENT, true);         //设置PopWindow弹出窗体的背景
        mPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));         //设置点击外部可关闭
        mPopWindow.setOutsideTouchable(true);

        // 获取 view 在窗口中的位置
        int[] location = new int[2];
        view.getLocationInWindow(location);

        // 计算 PopupWindow 显示位置
        int popupWidth = DensityUtil.dip2px(mContext, 200);
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        int marginEnd = DensityUtil.dip2px(mContext, 10);

        // 计算 popup 在箭头下方居中的 x 坐标
        int x = location[0] + view.getWidth() / 2 - popupWidth / 2;
        // The clamp uses the 200 dp width here, so a narrower popup can sit closer to the right
        // edge before it is pushed left.
        x = Math.max(marginEnd, Math.min(x, screenWidth - popupWidth - marginEnd));

        // y 坐标：放在 view 正下方，带 5dp 间距
        int y = location[1] + view.getHeight() + DensityUtil.dip2px(mContext, 5);

        // 显示 PopupWindow
        mPopWindow.showAtLocation(view, Gravity.NO_GRAVITY, x, y);
    }

    /**
     * Explains the assigned-customer figure. Unlike the other three tips, it positions itself with
     * showAsDropDown relative to the icon instead of computing window coordinates.
     */
    private void showGiveCustomerTip(View view) {
        // 创建一个PopWindow布局
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.popup_new_customer_tip, null);
        TextView tipContentTv = popupView.findViewById(R.id.tip_content_tv);
        String content = "全国所有门店成功领取系统分配的客户数总和";
        switch (AppApplication.getInstance().getOrg().getNatureCode()) {
            case "sbu":
                content = "销售中心所有门店成功领取系统分配的客户数总和";
                break;
            case "dealer":
                content = "一级所有门店成功领取系统分配的客户数总和";
                break;
            case "store":
                boolean isStoreManager = AppApplication.getInstance().getOrg().isStoreManager();
                content = isStoreManager ? "门店成功领取（上级自动分配的客户数+根据客户关键行为自动分配的客户数+全渠道分配的客户数）" :
                        "店员成功领取（上级自动分配的客户数+根据客户关键行为自动分配的客户数+全渠道分配的客户数）";
                break;
        }
        tipContentTv.setText(content);

        // 创建PopWindow 的实例，第一个参数是布局，第二个是宽，第三个是高，第四个控制是否获取焦点
        PopupWindow mPopWindow = new PopupWindow(popupView, DensityUtil.dip2px(mContext, 300), ViewGroup.LayoutParams.WRAP_CONTENT, true);         //设置PopWindow弹出窗体的背景
        mPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));         //设置点击外部可关闭
        mPopWindow.setOutsideTouchable(true);         //设置箭头下方居中
        // The x offset centres the 300 dp popup under the icon, and the y offset drops it 5 dp. No
        // explicit edge clamping is done here, unlike the other tips.
        mPopWindow.showAsDropDown(view, view.getWidth() / 2 - DensityUtil.dip2px(mContext, 300 / 2), DensityUtil.dip2px(mContext, 5));
    }

    /**
     * Same as showRegistCustomerTip, explaining the self-built customer figure at 200 dp wide.
     */
    private void showCreateUserTip(View view) {
        // 创建一个PopWindow布局
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.popup_new_customer_tip, null);
        TextView tipContentTv = popupView.findViewById(R.id.tip_content_tv);
        String content = "全国所有门店自建客户的总和";
        switch (AppApplication.getInstance().getOrg().getNatureCode()) {
            case "sbu":
                content = "销售中心所有门店自建客户的总和";
                break;
            case "dealer":
                content = "一级所有门店自建客户的总和";
                break;
            case "store":
                boolean isStoreManager = AppApplication.getInstance().getOrg().isStoreManager();
                content = isStoreManager ? "（门店手动创建的客户数）减去（门店删除手动创建的客户数）" :
                        "（店员手动创建的客户数）减去（店员删除手动创建的客户数）";
                break;
        }
        tipContentTv.setText(content);

        // 创建PopWindow 的实例，第一个参数是布局，第二个是宽，第三个是高，第四个控制是否获取焦点
        PopupWindow mPopWindow = new PopupWindow(popupView, DensityUtil.dip2px(mContext, 200), ViewGroup.LayoutParams.WRAP_CONTENT, true);         //设置PopWindow弹出窗体的背景
        mPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));         //设置点击外部可关闭
        mPopWindow.setOutsideTouchable(true);

        // 获取 view 在窗口中的位置
        int[] location = new int[2];
        view.getLocationInWindow(location);

        // 计算 PopupWindow 显示位置
        int popupWidth = DensityUtil.dip2px(mContext, 200);
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        int marginEnd = DensityUtil.dip2px(mContext, 10);

        // 计算 popup 在箭头下方居中的 x 坐标
        int x = location[0] + view.getWidth() / 2 - popupWidth / 2;
        x = Math.max(marginEnd, Math.min(x, screenWidth - popupWidth - marginEnd));

        // y 坐标：放在 view 正下方，带 5dp 间距
        int y = location[1] + view.getHeight() + DensityUtil.dip2px(mContext, 5);

        // 显示 PopupWindow
        mPopWindow.showAtLocation(view, Gravity.NO_GRAVITY, x, y);
    }

    /**
     * 设置总待办数
     *
     * @param totalNum 待办总数
     */
    public synchronized void setTotalNum(int totalNum) {
        if (totalNum == 0) {
            todoTaskNumNavTv.setVisibility(View.GONE);
            todoTaskContentTv.setText("今日待完成事项，已全部完成！");
        } else {
            todoTaskNumNavTv.setVisibility(View.VISIBLE);
            todoTaskNumNavTv.setText("" + totalNum);
            todoTaskContentTv.setText("今日还有 " + totalNum + " 项目待完成任务，赶紧去完成吧~");
        }

        todoTaskNumTv.setText("" + totalNum);
    }

    /**
     * 获取待办数
     */
    private void getTaskNum() {
        // Loads the to-do counters and writes each one into its row. It then sums the counters
        // relevant to the user's level into a total, which reaches setTotalNum directly or through
        // getUsedCarNum.
        getDataFromServer(Request.Method.POST, ServerUrl.getTaskNumUrl, TaskNumResp.class, new Response.Listener<TaskNumResp>() {
            @Override
            public void onResponse(TaskNumResp response) {
                if (response.getStatus() == 1) {
                    int totalNum = 0;

                    // 计算总数
                    switch (AppApplication.getInstance().getOrg().getNatureCode()) {
                        // Which counters are added depends on the level. sbu adds task, approval
                        // and subordinate counts. dealer also adds third-party orders when
                        // third_shop is held. store adds task and care counts, plus shop,
                        // maintenance and third-party orders per authority. Any other level adds
                        // approval and subordinate counts. Example: a store with shop authority
                        // and 2 tasks, 3 shop orders and 1 care item gets 6.
                        case "sbu":
                            totalNum += response.getData().getTask_num();
                            totalNum += response.getData().getTo_do_num();
                            totalNum += response.getData().getNext_count();
                            break;
                        case "dealer":
                            totalNum += response.getData().getTask_num();
                            if(AppApplication.getInstance().hasAuth("third_shop")){
                                totalNum += response.getData().getTotal_orders_num();
                            }
                            totalNum += response.getData().getTo_do_num();
                            totalNum += response.getData().getNext_count();
                            break;
                        case "store":
                            totalNum += response.getData().getTask_num();
                            if(AppApplication.getInstance().hasAuth("shop")){
                                totalNum += response.getData().getShop_num();
                            }
                            if(AppApplication.getInstance().hasAuth("maintain")){
                                totalNum += response.getData().getMaintain_num();
                            }
                            if(AppApplication.getInstance().hasAuth("third_shop")){
                                totalNum += response.getData().getTotal_orders_num();
                            }
                            totalNum += response.getData().getCare_num();
                            break;
                        default:
                            totalNum += response.getData().getTo_do_num();
                            totalNum += response.getData().getNext_count();
                            break;
                    }


                    // Every counter is written to its row, including rows initAuth hid for this
                    // level.
                    taskNumTv.setText("" + response.getData().getTask_num());
                    orderNumTv.setText("" + response.getData().getShop_num());
                    thirdOrderNumTv.setText("" + response.getData().getTotal_orders_num());
                    serviceOrderNumTv.setText("" + response.getData().getMaintain_num());
                    guanhuaiNumTv.setText("" +  response.getData().getCare_num());
                    shenheNumTv.setText("" + response.getData().getTo_do_num());
                    areaNumTv.setText("" + response.getData().getNext_count());

                    // 任务待办
                    if (response.getData().getTask_num() == 0) {
                        // A zero count turns the button green with 已完成, and any other count turns
                        // it blue with 去完成. The same pattern repeats for every counter below.
                        taskBtn.setTextColor(mContext.getResources().getColor(R.color.green, null));
                        taskBtn.setBackgroundResource(R.drawable.frame2dp_green);
                        taskBtn.setText("已完成");
                    } else {
                        taskBtn.setTextColor(mContext.getResources().getColor(R.color.blue, null));
                        taskBtn.setBackgroundResource(R.drawable.frame2dp_blue);
                        taskBtn.setText("去完成");
                    }
                    // 订单待办
                    if (response.getData().getShop_num() == 0) {
                        orderBtn.setText("已完成");
                        orderBtn.setTextColor(mContext.getResources().getColor(R.color.green, null));
                        orderBtn.setBackgroundResource(R.drawable.frame2dp_green);
                    } else {
                        orderBtn.setTextColor(mContext.getResources().getColor(R.color.blue, null));
                        orderBtn.setBackgroundResource(R.drawable.frame2dp_blue);
                        orderBtn.setText("去完成");
                    }
                    // 售后待办
                    if (response.getData().getMaintain_num() == 0) {
                        serviceOrderBtn.setText("已完成");
                        serviceOrderBtn.setTextColor(mContext.getResources().getColor(R.color.green, null));
                        serviceOrderBtn.setBackgroundResource(R.drawable.frame2dp_green);
                    } else {
                        serviceOrderBtn.setTextColor(mContext.getResources().getColor(R.color.blue, null));
                        serviceOrderBtn.setBackgroundResource(R.drawable.frame2dp_blue);
                        serviceOrderBtn.setText("去完成");
                    }
                    // 三方订单待办
                    if (response.getData().getTotal_orders_num() == 0) {
                        thirdOrderBtn.setTextColor(mContext.getResources().getColor(R.color.green, null));
                        thirdOrderBtn.setBackgroundResource(R.drawable.frame2dp_green);
                        thirdOrderBtn.setText("已完成");
                    } else {
                        thirdOrderBtn.setTextColor(mContext.getResources().getColor(R.color.blue, null));
                        thirdOrderBtn.setBackgroundResource(R.drawable.frame2dp_blue);
                        thirdOrderBtn.setText("去完成");
                    }
                    // 关怀任务未完成
                    if (response.getData().getCare_num() == 0) {
                        guanhuaiBtn.setText("已完成");
                        guanhuaiBtn.setTextColor(mContext.getResources().getColor(R.color.green, null));
                        guanhuaiBtn.setBackgroundResource(R.drawable.frame2dp_green);
                    } else {
                        guanhuaiBtn.setTextColor(mContext.getResources().getColor(R.color.blue, null));
                        guanhuaiBtn.setBackgroundResource(R.drawable.frame2dp_blue);
                        guanhuaiBtn.setText("去完成");
                    }
                    // 审核未完成
                    if (response.getData().getTo_do_num() == 0) {
                        shenheBtn.setText("已完成");
                        shenheBtn.setTextColor(mContext.getResources().getColor(R.color.green, null));
                        shenheBtn.setBackgroundResource(R.drawable.frame2dp_green);
                    } else {
                        shenheBtn.setTextColor(mContext.getResources().getColor(R.color.blue, null));
                        shenheBtn.setBackgroundResource(R.drawable.frame2dp_blue);
                        shenheBtn.setText("去完成");
                    }

                    // 下级待办
                    if (response.getData().getNext_count() == 0) {
                        areaBtn.setText("已完成");
                        areaBtn.setTextColor(mContext.getResources().getColor(R.color.green, null));
                        areaBtn.setBackgroundResource(R.drawable.frame2dp_green);
                    } else {
                        areaBtn.setTextColor(mContext.getResources().getColor(R.color.blue, null));
                        areaBtn.setBackgroundResource(R.drawable.frame2dp_blue);
                        areaBtn.setText("去完成");
                    }

                    if("store".equals(AppApplication.getInstance().getOrg().getNatureCode())){
                        AppApplication.getInstance().hasAuth("giant_scrm");
                    }

                    // Store users holding usedcar get the used-car count added before the total is
                    // shown. Everyone else sees the total now.
                    if("store".equals(AppApplication.getInstance().getOrg().getNatureCode()) && AppApplication.getInstance().hasAuth("usedcar")){
                        getUsedCarNum(totalNum);
                    }else{
                        setTotalNum(totalNum);
                    }
                    return;
                }

                // Status 301 sends the user to ChangeRoleActivity flagged isFromLogin and finishes
                // the host activity. Nothing on this screen is updated after that.
                if (response.getStatus() == 301) {
                    Intent intent = new Intent(mContext, ChangeRoleActivity.class);
                    intent.putExtra("isFromLogin", true);
                    startActivity(intent);
                    mContext.finish();
                    return;
                }

                // Any other status shows the server message, and the to-do total is left
                // unchanged.
                showToast(response.getMsg());
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    /**
     * 获取建议数
     */
    private void getSuggestNum(int totalNum) {
        // Fetches the pending suggestion count for this shop code and restyles the suggestion
        // button by the same zero/non-zero rule as the other buttons. It adds the count to
        // totalNum and continues like getTaskNum: through getUsedCarNum for store users with
        // usedcar, otherwise straight to setTotalNum.
        Map<String, String> map = new HashMap<>();
        map.put("shopNo", AppApplication.getInstance().getOrg().getCode());
        getDataFromServer(Request.Method.GET, ServerUrl.getMainSuggestNumUrl, map, JSONObject.class, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response.optInt("status") == 1) {
                    suggestNumTv.setText("" + response.optInt("data"));
                    // 建议已全部处理
                    if (response.optInt("data") == 0) {
                        suggestBtn.setTextColor(mContext.getResources().getColor(R.color.green, null));
                        suggestBtn.setBackgroundResource(R.drawable.frame2dp_green);
                        suggestBtn.setText("已完成");
                    } else {
                        suggestBtn.setTextColor(mContext.getResources().getColor(R.color.blue, null));
                        suggestBtn.setBackgroundResource(R.drawable.frame2dp_blue);
                        suggestBtn.setText("去完成");
                    }

                    if("store".equals(AppApplication.getInstance().getOrg().getNatureCode()) && AppApplication.getInstance().hasAuth("usedcar")){
                        getUsedCarNum(totalNum + response.optInt("data"));
                    }else{
                        setTotalNum(totalNum + response.optInt("data"));
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    private void getUsedCarNum(int totalNum) {
        // Fetches the used-car to-do count, styles its button, and shows totalNum plus that count.
        // If the request fails, setTotalNum is not called and the previous total stays on screen.
        getDataFromServer(Request.Method.GET, ServerUrl.getUserCarTodoOrderNumUrl, ToDoCarOrderNumResp.class, new Response.Listener<ToDoCarOrderNumResp>() {
            @Override
            public void onResponse(ToDoCarOrderNumResp response) {

                // 总待完成待办
                int num = response.getData().getAll_count();
                todoOrderTv.setText(num + "");
                if (num == 0) {
                    todoOrderBtn.setTextColor(mContext.getResources().getColor(R.color.green, null));
                    todoOrderBtn.setBackgroundResource(R.drawable.frame2dp_green);
                    todoOrderBtn.setText("已完成");
                } else {
                    todoOrderBtn.setTextColor(mContext.getResources().getColor(R.color.blue, null));
                    todoOrderBtn.setBackgroundResource(R.drawable.frame2dp_blue);
                    todoOrderBtn.setText("去完成");
                }
                setTotalNum(totalNum + num);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * 获取常用工作台
     */
    private void getCommonWorkBenchList() {
        // Loads the user's common workbench entries and hands them to btnAdapter. A failed status
        // shows the server message and leaves the grid as it was.
        getDataFromServer(Request.Method.POST, ServerUrl.getCommonWorkBenchUrl, WorkBenchCommonListResp.class, new Response.Listener<WorkBenchCommonListResp>() {

            @Override
            public void onResponse(WorkBenchCommonListResp response) {
                if (response.getStatus() != 1) {
                    showToast(response.getMsg());
                    return;
                }

                // An extra WorkBenchVO built with true is appended after the server entries, so it
                // always sits last in the grid.
                response.getData().add(new WorkBenchVO(true));
                btnAdapter.setList(response.getData());
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        // 防止第一次事件未执行完 二次点击有其他一些影响，加上防抖动
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return;
        }
        // lastClickTime is shared by every view, so a tap on one control within 1000 ms of a tap
        // on another is dropped as well.
        lastClickTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.store_info_ll:
                // 跳转切换门店页面
                startActivity(new Intent(mContext, ChangeRoleActivity.class));
                break;
            case R.id.todo_task_rl:
                // 滚动到待办区域
                scrollView.smoothScrollTo(0, todoLl.getTop());
                break;
            case R.id.qrcode_iv:
                startActivity(new Intent(mContext, QrcodeActivity.class));
                break;
            // Records sale_manage_captcha and then opens the QR screen with type 2; bind_car_btn
            // below opens the same screen with type 1.
            case R.id.search_code_rl:
                BuryUtils.buryPoint("sale_manage_captcha");
                Intent intent3 = new Intent(mContext, QrcodeActivity.class);
                intent3.putExtra("type", 2);
                startActivity(intent3);
                break;
            case R.id.unbind_car_rl:
                // 跳转解绑车辆页面
                WebActivity.startDline(mContext, ServerUrl.qrcode_unbind_html, "sale_manage_bike_unbind");
                break;
            case R.id.bind_car_btn:
                BuryUtils.buryPoint("sale_manage_pos");
                // 进入扫码绑定车辆页面
                Intent intent1 = new Intent(mContext, QrcodeActivity.class);
                intent1.putExtra("type", 1);
                startActivity(intent1);
                break;
            case R.id.task_btn:
                // 跳转任务管理-任务列表
                WebActivity.startDline(mContext, ServerUrl.OPO_HTML + "opo-web/#/taskList?formPage=index");
                // The task_push point is recorded after the task list has been launched.
                Utils.buryPoint("task_push");
                break;
            case R.id.order_btn:
                // 跳转订单页面
                WebActivity.startDline(mContext, ServerUrl.mainOrderWebUrl, "shop");
                break;
            case R.id.third_order_btn:
                // 跳转三方订单页面
                WebActivity.startDline(mContext, ServerUrl.mainThirdOrderWebUrl, "third_shop");
                break;
            case R.id.todo_order_btn:
                // 跳转二手车待办页面
                WebActivity.startDline(mContext, ServerUrl.OPO_HTML + "opo-used/#/todoList?token=" + AppApplication.getInstance().getToken(), "usedcar");
                break;
            case R.id.guanhuai_btn:
                // 跳转关怀页面
                WebActivity.startDline(mContext, ServerUrl.CHAT_HTML + "index.php/care/index?tab=1","giant_scrm");
                break;
            case R.id.service_order_btn:
                // 跳转售后订单页面
                WebActivity.startDline(mContext, ServerUrl.mainServiceOrderWebUrl, "maintain");
                break;
            case R.id.shenhe_btn:
                // master and sbu users open the pending-review page; every other level opens the
                // dealer approval page.
                if ("master".equals(AppApplication.getInstance().getOrg().getNatureCode()) || "sbu".equals(AppApplication.getInstance().getOrg().getNatureCode())) {
                    // 跳转待审核页面
                    WebActivity.startDline(mContext, ServerUrl.OPO_HTML + "opo-web/#/waitCheckIndex");
                } else {
                    // 跳转经销商审核页面
                    WebActivity.startDline(mContext, ServerUrl.OPO_HTML + "opo-web/#/dealerapprove");
                }
                break;
            case R.id.area_btn:
                // 跳转订单列表页面
                WebActivity.startDline(mContext, ServerUrl.OPO_HTML + "opo/api.php/order/index.html?token=" + AppApplication.getInstance().getToken());
                break;
            case R.id.suggest_btn:
                // 跳转建议列表页面
                WebActivity.startDline(mContext, ServerUrl.OPO_HTML + "opo-scrm/#/suggestionList?token=" + AppApplication.getInstance().getToken(), "giant_scrm");
                break;
            case R.id.refresh_ll:

                // Manual refresh: restarts the spinner, resets refreshCount and disables the
                // button. It then repeats the data half of reloadMainPageData without reloading
                // the to-do counters.
                RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RESTART, 0.5f, Animation.RESTART, 0.5f);
                LinearInterpolator lin = new LinearInterpolator();
                rotateAnimation.setInterpolator(lin);
                rotateAnimation.setDuration(400);//设置动画持续时间
                rotateAnimation.setRepeatCount(Animation.INFINITE);//设置重复次数
                refreshIv.startAnimation(rotateAnimation);

                // Reset before any request, so this refresh counts its completions from zero.
                refreshCount = 0;
                refreshLl.clearAnimation();
                refreshLl.setClickable(false);

                // 获取部门集合
                groupCodes = new ArrayList<>();

                Map<String, String> map = new HashMap<>();
                map.put("access_code", "today_store_data");

                // sbu and dealer users first fetch their store codes. Any other level requests the
                // four statistics at once, with null ids and an empty groupCodes.
                switch (AppApplication.getInstance().getOrg().getNatureCode()) {
                    case "sbu":
                        map.put("select_nature_id", "3");
                        break;
                    case "dealer":
                        map.put("select_nature_id", "4");
                        break;
                    default:
                        getSaleReachData(null);
                        getQrBindData(null);
                        getAppBindData(null);
                        getPurchaseData();
                        return;
                }

                map.put("is_list", "0");
                getDataFromServer(Request.Method.POST, ServerUrl.opoStoreListUrl, map, JSONObject.class, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // On a non-1 status or a network error, none of the four statistics
                        // requests is sent.
                        if (response.optInt("status") != 1) {
                            return;
                        }

                        // Codes are appended to the freshly created groupCodes, and that same list
                        // is passed to every call. getPurchaseData reads the field itself and so
                        // sees the same codes.
                        JSONArray codes = response.optJSONArray("data");
                        for (int i = 0; i < codes.length(); i++) {
                            groupCodes.add(codes.optString(i));
                        }

                        getSaleReachData(groupCodes);
                        getQrBindData(groupCodes);
                        getAppBindData(groupCodes);
                        getPurchaseData();
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
                break;
            case R.id.base_ll:

                // On the customer tab, the data area opens the customer list at activeTab 0.
                // Otherwise it opens the data dashboard through an SSO link with a URL-encoded
                // return_url, using view_r 4 for store, 3 for dealer and 2 for anything else, plus
                // a matching authority code.
                if ("storeCustomer".equals(tabType)) {
                    WebActivity.startDline(mContext, getCustomerListUrl("0"));

                } else {
                    WebActivity.startWithCode(mContext,
                            ServerUrl.OPO_HTML + "data-kanban/#/sso/?token=" +
                                    AppApplication.getInstance().getToken() + "&return_url=" + Uri.encode(ServerUrl.OPO_HTML + "data-kanban/#/index?view_r=" +
                                    (tabType.equals("store") ? "4" : tabType.equals("dealer") ? "3" : "2")),
                            tabType.equals("store") ? "today_store_data" : (tabType.equals("dealer") ? "today_dealer_data" : "today_sales_center_data"));

                }
                break;
            case R.id.store_amount_item_tab_tv:
                // Each amount tab sets tabType, shows the amount panel and hides the customer
                // panel and repeat row. It then re-fetches purchase and sale data with the current
                // groupCodes. That posts three completion messages and does not reset
                // refreshCount.
                changeTab("store");

                mainCustomerStatisticLl.setVisibility(View.GONE);
                mainStatisticLl.setVisibility(View.VISIBLE);
                repeatCustomerNumLl.setVisibility(View.GONE);
                bigTitleIv.setImageResource(R.drawable.icon_money);

                getPurchaseData();
                getSaleReachData(groupCodes);
                break;
            case R.id.dealer_amount_item_tab_tv:
                changeTab("dealer");

                mainCustomerStatisticLl.setVisibility(View.GONE);
                mainStatisticLl.setVisibility(View.VISIBLE);
                repeatCustomerNumLl.setVisibility(View.GONE);
                bigTitleIv.setImageResource(R.drawable.icon_money);
                getPurchaseData();
                getSaleReachData(groupCodes);
                break;
            case R.id.sbu_amount_item_tab_tv:
                changeTab("sbu");

                mainCustomerStatisticLl.setVisibility(View.GONE);
                mainStatisticLl.setVisibility(View.VISIBLE);
                repeatCustomerNumLl.setVisibility(View.GONE);
                bigTitleIv.setImageResource(R.drawable.icon_money);
                getPurchaseData();
                getSaleReachData(groupCodes);
                break;
            case R.id.store_customer_item_tab_tv:
                // Applies the same tab styles changeTab would, then switches tabType and requests
                // acquisition figures through getSaleReachData.
                mainStatisticLl.setVisibility(View.GONE);
                mainCustomerStatisticLl.setVisibility(View.VISIBLE);

                sbuAmountItemTabTv.setTextColor(mContext.getResources().getColor(R.color.hintColor, null));
                sbuAmountItemTabTv.setBackgroundResource(R.drawable.round10dp_top_grey);
                dealerAmountItemTabTv.setTextColor(mContext.getResources().getColor(R.color.hintColor, null));
                dealerAmountItemTabTv.setBackgroundResource(R.drawable.round10dp_top_grey);
                storeAmountItemTabTv.setTextColor(mContext.getResources().getColor(R.color.hintColor, null));
                storeAmountItemTabTv.setBackgroundResource(R.drawable.round10dp_top_grey);
                storeCustomerItemTabTv.setTextColor(mContext.getResources().getColor(R.color.textColor, null));
                storeCustomerItemTabTv.setBackgroundResource(R.drawable.round10dp_top_white);

                changeTab("storeCustomer");
                getSaleReachData(groupCodes);
                break;
            case R.id.new_customer_question_ll:
                // Each card row opens the customer list on its own activeTab: 0 for net new, 3 for
                // registration, 1 for assigned and 2 for self-built. The icon inside each card
                // opens its tip popup instead.
                WebActivity.startDline(mContext, getCustomerListUrl("0"));
                break;
            case R.id.new_customer_question_iv:
                showNewCustomerTip(view);
                break;
            case R.id.regist_customer_question_ll:
                WebActivity.startDline(mContext, getCustomerListUrl("3"));
                break;
            case R.id.regist_customer_question_iv:
                showRegistCustomerTip(view);
                break;
            case R.id.give_customer_question_ll:
                WebActivity.startDline(mContext, getCustomerListUrl("1"));
                break;
            case R.id.give_customer_question_iv:
                showGiveCustomerTip(view);
                break;
            case R.id.create_user_question_ll:
                WebActivity.startDline(mContext, getCustomerListUrl("2"));
                break;
            case R.id.create_user_question_iv:
                showCreateUserTip(view);
                break;
        }
    }

    /**
     * Fetches the authority list, stores it app-wide and announces it with AuthChangeEvent. It
     * then rebuilds the to-do rows and the statistics tabs for the user's level and loads all
     * dashboard data. Only a successful response reaches reloadMainPageData, so a failed authority
     * request leaves the earlier figures on screen.
     */
    private void initAuth() {
        // 动态渲染界面数据
        // 获取权限
        Map<String, String> authMap = new HashMap<>();
        authMap.put("return_type", "2");
        authMap.put("level", "0");
        getDataFromServer(Request.Method.POST, ServerUrl.getAuthListUrl, authMap, AuthListResp.class, new Response.Listener<AuthListResp>() {

            @Override
            public void onResponse(AuthListResp response) {
                if (response.getStatus() == 1) {
                    AppApplication.getInstance().setAuthList(response.getData());
                    // setAuthList runs before every hasAuth check below, so the checks see the
                    // list just received.
                    EventBus.getDefault().post(new AuthChangeEvent());

                    // sbu shows the task, review and subordinate rows. dealer adds the third-party
                    // row when authorised. store shows the task and care rows, plus order,
                    // service, used-car and third-party rows per authority, and hides review and
                    // subordinate rows. Other levels show only the review and subordinate rows.
                    switch (AppApplication.getInstance().getOrg().getNatureCode()) {
                        case "sbu":
                            taskNumLl.setVisibility(View.VISIBLE);
                            orderNumLl.setVisibility(View.GONE);
                            serviceOrderNumLl.setVisibility(View.GONE);
                            todoOrderLl.setVisibility(View.GONE);
                            thirdOrderNumLl.setVisibility(View.GONE);
                            shenheNumLl.setVisibility(View.VISIBLE);
                            areaNumLl.setVisibility(View.VISIBLE);
                            guanhuaiNumLl.setVisibility(View.GONE);
                            break;
                        case "dealer":
                            taskNumLl.setVisibility(View.VISIBLE);
                            orderNumLl.setVisibility(View.GONE);
                            serviceOrderNumLl.setVisibility(View.GONE);
                            todoOrderLl.setVisibility(View.GONE);
                            if(AppApplication.getInstance().hasAuth("third_shop")){
                                thirdOrderNumLl.setVisibility(View.VISIBLE);
                            }else{
                                thirdOrderNumLl.setVisibility(View.GONE);
                            }
                            shenheNumLl.setVisibility(View.VISIBLE);
                            areaNumLl.setVisibility(View.VISIBLE);
                            guanhuaiNumLl.setVisibility(View.GONE);
                            break;
                        case "store":
                            // Store users see the QR block only when they hold sale_manage.
                            qrcodeLl.setVisibility(AppApplication.getInstance().hasAuth("sale_manage") ? View.VISIBLE : View.GONE);
                            taskNumLl.setVisibility(View.VISIBLE);
                            if(AppApplication.getInstance().hasAuth("shop")) {
                                orderNumLl.setVisibility(View.VISIBLE);
                            }else{
                                orderNumLl.setVisibility(View.GONE);
                            }

                            if(AppApplication.getInstance().hasAuth("maintain")) {
                                serviceOrderNumLl.setVisibility(View.VISIBLE);
                            }else{
                                serviceOrderNumLl.setVisibility(View.GONE);
                            }

                            AppApplication.getInstance().hasAuth("giant_scrm");
                            suggestNumLl.setVisibility(View.GONE);

                            if("store".equals(AppApplication.getInstance().getOrg().getNatureCode()) && AppApplication.getInstance().hasAuth("usedcar")) {
                                todoOrderLl.setVisibility(View.VISIBLE);
                            }else{
                                todoOrderLl.setVisibility(View.GONE);
                            }

                            if(AppApplication.getInstance().hasAuth("third_shop")) {
                                thirdOrderNumLl.setVisibility(View.VISIBLE);
                            }else{
                                thirdOrderNumLl.setVisibility(View.GONE);
                            }
                            shenheNumLl.setVisibility(View.GONE);
                            areaNumLl.setVisibility(View.GONE);
                            guanhuaiNumLl.setVisibility(View.VISIBLE);
                            break;
                        default:
                            taskNumLl.setVisibility(View.GONE);
                            orderNumLl.setVisibility(View.GONE);
                            serviceOrderNumLl.setVisibility(View.GONE);
                            thirdOrderNumLl.setVisibility(View.GONE);
                            shenheNumLl.setVisibility(View.VISIBLE);
                            areaNumLl.setVisibility(View.VISIBLE);
                            guanhuaiNumLl.setVisibility(View.GONE);
                            todoOrderLl.setVisibility(View.GONE);
                            break;
                    }


                    // 组装tab卡
                    storeAmountItemTabTv.setVisibility(AppApplication.getInstance().hasAuth("today_store_data") ? View.VISIBLE : View.GONE);
                    storeCustomerItemTabTv.setVisibility(AppApplication.getInstance().hasAuth("today_customer_acquisition") ? View.VISIBLE : View.GONE);

                    // Holding either statistics authority shows the header. Holding only the
                    // customer authority forces the customer tab, because the amount tab is
                    // hidden. The visibility of each panel and of the repeat row then follows
                    // tabType.
                    if (AppApplication.getInstance().hasAuth("today_store_data") || AppApplication.getInstance().hasAuth("today_customer_acquisition")) {
                        if(!AppApplication.getInstance().hasAuth("today_store_data")){
                            changeTab("storeCustomer");
                            storeCustomerItemTabTv.setTextColor(mContext.getResources().getColor(R.color.textColor, null));
                            storeCustomerItemTabTv.setBackgroundResource(R.drawable.round10dp_top_white);
                        }

                        mainStatisticLl.setVisibility(AppApplication.getInstance().hasAuth("today_store_data") && !"storeCustomer".equals(tabType) ? View.VISIBLE : View.GONE);
                        mainCustomerStatisticLl.setVisibility(AppApplication.getInstance().hasAuth("today_customer_acquisition") && "storeCustomer".equals(tabType) ? View.VISIBLE : View.GONE);
                        repeatCustomerNumLl.setVisibility(AppApplication.getInstance().hasAuth("today_customer_acquisition") && "storeCustomer".equals(tabType) ? View.VISIBLE : View.GONE);

                        mainTopRl.setVisibility(View.VISIBLE);
                        topBackView.setVisibility(View.GONE);

                        // 设置初始值 针对上滑导航栏发生 渐变
                        float y = scrollView.getScrollY() + 0.f;

                        // y除以渐变距离，得到一个alpha值
                        float alpha = y / 190;
                        // Same alpha rule as the scroll listener, applied to the current scroll
                        // position so the bar is already correct before the next scroll event.
                        if (alpha > 1) {
                            alpha = 1;
                        }

                        // 给标题设置动态透明度，从而实现上滑渐变效果
                        navBackgroundIv.setAlpha(alpha);
                    } else {
                        // With neither authority, the statistics header is hidden, a plain top
                        // background takes its place and the navigation bar is fully opaque.
                        mainTopRl.setVisibility(View.GONE);
                        mainStatisticLl.setVisibility(View.GONE);
                        topBackView.setVisibility(View.VISIBLE);

                        // 设置初始值 针对上滑导航栏发生 渐变
                        navBackgroundIv.setAlpha(1f);
                    }

                    // Runs only after the tabs are settled, so each statistics request sees the
                    // final tabType.
                    reloadMainPageData();
                } else {
                    showToast("获取权限失败" + response.getMsg());
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                showToast("获取权限失败");
            }
        });
    }

    private void reloadMainPageData() {
        // Loads the to-do counters first, then the statistics. sbu and dealer users fetch their
        // store codes under today_store_data and pass them on. Other levels call the four
        // statistics methods at once, with no codes and an empty groupCodes.
        getTaskNum();


        // 获取部门集合
        groupCodes = new ArrayList<>();

        Map<String, String> map = new HashMap<>();
        map.put("access_code", "today_store_data");

        switch (AppApplication.getInstance().getOrg().getNatureCode()) {
            case "sbu":
                map.put("select_nature_id", "3");
                break;
            case "dealer":
                map.put("select_nature_id", "4");
                break;
            default:
                getSaleReachData(null);
                getQrBindData(null);
                getAppBindData(null);
                getPurchaseData();
                return;
        }

        map.put("is_list", "0");
        getDataFromServer(Request.Method.POST, ServerUrl.opoStoreListUrl, map, JSONObject.class, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A rejected or failed store-list request means none of the statistics requests
                // below is sent.
                if (response.optInt("status") != 1) {
                    return;
                }

                JSONArray codes = response.optJSONArray("data");
                for (int i = 0; i < codes.length(); i++) {
                    groupCodes.add(codes.optString(i));
                }

                getSaleReachData(groupCodes);
                getQrBindData(groupCodes);
                getAppBindData(groupCodes);
                getPurchaseData();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWorkBenchChange(ChangeWorkBenchEvent event) {
        // Reloads the workbench grid whenever a ChangeWorkBenchEvent is posted. It is delivered on
        // the main thread, so it may update the adapter directly.
        getCommonWorkBenchList();
    }


    /**
     * Keeps the banner hidden until the list arrives, and keeps it hidden on a failed status or a
     * network error. With exactly one banner the hint dots use noneColor; otherwise they use blue,
     * as in initData.
     */
    private void getBannerList() {
        // 显示banner图
        pagerView.setVisibility(View.GONE);
        Map<String, String> map = new HashMap<>();
        map.put("skip_type", "9");
        map.put("skip_location", "14");
        map.put("is_plat", "0");
        getDataFromServer(Request.Method.POST, ServerUrl.getMainBannerListUrl, map, MainBannerListResp.class, new Response.Listener<MainBannerListResp>() {
            @Override
            public void onResponse(MainBannerListResp response) {
                if (response.getStatus() != 1) {
                    pagerView.setVisibility(View.GONE);
                    return;
                }

                pagerView.setHintView(new ColorPointHintView(mContext, mContext.getResources().getColor(response.getData().size() == 1 ? R.color.noneColor : R.color.blue, null), Color.WHITE));
                pagerView.setVisibility(View.VISIBLE);
                pagerView.setAdapter(new MainViewPagerAdapter(response.getData()));
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pagerView.setVisibility(View.GONE);
            }
        });


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoleChange(ChangeRoleEvent event) {
        // Rebuilds the screen for the current role: banners, workbench, header texts and job
        // title, and finally initAuth, which loads the data. With a null event (first load from
        // initData) initLayout is skipped because initData already ran it; a real event re-runs it
        // for the new nature code.
        getBannerList();

        if (event != null) {
            initLayout();
        }

        getCommonWorkBenchList();

        // Restarts the spinner and resets refreshCount, so the next four completions stop it.
        refreshLl.clearAnimation();
        refreshLl.setClickable(false);

        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RESTART, 0.5f, Animation.RESTART, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        rotateAnimation.setDuration(400);//设置动画持续时间
        rotateAnimation.setRepeatCount(Animation.INFINITE);//设置重复次数
        refreshIv.startAnimation(rotateAnimation);

        refreshCount = 0;

        if (!StringUtils.isEmpty(AppApplication.getInstance().getOrg().getUserImage())) {
            avatarIv.setImageURI(Uri.parse(Utils.checkUrl(AppApplication.getInstance().getOrg().getUserImage())));
        }
        if ("store".equals(AppApplication.getInstance().getOrg().getNatureCode())) {
            orgNameTv.setText(AppApplication.getInstance().getOrg().getShortName());
        } else {
            orgNameTv.setText(AppApplication.getInstance().getOrg().getName());
        }
        // The organisation code is shown in full-width brackets after the name.
        org2NameTv.setText("（" + AppApplication.getInstance().getOrg().getCode() + "）");
        nicknameTv.setText(AppApplication.getInstance().getOrg().getStaffName());

        // master users have no QR-binding or app sign-up rows; every other level shows both.
        if ("master".equals(AppApplication.getInstance().getOrg().getNatureCode())) {
            qrcodeReachLl.setVisibility(View.GONE);
            appReachLl.setVisibility(View.GONE);
        } else {
            qrcodeReachLl.setVisibility(View.VISIBLE);
            appReachLl.setVisibility(View.VISIBLE);
        }

        // 取第一个有岗位的组织显示岗位名称
        if (AppApplication.getInstance().getOrg().getOrgs() != null && AppApplication.getInstance().getOrg().getOrgs().size() > 0) {
            // Only the first org with a non-empty job list is used. If its first job name is empty
            // the job line is hidden; store orgs show the job name alone, and other orgs prefix it
            // with the org name in brackets.
            for (OrgVO org : AppApplication.getInstance().getOrg().getOrgs()) {
                if (org.getJobposts() != null && org.getJobposts().size() > 0) {
                    if (StringUtils.isEmpty(org.getJobposts().get(0).getJobpostName())) {
                        jobTv.setVisibility(View.GONE);
                    } else {
                        jobTv.setVisibility(View.VISIBLE);
                        if ("store".equals(org.getNatureCode())) {
                            jobTv.setText(org.getJobposts().get(0).getJobpostName());
                        } else {
                            jobTv.setText("【" + org.getOrgName() + "】" + org.getJobposts().get(0).getJobpostName()
                            );

                        }
                    }
                    break;
                }
            }
        }
        initAuth();

        // Non-store users never see the QR block. For store users, initAuth sets it from
        // sale_manage once its response arrives.
        if(!"store".equals(AppApplication.getInstance().getOrg().getNatureCode())) {
            qrcodeLl.setVisibility(View.GONE);
        }
    }

    /**
     * 打开web
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenWebEvent(OnOpenWebEvent event) {
        // Opens the path carried by the event and clears the cached path, so initData will not
        // open the same page again.
        WebActivity.startDline(mContext, event.getPath());

        // 清除缓存
        CacheUtils.setOpenWeb("");
    }

    @Override
    public boolean isEventBusOpen() {
        // Returns true; onWorkBenchChange, onRoleChange and onOpenWebEvent are the @Subscribe
        // handlers in this class.
        return true;
    }
}
