/*
 * Drives a three-page store tour form on a view pager: cost and equipment info, store photos, then
 * ratings. The three page fragments share one TourVO held by this activity. A new tour starts from
 * intent extras, while an existing one is loaded by id and pushed into all three fragments. A
 * next-button tap validates the current page and copies fragment data into the TourVO before
 * advancing. The toolbar action saves a draft with status 1, and submit checks the ratings, asks
 * for confirmation and saves with status 2; save posts the whole TourVO as JSON and either records
 * the returned id or opens the success screen.
 */
package com.galbevel.opo.ui.tour;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.galbevel.opo.R;
import com.galbevel.opo.adapter.MainPageAdapter;
import com.galbevel.opo.bean.event.OnPermissionChangeEvent;
import com.galbevel.opo.bean.resp.NotifyResp;
import com.galbevel.opo.bean.resp.TourInfoResp;
import com.galbevel.opo.bean.vo.StoreTourPicVO;
import com.galbevel.opo.bean.vo.TourCommentVO;
import com.galbevel.opo.bean.vo.TourImgVO;
import com.galbevel.opo.bean.vo.TourVO;
import com.galbevel.opo.listener.AlertListener;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.BaseCheckPermissionActivity;
import com.galbevel.opo.ui.dialog.AlertDialog;
import com.galbevel.opo.ui.view.XHViewPager;
import com.galbevel.opo.ui.view.tour.TourStepView;
import com.galbevel.opo.utils.StatusBarUtil;
import com.galbevel.opo.utils.StringUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Also acts as the single click listener for the back icon, the toolbar action and the three
 * navigation buttons, branching on view id.
 */
public class StoreTourEditActivity extends BaseCheckPermissionActivity implements View.OnClickListener {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @BindView(R.id.toolbar_right_ll)
    LinearLayout toolbarRightLl;
    @BindView(R.id.store_info_tsv)
    TourStepView storeInfoTsv;
    @BindView(R.id.store_pic_tsv)
    TourStepView storePicTsv;
    @BindView(R.id.store_comment_tsv)
    TourStepView storeCommentTsv;
    @BindView(R.id.view_pager)
    XHViewPager viewPager;
    @BindView(R.id.last_btn)
    Button lastBtn;
    @BindView(R.id.next_btn)
    Button nextBtn;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    /**
     * This is the shared form state that fragments read through getTourVO. It starts empty for a
     * new tour and is replaced wholesale when an existing tour loads. A reference taken before
     * that response arrives still points to the discarded instance.
     */
    private TourVO tourVO = new TourVO();

    private MainPageAdapter adapter;

    public TourVO getTourVO() {
        return tourVO;
    }

    @Override
    public void bindListener() {
        backIv.setOnClickListener(this);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Keeps the step indicators and buttons in step with the page. Page 0 shows only next,
            // page 1 shows next and previous, and page 2 swaps next for submit. The last and next
            // buttons move the pager with setCurrentItem, so this listener is the one place where
            // button visibility changes after start-up.
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        storeInfoTsv.setSelect(true);
                        storePicTsv.setSelect(false);
                        storeCommentTsv.setSelect(false);
                        nextBtn.setVisibility(View.VISIBLE);
                        lastBtn.setVisibility(View.GONE);
                        submitBtn.setVisibility(View.GONE);
                        break;
                    case 1:
                        storeInfoTsv.setSelect(false);
                        storePicTsv.setSelect(true);
                        storeCommentTsv.setSelect(false);
                        nextBtn.setVisibility(View.VISIBLE);
                        lastBtn.setVisibility(View.VISIBLE);
                        submitBtn.setVisibility(View.GONE);
                        break;
                    case 2:
                        storeInfoTsv.setSelect(false);
                        storePicTsv.setSelect(false);
                        storeCommentTsv.setSelect(true);
                        nextBtn.setVisibility(View.GONE);
                        lastBtn.setVisibility(View.VISIBLE);
                        submitBtn.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        lastBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        toolbarRightLl.setOnClickListener(this);
    }

