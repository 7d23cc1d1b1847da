/*
 * Connects a MainFragment's view fields to the views inside an inflated layout, using Butter
 * Knife's runtime helpers. The constructor looks up every id in the given source view, checks its
 * type and writes the result straight into the fragment's fields, so those fields must exist on
 * MainFragment and be reachable from this package. The object's only state is the fragment, which
 * it keeps until unbind is called. Unbind clears that reference and then nulls each field the
 * constructor set. Construction must come first, and unbind may follow at most once, since a
 * second call throws.
 */
package com.galbevel.opo.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.enjoytoday.shadow.ShadowLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galbevel.opo.R;
import com.galbevel.opo.component.DancingNumberView;
import com.galbevel.opo.ui.view.XHGridView;
import com.jude.rollviewpager.RollPagerView;
import com.scwang.wave.MultiWaveHeader;

/**
 * Implements Unbinder so the owner can hold it as that interface and release the views later
 * without knowing the concrete field list. One instance covers one fragment and one inflated view
 * tree.
 */
public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind. A null value here marks that unbinding
   * already happened, and unbind relies on it to reject a repeat call.
   */
  private MainFragment target;

  /**
   * Each lookup searches only inside source, so every id named below must be present in that view
   * tree. A failed lookup throws an IllegalStateException and stops the constructor partway:
   * fields assigned before it keep their views, the rest stay unchanged, and no binding object is
   * returned to call unbind on.
   */
  public MainFragment_ViewBinding(MainFragment target, View source) {
    // Stored before any lookup so the reference is in place for unbind.
    this.target = target;

    // findRequiredViewAsType finds the view by id and casts it to the class given; the quoted text
    // only labels the field in the error message. For example, if the layout lacked refresh_iv,
    // the exception would name field 'refreshIv' and nothing after this line would be bound.
    target.refreshIv = Utils.findRequiredViewAsType(source, R.id.refresh_iv, "field 'refreshIv'", ImageView.class);
    target.refreshLl = Utils.findRequiredViewAsType(source, R.id.refresh_ll, "field 'refreshLl'", LinearLayout.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.rankTv = Utils.findRequiredViewAsType(source, R.id.rank_tv, "field 'rankTv'", TextView.class);
    target.rankLl = Utils.findRequiredViewAsType(source, R.id.rank_ll, "field 'rankLl'", LinearLayout.class);
    // Cast to DancingNumberView, so the element with id num_tv in the layout must be that class or
    // a subclass. A plain TextView there would fail the type check at bind time, not later when
    // the fragment first uses the field.
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", DancingNumberView.class);
    target.baseLl = Utils.findRequiredViewAsType(source, R.id.base_ll, "field 'baseLl'", LinearLayout.class);
    target.mainTopRl = Utils.findRequiredViewAsType(source, R.id.main_top_rl, "field 'mainTopRl'", RelativeLayout.class);
    target.bikeSaleNumTv = Utils.findRequiredViewAsType(source, R.id.bike_sale_num_tv, "field 'bikeSaleNumTv'", TextView.class);
    target.qrBindTv = Utils.findRequiredViewAsType(source, R.id.qr_bind_tv, "field 'qrBindTv'", TextView.class);
    target.qrReachTv = Utils.findRequiredViewAsType(source, R.id.qr_reach_tv, "field 'qrReachTv'", TextView.class);
    target.appUserAddTv = Utils.findRequiredViewAsType(source, R.id.app_user_add_tv, "field 'appUserAddTv'", TextView.class);
    target.appReachTv = Utils.findRequiredViewAsType(source, R.id.app_reach_tv, "field 'appReachTv'", TextView.class);
    target.bikeSaleAmountTv = Utils.findRequiredViewAsType(source, R.id.bike_sale_amount_tv, "field 'bikeSaleAmountTv'", TextView.class);
    target.bikePriceTv = Utils.findRequiredViewAsType(source, R.id.bike_price_tv, "field 'bikePriceTv'", TextView.class);
    target.goodsSaleAmountTv = Utils.findRequiredViewAsType(source, R.id.goods_sale_amount_tv, "field 'goodsSaleAmountTv'", TextView.class);
    // The declared class decides the cast, not the field name: bind_car_btn is bound as a
    // RelativeLayout and search_code_rl as a LinearLayout. If the layout's element type changes
    // for either id, the field type in MainFragment and the class passed here must change with it.
    target.bindCarBtn = Utils.findRequiredViewAsType(source, R.id.bind_car_btn, "field 'bindCarBtn'", RelativeLayout.class);
    target.searchCodeRl = Utils.findRequiredViewAsType(source, R.id.search_code_rl, "field 'searchCodeRl'", LinearLayout.class);
    target.unbindCarRl = Utils.findRequiredViewAsType(source, R.id.unbind_car_rl, "field 'unbindCarRl'", LinearLayout.class);
    target.qrcodeLl = Utils.findRequiredViewAsType(source, R.id.qrcode_ll, "field 'qrcodeLl'", LinearLayout.class);
    // Bound as XHGridView, so the btnGv field in MainFragment must be a type that accepts that
    // class, or this assignment will not compile.
    target.btnGv = Utils.findRequiredViewAsType(source, R.id.btn_gv, "field 'btnGv'", XHGridView.class);
    target.todoTaskNumTv = Utils.findRequiredViewAsType(source, R.id.todo_task_num_tv, "field 'todoTaskNumTv'", TextView.class);
    target.todoTaskContentTv = Utils.findRequiredViewAsType(source, R.id.todo_task_content_tv, "field 'todoTaskContentTv'", TextView.class);
    // ShadowLayout comes from a third-party library, so the layout's element for shadowLayout must
    // be that same class or a subclass for the cast to pass.
    target.shadowLayout = Utils.findRequiredViewAsType(source, R.id.shadowLayout, "field 'shadowLayout'", ShadowLayout.class);
    target.taskNumTv = Utils.findRequiredViewAsType(source, R.id.task_num_tv, "field 'taskNumTv'", TextView.class);
    target.taskBtn = Utils.findRequiredViewAsType(source, R.id.task_btn, "field 'taskBtn'", Button.class);
    target.taskNumLl = Utils.findRequiredViewAsType(source, R.id.task_num_ll, "field 'taskNumLl'", LinearLayout.class);
    target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.order_num_tv, "field 'orderNumTv'", TextView.class);
    target.orderBtn = Utils.findRequiredViewAsType(source, R.id.order_btn, "field 'orderBtn'", Button.class);
    target.orderNumLl = Utils.findRequiredViewAsType(source, R.id.order_num_ll, "field 'orderNumLl'", LinearLayout.class);
    target.serviceOrderNumTv = Utils.findRequiredViewAsType(source, R.id.service_order_num_tv, "field 'serviceOrderNumTv'", TextView.class);
    target.serviceOrderBtn = Utils.findRequiredViewAsType(source, R.id.service_order_btn, "field 'serviceOrderBtn'", Button.class);
    target.serviceOrderNumLl = Utils.findRequiredViewAsType(source, R.id.service_order_num_ll, "field 'serviceOrderNumLl'", LinearLayout.class);
    target.thirdOrderNumTv = Utils.findRequiredViewAsType(source, R.id.third_order_num_tv, "field 'thirdOrderNumTv'", TextView.class);
    target.thirdOrderBtn = Utils.findRequiredViewAsType(source, R.id.third_order_btn, "field 'thirdOrderBtn'", Button.class);
    target.thirdOrderNumLl = Utils.findRequiredViewAsType(source, R.id.third_order_num_ll, "field 'thirdOrderNumLl'", LinearLayout.class);
    target.shenheNumTv = Utils.findRequiredViewAsType(source, R.id.shenhe_num_tv, "field 'shenheNumTv'", TextView.class);
    target.shenheBtn = Utils.findRequiredViewAsType(source, R.id.shenhe_btn, "field 'shenheBtn'", Button.class);
    target.shenheNumLl = Utils.findRequiredViewAsType(source, R.id.shenhe_num_ll, "field 'shenheNumLl'", LinearLayout.class);
    target.areaNumTv = Utils.findRequiredViewAsType(source, R.id.area_num_tv, "field 'areaNumTv'", TextView.class);
    target.areaBtn = Utils.findRequiredViewAsType(source, R.id.area_btn, "field 'areaBtn'", Button.class);
    target.areaNumLl = Utils.findRequiredViewAsType(source, R.id.area_num_ll, "field 'areaNumLl'", LinearLayout.class);
    target.guanhuaiNumTv = Utils.findRequiredViewAsType(source, R.id.guanhuai_num_tv, "field 'guanhuaiNumTv'", TextView.class);
    target.guanhuaiBtn = Utils.findRequiredViewAsType(source, R.id.guanhuai_btn, "field 'guanhuaiBtn'", Button.class);
    target.guanhuaiNumLl = Utils.findRequiredViewAsType(source, R.id.guanhuai_num_ll, "field 'guanhuaiNumLl'", LinearLayout.class);
    target.todoLl = Utils.findRequiredViewAsType(source, R.id.todo_ll, "field 'todoLl'", LinearLayout.class);
    // NestedScrollView is the AndroidX class, so the layout has to use
    // androidx.core.widget.NestedScrollView for this cast to succeed.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.navBackgroundIv = Utils.findRequiredViewAsType(source, R.id.nav_background_iv, "field 'navBackgroundIv'", ImageView.class);
    // SimpleDraweeView is Fresco's image view. The avatar_iv element in the layout must be that
    // type, not a plain ImageView.
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", SimpleDraweeView.class);
    target.orgNameTv = Utils.findRequiredViewAsType(source, R.id.org_name_tv, "field 'orgNameTv'", TextView.class);
    target.org2NameTv = Utils.findRequiredViewAsType(source, R.id.org_2_name_tv, "field 'org2NameTv'", TextView.class);
    target.jobTv = Utils.findRequiredViewAsType(source, R.id.job_tv, "field 'jobTv'", TextView.class);
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
    target.storeInfoLl = Utils.findRequiredViewAsType(source, R.id.store_info_ll, "field 'storeInfoLl'", LinearLayout.class);
    target.todoTaskNumNavTv = Utils.findRequiredViewAsType(source, R.id.todo_task_num_nav_tv, "field 'todoTaskNumNavTv'", TextView.class);
    target.todoTaskRl = Utils.findRequiredViewAsType(source, R.id.todo_task_rl, "field 'todoTaskRl'", RelativeLayout.class);
    target.qrcodeIv = Utils.findRequiredViewAsType(source, R.id.qrcode_iv, "field 'qrcodeIv'", ImageView.class);
    target.navLl = Utils.findRequiredViewAsType(source, R.id.nav_ll, "field 'navLl'", LinearLayout.class);
    target.navRl = Utils.findRequiredViewAsType(source, R.id.nav_rl, "field 'navRl'", RelativeLayout.class);
    target.danweiTv = Utils.findRequiredViewAsType(source, R.id.danwei_tv, "field 'danweiTv'", TextView.class);
    target.qrcodeReachLl = Utils.findRequiredViewAsType(source, R.id.qrcode_reach_ll, "field 'qrcodeReachLl'", LinearLayout.class);
    target.appReachLl = Utils.findRequiredViewAsType(source, R.id.app_reach_ll, "field 'appReachLl'", LinearLayout.class);
    // The only lookup without a type: findRequiredView returns a plain View. Any kind of view with
    // this id satisfies it, as long as one exists in source.
    target.topBackView = Utils.findRequiredView(source, R.id.top_back_view, "field 'topBackView'");
    target.mainStatisticLl = Utils.findRequiredViewAsType(source, R.id.main_statistic_ll, "field 'mainStatisticLl'", LinearLayout.class);
    // MultiWaveHeader and, further down, RollPagerView come from third-party libraries. The
    // layout's elements for waveHeader and pager_view must be those classes or subclasses.
    target.waveHeader = Utils.findRequiredViewAsType(source, R.id.waveHeader, "field 'waveHeader'", MultiWaveHeader.class);
    target.sbuAmountItemTabTv = Utils.findRequiredViewAsType(source, R.id.sbu_amount_item_tab_tv, "field 'sbuAmountItemTabTv'", TextView.class);
    target.dealerAmountItemTabTv = Utils.findRequiredViewAsType(source, R.id.dealer_amount_item_tab_tv, "field 'dealerAmountItemTabTv'", TextView.class);
    target.storeAmountItemTabTv = Utils.findRequiredViewAsType(source, R.id.store_amount_item_tab_tv, "field 'storeAmountItemTabTv'", TextView.class);
    target.totalAmountTabLl = Utils.findRequiredViewAsType(source, R.id.total_amount_tab_ll, "field 'totalAmountTabLl'", LinearLayout.class);
    target.goodsPurchaseAmountTv = Utils.findRequiredViewAsType(source, R.id.goods_purchase_amount_tv, "field 'goodsPurchaseAmountTv'", TextView.class);
    target.bikePurchaseCountTv = Utils.findRequiredViewAsType(source, R.id.bike_purchase_count_tv, "field 'bikePurchaseCountTv'", TextView.class);
    target.bikePurchaseAmountTv = Utils.findRequiredViewAsType(source, R.id.bike_purchase_amount_tv, "field 'bikePurchaseAmountTv'", TextView.class);
    // The title fields skip numbers 2 and 3. Each lookup stands alone, so the gap changes nothing
    // here, and no ids title2_tv or title3_tv are bound by this class.
    target.title1Tv = Utils.findRequiredViewAsType(source, R.id.title1_tv, "field 'title1Tv'", TextView.class);
    target.title4Tv = Utils.findRequiredViewAsType(source, R.id.title4_tv, "field 'title4Tv'", TextView.class);
    target.title5Tv = Utils.findRequiredViewAsType(source, R.id.title5_tv, "field 'title5Tv'", TextView.class);
    target.title6Tv = Utils.findRequiredViewAsType(source, R.id.title6_tv, "field 'title6Tv'", TextView.class);
    target.title7Tv = Utils.findRequiredViewAsType(source, R.id.title7_tv, "field 'title7Tv'", TextView.class);
    target.title8Tv = Utils.findRequiredViewAsType(source, R.id.title8_tv, "field 'title8Tv'", TextView.class);
    target.title9Tv = Utils.findRequiredViewAsType(source, R.id.title9_tv, "field 'title9Tv'", TextView.class);
    target.bigTitleTv = Utils.findRequiredViewAsType(source, R.id.big_title_tv, "field 'bigTitleTv'", TextView.class);
    target.suggestNumTv = Utils.findRequiredViewAsType(source, R.id.suggest_num_tv, "field 'suggestNumTv'", TextView.class);
    target.suggestBtn = Utils.findRequiredViewAsType(source, R.id.suggest_btn, "field 'suggestBtn'", Button.class);
    target.suggestNumLl = Utils.findRequiredViewAsType(source, R.id.suggest_num_ll, "field 'suggestNumLl'", LinearLayout.class);
    target.todoOrderTv = Utils.findRequiredViewAsType(source, R.id.todo_order_tv, "field 'todoOrderTv'", TextView.class);
    target.todoOrderBtn = Utils.findRequiredViewAsType(source, R.id.todo_order_btn, "field 'todoOrderBtn'", Button.class);
    target.todoOrderLl = Utils.findRequiredViewAsType(source, R.id.todo_order_ll, "field 'todoOrderLl'", LinearLayout.class);
    target.pagerView = Utils.findRequiredViewAsType(source, R.id.pager_view, "field 'pagerView'", RollPagerView.class);
    target.storeCustomerItemTabTv = Utils.findRequiredViewAsType(source, R.id.store_customer_item_tab_tv, "field 'storeCustomerItemTabTv'", TextView.class);
    target.mainCustomerStatisticLl = Utils.findRequiredViewAsType(source, R.id.main_customer_statistic_ll, "field 'mainCustomerStatisticLl'", LinearLayout.class);
    target.newCustomerNumTv = Utils.findRequiredViewAsType(source, R.id.new_customer_num_tv, "field 'newCustomerNumTv'", TextView.class);
    target.newCustomerLostNumTv = Utils.findRequiredViewAsType(source, R.id.new_customer_lost_num_tv, "field 'newCustomerLostNumTv'", TextView.class);
    target.newCustomerLostRateTv = Utils.findRequiredViewAsType(source, R.id.new_customer_lost_rate_tv, "field 'newCustomerLostRateTv'", TextView.class);
    target.registCustomerNumTv = Utils.findRequiredViewAsType(source, R.id.regist_customer_num_tv, "field 'registCustomerNumTv'", TextView.class);
    target.registCustomerLostNumTv = Utils.findRequiredViewAsType(source, R.id.regist_customer_lost_num_tv, "field 'registCustomerLostNumTv'", TextView.class);
    target.registCustomerLostRateTv = Utils.findRequiredViewAsType(source, R.id.regist_customer_lost_rate_tv, "field 'registCustomerLostRateTv'", TextView.class);
    target.giveCustomerTotalTv = Utils.findRequiredViewAsType(source, R.id.give_customer_total_tv, "field 'giveCustomerTotalTv'", TextView.class);
    target.giveCustomerNumTv = Utils.findRequiredViewAsType(source, R.id.give_customer_num_tv, "field 'giveCustomerNumTv'", TextView.class);
    target.giveCustomerRateTv = Utils.findRequiredViewAsType(source, R.id.give_customer_rate_tv, "field 'giveCustomerRateTv'", TextView.class);
    target.createUserTotalTv = Utils.findRequiredViewAsType(source, R.id.create_user_total_tv, "field 'createUserTotalTv'", TextView.class);
    target.createCustomerNumTv = Utils.findRequiredViewAsType(source, R.id.create_customer_num_tv, "field 'createCustomerNumTv'", TextView.class);
    target.deleteCustomerRateTv = Utils.findRequiredViewAsType(source, R.id.delete_customer_rate_tv, "field 'deleteCustomerRateTv'", TextView.class);
    // The question icons and their LinearLayouts further down come in four matching sets: new,
    // regist, give and createUser. Keep the sets in step when adding or removing one, here and in
    // unbind.
    target.newCustomerQuestionIv = Utils.findRequiredViewAsType(source, R.id.new_customer_question_iv, "field 'newCustomerQuestionIv'", ImageView.class);
    target.registCustomerQuestionIv = Utils.findRequiredViewAsType(source, R.id.regist_customer_question_iv, "field 'registCustomerQuestionIv'", ImageView.class);
    target.giveCustomerQuestionIv = Utils.findRequiredViewAsType(source, R.id.give_customer_question_iv, "field 'giveCustomerQuestionIv'", ImageView.class);
    target.createUserQuestionIv = Utils.findRequiredViewAsType(source, R.id.create_user_question_iv, "field 'createUserQuestionIv'", ImageView.class);
    target.bigTitleIv = Utils.findRequiredViewAsType(source, R.id.big_title_iv, "field 'bigTitleIv'", ImageView.class);
    target.repeatCustomerNumLl = Utils.findRequiredViewAsType(source, R.id.repeat_customer_num_ll, "field 'repeatCustomerNumLl'", LinearLayout.class);
    target.repeatCustomerNumTv = Utils.findRequiredViewAsType(source, R.id.repeat_customer_num_tv, "field 'repeatCustomerNumTv'", TextView.class);
    target.newCustomerQuestionLl = Utils.findRequiredViewAsType(source, R.id.new_customer_question_ll, "field 'newCustomerQuestionLl'", LinearLayout.class);
    target.registCustomerQuestionLl = Utils.findRequiredViewAsType(source, R.id.regist_customer_question_ll, "field 'registCustomerQuestionLl'", LinearLayout.class);
    target.giveCustomerQuestionLl = Utils.findRequiredViewAsType(source, R.id.give_customer_question_ll, "field 'giveCustomerQuestionLl'", LinearLayout.class);
    target.createUserQuestionLl = Utils.findRequiredViewAsType(source, R.id.create_user_question_ll, "field 'createUserQuestionLl'", LinearLayout.class);
    target.registCustomerLl = Utils.findRequiredViewAsType(source, R.id.regist_customer_ll, "field 'registCustomerLl'", LinearLayout.class);
    // This is the framework HorizontalScrollView, not an AndroidX class like the NestedScrollView
    // bound above.
    target.totalAmountTabHsv = Utils.findRequiredViewAsType(source, R.id.total_amount_tab_hsv, "field 'totalAmountTabHsv'", HorizontalScrollView.class);
    target.newCustomerTaskNumTv = Utils.findRequiredViewAsType(source, R.id.new_customer_task_num_tv, "field 'newCustomerTaskNumTv'", TextView.class);
    target.giveCustomerTaskNumTv = Utils.findRequiredViewAsType(source, R.id.give_customer_task_num_tv, "field 'giveCustomerTaskNumTv'", TextView.class);
    target.registCustomerTaskNumTv = Utils.findRequiredViewAsType(source, R.id.regist_customer_task_num_tv, "field 'registCustomerTaskNumTv'", TextView.class);
    // Last lookup. Reaching the end of the constructor means every required view was found with
    // the right type, so every field listed in unbind now holds a view.
    target.createUserTaskNumTv = Utils.findRequiredViewAsType(source, R.id.create_user_task_num_tv, "field 'createUserTaskNumTv'", TextView.class);
  }

  /**
   * Call this when the fragment's views are being thrown away while the fragment lives on, so its
   * fields do not keep stale views. After it returns, any code in MainFragment that reads these
   * fields gets null.
   */
  @Override
  public void unbind() {
    // Copied to a local because the field is cleared on the next lines. The local copy is what the
    // null assignments below write through.
    MainFragment target = this.target;
    // A second unbind finds the field already null and throws, so callers must call it exactly
    // once per binding. It cannot be used to test whether binding happened.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fragment's fields are nulled, so this object drops its own reference to
    // the fragment and any later unbind is rejected by the check above.
    this.target = null;

    // Nulls the fields in the same order the constructor assigned them. Every field set there must
    // be cleared here too, or the fragment would keep a view after unbinding.
    target.refreshIv = null;
    target.refreshLl = null;
    target.timeTv = null;
    target.rankTv = null;
    target.rankLl = null;
    target.numTv = null;
    target.baseLl = null;
    target.mainTopRl = null;
    target.bikeSaleNumTv = null;
    target.qrBindTv = null;
    target.qrReachTv = null;
    target.appUserAddTv = null;
    target.appReachTv = null;
    target.bikeSaleAmountTv = null;
    target.bikePriceTv = null;
    target.goodsSaleAmountTv = null;
    target.bindCarBtn = null;
    target.searchCodeRl = null;
    target.unbindCarRl = null;
    target.qrcodeLl = null;
    target.btnGv = null;
    target.todoTaskNumTv = null;
    target.todoTaskContentTv = null;
    target.shadowLayout = null;
    target.taskNumTv = null;
    target.taskBtn = null;
    target.taskNumLl = null;
    target.orderNumTv = null;
    target.orderBtn = null;
    target.orderNumLl = null;
    target.serviceOrderNumTv = null;
    target.serviceOrderBtn = null;
    target.serviceOrderNumLl = null;
    target.thirdOrderNumTv = null;
    target.thirdOrderBtn = null;
    target.thirdOrderNumLl = null;
    target.shenheNumTv = null;
    target.shenheBtn = null;
    target.shenheNumLl = null;
    target.areaNumTv = null;
    target.areaBtn = null;
    target.areaNumLl = null;
    target.guanhuaiNumTv = null;
    target.guanhuaiBtn = null;
    target.guanhuaiNumLl = null;
    target.todoLl = null;
    target.scrollView = null;
    target.navBackgroundIv = null;
    target.avatarIv = null;
    target.orgNameTv = null;
    target.org2NameTv = null;
    target.jobTv = null;
    target.nicknameTv = null;
    target.storeInfoLl = null;
    target.todoTaskNumNavTv = null;
    target.todoTaskRl = null;
    target.qrcodeIv = null;
    target.navLl = null;
    target.navRl = null;
    target.danweiTv = null;
    target.qrcodeReachLl = null;
    target.appReachLl = null;
    // topBackView is cleared like the typed fields; its plain View type makes no difference to
    // unbinding.
    target.topBackView = null;
    target.mainStatisticLl = null;
    target.waveHeader = null;
    target.sbuAmountItemTabTv = null;
    target.dealerAmountItemTabTv = null;
    target.storeAmountItemTabTv = null;
    target.totalAmountTabLl = null;
    target.goodsPurchaseAmountTv = null;
    target.bikePurchaseCountTv = null;
    target.bikePurchaseAmountTv = null;
    target.title1Tv = null;
    target.title4Tv = null;
    target.title5Tv = null;
    target.title6Tv = null;
    target.title7Tv = null;
    target.title8Tv = null;
    target.title9Tv = null;
    target.bigTitleTv = null;
    target.suggestNumTv = null;
    target.suggestBtn = null;
    target.suggestNumLl = null;
    target.todoOrderTv = null;
    target.todoOrderBtn = null;
    target.todoOrderLl = null;
    target.pagerView = null;
    target.storeCustomerItemTabTv = null;
    target.mainCustomerStatisticLl = null;
    target.newCustomerNumTv = null;
    target.newCustomerLostNumTv = null;
    target.newCustomerLostRateTv = null;
    target.registCustomerNumTv = null;
    target.registCustomerLostNumTv = null;
    target.registCustomerLostRateTv = null;
    target.giveCustomerTotalTv = null;
    target.giveCustomerNumTv = null;
    target.giveCustomerRateTv = null;
    target.createUserTotalTv = null;
    target.createCustomerNumTv = null;
    target.deleteCustomerRateTv = null;
    target.newCustomerQuestionIv = null;
    target.registCustomerQuestionIv = null;
    target.giveCustomerQuestionIv = null;
    target.createUserQuestionIv = null;
    target.bigTitleIv = null;
    target.repeatCustomerNumLl = null;
    target.repeatCustomerNumTv = null;
    target.newCustomerQuestionLl = null;
    target.registCustomerQuestionLl = null;
    target.giveCustomerQuestionLl = null;
    target.createUserQuestionLl = null;
    target.registCustomerLl = null;
    target.totalAmountTabHsv = null;
    target.newCustomerTaskNumTv = null;
    target.giveCustomerTaskNumTv = null;
    target.registCustomerTaskNumTv = null;
    // Last field. Unbind leaves the views themselves alone and only drops the fragment's
    // references to them.
    target.createUserTaskNumTv = null;
  }
}
