/*
 * Drives a three-page profile completion flow. On start it fetches the staff record for the cached
 * staff id, keeps a deep copy of the server version, strips spaces from certificate number, mobile
 * and email, then puts the base, job and work fragments in a view pager. The shared staffInfoVO is
 * edited through the pages. When Next is pressed, page 0 is checked here and then by the server
 * certificate check, and page 1 by the job fragment's own toNext. Submit flattens the record and
 * the work-history views into a form map and posts it. On success it copies name, image and mobile
 * into the cached user and organisation before closing.
 */
package com.galbevel.opo.ui.main;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.android.volley.Request;
import com.galbevel.opo.AppApplication;
import com.galbevel.opo.R;
import com.galbevel.opo.adapter.MainPageAdapter;
import com.galbevel.opo.bean.resp.BaseResp;
import com.galbevel.opo.bean.resp.StaffInfoResp;
import com.galbevel.opo.bean.vo.OrgVO;
import com.galbevel.opo.bean.vo.StaffInfoVO;
import com.galbevel.opo.bean.vo.StaffResumeVO;
import com.galbevel.opo.bean.vo.UserVO;
import com.galbevel.opo.bean.vo.WorkHistoryVO;
import com.galbevel.opo.listener.AlertListener;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.BaseActivity;
import com.galbevel.opo.ui.MainActivity;
import com.galbevel.opo.ui.dialog.AlertDialog;
import com.galbevel.opo.ui.login.LoginActivity;
import com.galbevel.opo.ui.view.XHViewPager;
import com.galbevel.opo.ui.view.login.UserInfoWorkView;
import com.galbevel.opo.utils.IdCardNumberMethod;
import com.galbevel.opo.utils.StringUtils;
import com.galbevel.opo.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Step labels and button visibility are updated in the pager's page-selected callback, not where
 * the page is changed.
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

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
    @BindView(R.id.step1_tv)
    TextView step1Tv;
    @BindView(R.id.step2_tv)
    TextView step2Tv;
    @BindView(R.id.step3_tv)
    TextView step3Tv;
    @BindView(R.id.view_pager)
    XHViewPager viewPager;
    @BindView(R.id.last_btn)
    Button lastBtn;
    @BindView(R.id.next_btn)
    Button nextBtn;
    @BindView(R.id.submit_btn)
    Button submitBtn;

    private MainPageAdapter adapter;
    private UserinfoBaseFragment userinfoBaseFragment;
    private UserinfoWorkFragment userinfoWorkFragment;
    private UserinfoJobFragment userinfoJobFragment;

    /**
     * Working copy edited through the pages; it stays null until the fetch in initData succeeds,
     * which is why Next checks it first.
     */
    public StaffInfoVO staffInfoVO;
    /**
     * Taken before any space stripping, so it keeps the server values; its resume entries are
     * copied back into the working record after the certificate check.
     */
    private StaffInfoVO oldStaffInfoVO;//服务器原信息

    /**
     * At most one warning dialog is shown, and the card check wins when both extras equal 9; both
     * dialog listeners are empty, so the dialogs only inform.
     */
    @Override
    public void initData() {
        //证件错误
        if (getIntent().getIntExtra("isCheckCardID", 0) == 9) {
            AlertDialog.build("提示", "您的证件信息有误，请修改", false, new AlertListener() {
                @Override
                public void onConfirm() {

                }

                @Override
                public void onCancel() {

                }
            }).show(getSupportFragmentManager());
        }else if(getIntent().getIntExtra("isCheckEducated", 0) == 9){
            //学历信息需完善
            AlertDialog.build("提示", "为符合GRA资质审核要求，请完善学历信息以正常使用APP", false, new AlertListener() {
                @Override
                public void onConfirm() {

                }

                @Override
                public void onCancel() {

                }
            }).show(getSupportFragmentManager());
        }
        toolbarTitle.setText("完善信息");
        // When opened from login, back is hidden and the right toolbar text opens login again,
        // finishing this screen.
        if (getIntent().getBooleanExtra("isLogin", false)) {
            backIv.setVisibility(View.GONE);
            toolbarRightText.setText("重新登录");
            toolbarRightLl.setVisibility(View.VISIBLE);
            toolbarRightText.setVisibility(View.VISIBLE);
            toolbarRightLl.setOnClickListener(view -> {
                startActivity(new Intent(mContext, LoginActivity.class));
                finish();
            });
        }
        Map<String, String> params = new HashMap<>();
        // The request body carries only the staff id, read from the cached user.
        params.put("id", AppApplication.getInstance().getUser_2().getStaffId() + "");
        //获取信息
        getDataFromServer(Request.Method.POST, ServerUrl.getStaffInfoUrl, params, StaffInfoResp.class, resp -> {
            // Status 1 means success; any other status shows the server message and leaves the
            // pager without an adapter, so no pages appear.
            if (resp.getStatus() != 1) {
                showToast(resp.getMsg());
                return;
            }
            staffInfoVO = resp.getData();
            // Serializing and parsing back builds new objects, so later edits to staffInfoVO do
            // not change this copy.
            oldStaffInfoVO = new Gson().fromJson(new Gson().toJson(staffInfoVO), StaffInfoVO.class);
            // Spaces are removed only from non-empty values, e.g. a mobile of "138 0000 0000"
            // becomes "13800000000".
            if (!StringUtils.isEmpty(staffInfoVO.getCertificateNum())) {
                staffInfoVO.setCertificateNum(staffInfoVO.getCertificateNum().replaceAll(" ", ""));
            }
            if (!StringUtils.isEmpty(staffInfoVO.getMobile())) {
                staffInfoVO.setMobile(staffInfoVO.getMobile().replaceAll(" ", ""));
            }
            if (!StringUtils.isEmpty(staffInfoVO.getEmail())) {
                staffInfoVO.setEmail(staffInfoVO.getEmail().replaceAll(" ", ""));
            }
            // Page order is base, job, work, matching the indices 0, 1 and 2 used in
            // onPageSelected and onClick.
            List<Fragment> fragments = new ArrayList<>();
            userinfoBaseFragment = new UserinfoBaseFragment();
            userinfoJobFragment = new UserinfoJobFragment();
            userinfoWorkFragment = new UserinfoWorkFragment();
            // The job fragment gets the server copy now and the working copy only later, once page
            // 0 passes its checks.
            userinfoJobFragment.setOldStaffInfoVO(oldStaffInfoVO);
            fragments.add(userinfoBaseFragment);
            fragments.add(userinfoJobFragment);
            fragments.add(userinfoWorkFragment);
            adapter = new MainPageAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(adapter);
            // A limit of 3 with three pages keeps every fragment alive while off screen, so
            // onClick can reach their views and state.
            viewPager.setOffscreenPageLimit(3);
        }, failure -> {
            // Failure leaves staffInfoVO null, so Next then only repeats this toast.
            showToast("获取信息失败");
        });
    }

    @Override
    public void bindListener() {
        backIv.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        lastBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Each case highlights one step label and shows only the buttons valid there: Next
                // on the first two pages, Previous on the last two, Submit on the last.
                switch (i) {
                    case 0:
                        step1Tv.setBackgroundResource(R.drawable.background_step_select);
                        step2Tv.setBackgroundResource(R.drawable.background_step_unselect);
                        step3Tv.setBackgroundResource(R.drawable.background_step_unselect);
                        nextBtn.setVisibility(View.VISIBLE);
                        lastBtn.setVisibility(View.GONE);
                        submitBtn.setVisibility(View.GONE);
                        break;
                    case 1:
                        step1Tv.setBackgroundResource(R.drawable.background_step_unselect);
                        step2Tv.setBackgroundResource(R.drawable.background_step_select);
                        step3Tv.setBackgroundResource(R.drawable.background_step_unselect);
                        nextBtn.setVisibility(View.VISIBLE);
                        lastBtn.setVisibility(View.VISIBLE);
                        submitBtn.setVisibility(View.GONE);
                        break;
                    case 2:
                        step1Tv.setBackgroundResource(R.drawable.background_step_unselect);
                        step2Tv.setBackgroundResource(R.drawable.background_step_unselect);
                        step3Tv.setBackgroundResource(R.drawable.background_step_select);
                        nextBtn.setVisibility(View.GONE);
                        lastBtn.setVisibility(View.VISIBLE );
                        submitBtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.last_btn:
                // Guards page 0, where Previous is hidden anyway.
                if (viewPager.getCurrentItem() - 1 >= 0) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                }
                break;
            case R.id.next_btn:
                // Null means the initial fetch failed or has not returned yet.
                if (staffInfoVO == null) {
                    showToast("获取信息失败");
                    break;
                }
                // Page 0 checks run in this order and stop at the first failure, so the order
                // decides which toast appears when several fields are missing.
                if (viewPager.getCurrentItem() == 0) {
                    //基础信息设置的判断
                    if (StringUtils.isEmpty(staffInfoVO.getName())) {
                        showToast("请先设置职员姓名");
                        return;
                    }
                    if (StringUtils.isEmpty(staffInfoVO.getUserImage())) {
                        showToast("请先设置职员照片");
                        return;
                    }
                    if (StringUtils.isEmpty(staffInfoVO.getCertificateType())) {
                        showToast("请先设置证件类别");
                        return;
                    }
                    if (StringUtils.isEmpty(staffInfoVO.getCertificateNum())) {
                        showToast("请先设置证件号码");
                        return;
                    }
                    // Only type "1" gets a format check of the number; other types need only be
                    // non-empty.
                    switch (staffInfoVO.getCertificateType()) {
                        case "1":
                            if (!IdCardNumberMethod.checkIdCardNo(staffInfoVO.getCertificateNum())) {
                                showToast("身份证格式不正确");
                                return;
                            }
                            break;
                    }
                    if (StringUtils.isEmpty(staffInfoVO.getMobile())) {
                        showToast("请先设置手机号码");
                        return;
                    }
                    // Spaces are stripped again because the user may have typed new ones, and the
                    // cleaned value is written back into the base fragment's email field before
                    // the empty check.
                    if (staffInfoVO.getEmail() != null) {
                        staffInfoVO.setEmail(staffInfoVO.getEmail().replaceAll(" ", ""));
                    }
                    userinfoBaseFragment.emailEt.setText(staffInfoVO.getEmail());
                    if (StringUtils.isEmpty(staffInfoVO.getEmail())) {
                        showToast("请先设置邮箱");
                        return;
                    }
                    if (!Utils.isMobiles(staffInfoVO.getMobile())) {
                        showToast("手机号码格式不正确");
                        return;
                    }
                    // The email is already known to be non-empty here, so only the format test can
                    // fail.
                    if (!StringUtils.isEmpty(staffInfoVO.getEmail()) && !Utils.isEmail(staffInfoVO.getEmail())) {
                        showToast("电子邮箱输入格式不正确");
                        return;
                    }
                    //校验证件是否可用
                    showLoading("校验中");
                    Map<String, String> data = new HashMap<>();
                    data.put("certNo", staffInfoVO.getCertificateNum());
                    data.put("certType", staffInfoVO.getCertificateType());
                    data.put("name", staffInfoVO.getName());
                    data.put("staff_id", AppApplication.getInstance().getUser_2().getStaffId() + "");
                    getDataFromServer(Request.Method.POST, ServerUrl.checkCertNoUrl, data, BaseResp.class, resp -> {
                        // Loading is closed in both callbacks so the spinner never outlives the
                        // request.
                        closeLoadling();
                        if (resp.getStatus() != 1) {
                            showToast(resp.getMsg());
                            return;
                        }
                        // The list is rebuilt from the server copy's entries each time page 0
                        // passes; the entries are the same objects as in oldStaffInfoVO, not
                        // copies.
                        staffInfoVO.setResume(new ArrayList<>());
                        for (StaffResumeVO resumeVO : oldStaffInfoVO.getResume()) {
                            staffInfoVO.getResume().add(resumeVO);
                        }
                        userinfoJobFragment.setStaffInfoVO(staffInfoVO);
                        viewPager.setCurrentItem(1);
                    }, failure -> {
                        closeLoadling();
                        showToast("校验接口异常");
                    });

                } else if (viewPager.getCurrentItem() == 1) {
                    // The job fragment validates its own page, and the work fragment is
                    // initialised only when it passes, just before its page is shown.
                    if (userinfoJobFragment.toNext()) {
                        userinfoWorkFragment.initData();
                        viewPager.setCurrentItem(2);
                    }
                }
                break;
            case R.id.submit_btn:
                saveStaff();
                break;
        }
    }

    /**
     * Builds a map of strings only: first every top-level value of the record's Gson JSON, then
     * explicit snake_case keys, then the work history as one JSON array string.
     */
    private void saveStaff() {

        try {
            JSONObject object = new JSONObject(new Gson().toJson(staffInfoVO));
            Map<String, String> map = new HashMap<>();
            Iterator<String> it = object.keys();
            while (it.hasNext()) {
                String key = it.next();
                // Each value goes through toString, so nested objects and arrays are sent as their
                // JSON text.
                if (object.opt(key) == null) {
                    continue;
                }
                map.put(key, object.opt(key).toString());
            }
            // These explicit keys are put after the generic copy and overwrite any entry of the
            // same name; a null getter result is stored as a null map value.
            map.put("education_num", staffInfoVO.getEducationNum());
            map.put("certificate_num", staffInfoVO.getCertificateNum());
            map.put("certificate_type", staffInfoVO.getCertificateType());
            map.put("marital_status", staffInfoVO.getMaritalStatus());
            map.put("native_place", staffInfoVO.getNativePlace());
            map.put("politics_status", staffInfoVO.getPoliticsStatus());
            map.put("contact_tel", staffInfoVO.getContactTel());
            map.put("user_image", staffInfoVO.getUserImage());
            map.put("city_id", staffInfoVO.getCityId());
            map.put("province_id", staffInfoVO.getProvinceId());
            map.put("district_id", staffInfoVO.getDistrictId());
            // The id always comes from the cached staff id, whatever the record holds.
            map.put("id", AppApplication.getInstance().getUser_2().getStaffId() + "");

            //工作经验 - 提交 key为：staff_experience
            JSONArray experiencesArray = new JSONArray();
            // Any work view failing its own check aborts the whole submit, with nothing sent.
            for (UserInfoWorkView viewItem : userinfoWorkFragment.getViewList()) {
                if (!viewItem.check()) {
                    return;
                }
                WorkHistoryVO workHistoryVO = viewItem.getWorkHistoryVO();
                JSONObject newExperienceObj = new JSONObject();
                // An id of 0 marks a new entry, so no id key is sent for it.
                if (workHistoryVO.getId() != 0) {
                    newExperienceObj.put("id", workHistoryVO.getId());
                }
                newExperienceObj.put("company", workHistoryVO.getCompany());
                newExperienceObj.put("department", workHistoryVO.getDepartment());
                newExperienceObj.put("end_date", workHistoryVO.getEndDate());
                newExperienceObj.put("jobpost", workHistoryVO.getJobpost());
                newExperienceObj.put("staff_id", AppApplication.getInstance().getUser_2().getStaffId());
                newExperienceObj.put("start_date", workHistoryVO.getStartDate());
                newExperienceObj.put("remark", workHistoryVO.getRemark());
                experiencesArray.put(newExperienceObj);
            }

            // Sent as one string field; with no work views the value is "[]".
            map.put("staff_experience", experiencesArray.toString());
            //提交数据
            getDataFromServer(Request.Method.POST, ServerUrl.updateStaffInfoUrl, map, BaseResp.class, resp -> {
                // Status 1 is success; otherwise the server message is shown and the screen stays
                // open.
                if (resp.getStatus() != 1) {
                    showToast(resp.getMsg());
                    return;
                }

                //重新赋值机构信息
                UserVO userVO = AppApplication.getInstance().getUser_2();
                for (OrgVO orgVO : userVO.get_org()) {
                    orgVO.setUserImage(staffInfoVO.getUserImage());
                    orgVO.setStaffName(staffInfoVO.getName());
                }
                userVO.setPhoneNumber(staffInfoVO.getMobile());
                userVO.setName(staffInfoVO.getName());
                AppApplication.getInstance().setUser(userVO);
                //重新赋值当前机构
                OrgVO orgVO = AppApplication.getInstance().getOrg();
                orgVO.setUserImage(staffInfoVO.getUserImage());
                orgVO.setStaffName(staffInfoVO.getName());
                AppApplication.getInstance().setOrg(orgVO);

                // From login, success continues to the main screen; otherwise this screen just
                // closes.
                if (getIntent().getBooleanExtra("isLogin", false)) {
                    startActivity(new Intent(mContext, MainActivity.class));
                }
                finish();
            }, e -> {
                showToast("提交失败");
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