    @Override
    public void initData() {
        toolbarTitle.setText("业代巡店");

        // Marks the first step selected directly, because the page listener reacts only to page
        // changes and does not run for the initial page.
        storeInfoTsv.setSelect(true);
        storePicTsv.setSelect(false);
        storeCommentTsv.setSelect(false);
        storePicTsv.titleTv.setText("门店照片");
        storePicTsv.stepIv.setImageResource(R.mipmap.icon_tour_store_image);
        storePicTsv.stepTv.setText("第2步");
        storeCommentTsv.titleTv.setText("门市评鉴");
        storeCommentTsv.stepIv.setImageResource(R.mipmap.icon_tour_store_comment);
        storeCommentTsv.stepTv.setText("第3步");

        // The order of this list fixes the page indexes used throughout: 0 is info, 1 is pictures
        // and 2 is comments.
        List<Fragment> fragmentArrayList = new ArrayList<>();
        storeTourInfoFragment = new StoreTourInfoFragment();
        storeTourPicFragment = new StoreTourPicFragment();
        storeTourCommentFragment = new StoreTourCommentFragment();
        fragmentArrayList.add(storeTourInfoFragment);
        fragmentArrayList.add(storeTourPicFragment);
        fragmentArrayList.add(storeTourCommentFragment);
        adapter = new MainPageAdapter(getSupportFragmentManager(), fragmentArrayList);
        viewPager.setAdapter(adapter);
        // A limit of 3 covers every page, where two neighbours would already be enough. No
        // fragment's view is torn down while paging, and getinfo can be called on pages that are
        // not on screen.
        viewPager.setOffscreenPageLimit(3);

        // Without an id extra this is a new tour built from the shop and date extras. Otherwise
        // the existing tour is fetched and the loading indicator stays up until either callback
        // closes it.
        if (StringUtils.isEmpty(getIntent().getStringExtra("id"))) {
            tourVO.setShopno(getIntent().getStringExtra("shopno"));
            tourVO.setShop_name(getIntent().getStringExtra("shopName"));
            tourVO.setStart_date(getIntent().getStringExtra("startDate"));
            tourVO.setEnd_date(getIntent().getStringExtra("endDate"));
        } else {
            showLoading("加载中");
            Map<String, String> map = new HashMap<>();
            map.put("id", getIntent().getStringExtra("id"));
            map.put("type", "2");
            getDataFromServer(Request.Method.POST, ServerUrl.getTourInfoUrl, map, TourInfoResp.class, (resp) -> {
                closeLoadling();

                if (resp.getStatus() == 1) {
                    // The response's condition object becomes the TourVO, with images and ratings
                    // attached from other parts of the response, and all three fragments are then
                    // filled from it. On any status other than 1, the empty TourVO stays and the
                    // server message is shown.
                    tourVO = resp.getData().getCondition();
                    tourVO.setShop_imgs(resp.getData().getImgs());
                    tourVO.setShop_criticism(resp.getData().getCriticism());
                    storeTourInfoFragment.setInfo(tourVO);
                    storeTourPicFragment.setInfo(tourVO);
                    storeTourCommentFragment.setInfo(tourVO);
                } else {
                    showToast(resp.getMsg());
                }
            }, error -> {
                closeLoadling();
                // A connection failure gets a network hint, and any other request error a generic
                // message.
                if (error instanceof NoConnectionError) {
                    showToast("网络不稳定，请切换网络后再试");
                } else {
                    showToast("接口异常，请稍后再试");
                }
            });
        }
    }

    /**
     * These are created in initData, and both onClick and the load callback use them without null
     * checks.
     */
    private StoreTourInfoFragment storeTourInfoFragment;
    private StoreTourPicFragment storeTourPicFragment;
    private StoreTourCommentFragment storeTourCommentFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_tour_edit;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.store_info_tsv:
                viewPager.setCurrentItem(0);
                break;
            case R.id.store_pic_tsv:
                viewPager.setCurrentItem(1);
                break;
            case R.id.store_comment_tsv:
                viewPager.setCurrentItem(2);
                break;
            case R.id.last_btn:
                // The guard keeps the index at 0 or above. On page 0 the button is hidden anyway.
                if (viewPager.getCurrentItem() - 1 >= 0) viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                break;
            case R.id.next_btn:
                // Page 0 checks run in this order. The five cost fields must be non-null, then for
                // each equipment flag equal to 1, none of its follow-up answers may be 2. The
                // first failure shows its toast and returns, so the page does not advance and
                // later checks are skipped. For example, is_elf 1 with is_user_elf 2 stops at the
                // first elf check even if is_new_elf is also 2.
                if (viewPager.getCurrentItem() == 0) {
                    if (tourVO.getRent() == null) {
                        showToast("请先填写门店年租金");
                        return;
                    }
                    if (tourVO.getManpower() == null) {
                        showToast("请先填写门店年人力成本");
                        return;
                    }
                    if (tourVO.getLive() == null) {
                        showToast("请先填写物业、水电、网等");
                        return;
                    }
                    if (tourVO.getDepreciation() == null) {
                        showToast("请先填写摊销/折旧");
                        return;
                    }
                    if (tourVO.getOther() == null) {
                        showToast("请先填写其他杂项指出");
                        return;
                    }
                    if (tourVO.getIs_yugou() == 1) {
                        if (tourVO.getIs_use_yugou() == 2) {
                            showToast("请先选择是否启用导购机");
                            return;
                        }
                        if (tourVO.getIs_new_yugou() == 2) {
                            showToast("请先选择导购机是否新品上线");
                            return;
                        }
                        if (tourVO.getIs_order_yugou() == 2) {
                            showToast("请先选择是否导购机有订单");
                            return;
                        }
                    }
                    if (tourVO.getIs_elf() == 1) {
                        if (tourVO.getIs_user_elf() == 2) {
                            showToast("请先选择选车精灵是否有客户数");
                            return;
                        }
                        if (tourVO.getIs_new_elf() == 2) {
                            showToast("请先选择选车精灵是否新品上线");
                            return;
                        }
                    }
                    if (tourVO.getIs_player() == 1) {
                        if (tourVO.getIs_use_player() == 2) {
                            showToast("请先选择是否启用载播");
                            return;
                        }
                    }
                    if (tourVO.getIs_cycling() == 1) {
                        if (tourVO.getIs_self_brand() == 2) {
                            showToast("请先选择是否自有品牌");
                            return;
                        }
                        // The null check comes first because the comparison below unboxes
                        // ride_num, and a null there would throw. A count of 0 or less also blocks
                        // advancing.
                        if (tourVO.getRide_num() == null) {
                            showToast("请先填写骑行台数");
                            return;
                        } else if (tourVO.getRide_num() <= 0) {
                            showToast("骑行台数必须大于0");
                            return;
                        }
                    }
                    if (tourVO.getIs_qrcode() == 1) {
                        if (tourVO.getIs_exact_qrcode() == 2) {
                            showToast("请先选择二维码价格牌是否准确性");
                            return;
                        }
                    }
                } else if (viewPager.getCurrentItem() == 1) {
                    // Requires at least four picture entries. Only the first four must have an
                    // image URL, checked in order, so the toast names the first empty slot.
                    List<StoreTourPicVO> storeTourPicVOs = storeTourPicFragment.getinfo();
                    if (StringUtils.isEmpty(storeTourPicVOs.get(0).getImgUrl())) {
                        showToast("请先设置" + storeTourPicVOs.get(0).getTitle());
                        return;
                    } else if (StringUtils.isEmpty(storeTourPicVOs.get(1).getImgUrl())) {
                        showToast("请先设置" + storeTourPicVOs.get(1).getTitle());
                        return;
                    } else if (StringUtils.isEmpty(storeTourPicVOs.get(2).getImgUrl())) {
                        showToast("请先设置" + storeTourPicVOs.get(2).getTitle());
                        return;
                    } else if (StringUtils.isEmpty(storeTourPicVOs.get(3).getImgUrl())) {
                        showToast("请先设置" + storeTourPicVOs.get(3).getTitle());
                        return;
                    }
                    // Every entry is copied, with its numeric type turned into a string. Any entry
                    // beyond the fourth is copied even if its URL is empty.
                    List<TourImgVO> tourImgVOS = new ArrayList<>();
                    for (StoreTourPicVO storeTourPicVO : storeTourPicVOs) {
                        TourImgVO tourImgVO = new TourImgVO();
                        tourImgVO.setImg(storeTourPicVO.getImgUrl());
                        tourImgVO.setType(storeTourPicVO.getType() + "");
                        tourImgVOS.add(tourImgVO);
                    }
                    tourVO.setShop_imgs(tourImgVOS);
                } else {
                    // Ratings are copied into the TourVO as they stand.
                    List<TourCommentVO> tourCommentVOS = storeTourCommentFragment.getinfo();
                    for (TourCommentVO tourCommentVO : tourCommentVOS) {
                        if (tourCommentVO.getStar() == 0) {
                            showToast("请先给“" + tourCommentVO.getTitle() + "”打分");
                        }
                    }
                    tourVO.setShop_criticism(tourCommentVOS);
                }
                // Advances by one while staying within the last index, 2. From page 1 it moves to
                // 2; from page 2 the sum is 3, the test fails and the pager stays put.
                if (viewPager.getCurrentItem() + 1 <= 2) viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                break;
            case R.id.submit_btn:
                // Requires at least ten comment entries. Every entry except index 9 needs a
                // non-zero star, and index 9 instead needs a non-empty remark. The first failure
                // returns before anything is changed or saved.
                List<TourCommentVO> tourCommentVOS = storeTourCommentFragment.getinfo();
                // the tenth entry is the free-text remark, it has no star rating
                for (int j = 0; j < tourCommentVOS.size(); j++) {
                    TourCommentVO tourCommentVO = tourCommentVOS.get(j);
                    if (tourCommentVO.getStar() == 0 && j != 9) {
                        showToast("请先给“" + tourCommentVO.getTitle() + "”打分");
                        return;
                    }
                }
                if (StringUtils.isEmpty(tourCommentVOS.get(9).getRemark())) {
                    showToast("请先填写" + tourCommentVOS.get(9).getTitle());
                    return;
                }
                // Status is set to 2 before the dialog, so a successful save takes the submitted
                // branch. A cancel leaves status 2 on the TourVO until the draft path sets it back
                // to 1.
                tourVO.setShop_criticism(tourCommentVOS);
                tourVO.setStatus(2);
                // save runs only on confirm; cancel just dismisses the dialog.
                AlertDialog.build("提示", "确认要提交吗？提交后，数据将不可更改！", new AlertListener() {
                    @Override
                    public void onConfirm() {
                        save();
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show(mContext.getSupportFragmentManager());
                break;
            case R.id.toolbar_right_ll:
                // Draft save runs no validation. Empty picture slots are skipped instead of
                // rejected, and ratings are stored as they stand, zero stars included.
                List<StoreTourPicVO> storeTourPicVOs = storeTourPicFragment.getinfo();
                List<TourImgVO> tourImgVOS = new ArrayList<>();
                for (StoreTourPicVO storeTourPicVO : storeTourPicVOs) {
                    if (StringUtils.isEmpty(storeTourPicVO.getImgUrl())) {
                        continue;
                    }
                    TourImgVO tourImgVO = new TourImgVO();
                    tourImgVO.setImg(storeTourPicVO.getImgUrl());
                    tourImgVO.setType(storeTourPicVO.getType() + "");
                    tourImgVOS.add(tourImgVO);
                }
                tourVO.setShop_imgs(tourImgVOS);
                tourVO.setShop_criticism(storeTourCommentFragment.getinfo());
                tourVO.setStatus(1);
                save();
                break;
        }
    }

    /**
     * Sends the whole TourVO serialised by Gson as data, with the start and end dates also sent as
     * separate fields. On success, the branch taken follows the TourVO's status at the time the
     * response arrives.
     */
    private void save() {
        Map<String, String> map = new HashMap<>();
        map.put("data", new Gson().toJson(tourVO));
        map.put("start_date", tourVO.getStart_date());
        map.put("end_date", tourVO.getEnd_date());
        getDataFromServer(Request.Method.POST, ServerUrl.saveTourUrl, map, NotifyResp.class, (resp) -> {
            if (resp.getStatus() == 1) {
                // For a draft, the returned id is written into the TourVO, so later saves
                // serialise that id inside data.
                if (tourVO.getStatus() == 1) {
                    tourVO.setId(resp.getData().getId());
                    showSuccessToast("保存成功");
                } else {
                    showSuccessToast("提交成功");
                    // For a submission, the success screen gets the returned id and the shop name.
                    // This activity then finishes, so going back does not return to the form.
                    Intent intent = new Intent(mContext, EditTourSuccessActivity.class);
                    intent.putExtra("id", resp.getData().getId());
                    intent.putExtra("shopName", tourVO.getShop_name());
                    startActivity(intent);
                    finish();
                }
            } else {
                showToast(resp.getMsg());
            }
        }, error -> {
            if (error instanceof NoConnectionError) {
                showToast("网络不稳定，请切换网络后再试");
            } else {
                showToast("接口异常，请稍后再试");
            }
        });
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.darkMode(this);
    }

    @Override
    protected String[] getPermission() {
        // These are the permissions the form declares: the camera, and reading external storage.
        return new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    @Override
    public void onPermissionAccess(boolean hasAllGranted) {
        // Posts over the default EventBus so any subscriber can react to the grant. The event
        // always carries true; hasAllGranted is not consulted.
        EventBus.getDefault().post(new OnPermissionChangeEvent(true));
    }

    @Override
    public void onPermissionDenied() {
        // A denial closes the form entirely instead of continuing without those permissions.
        finish();
    }
}
