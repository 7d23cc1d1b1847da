/*
 * Shows the signed-in user's organisations so one can be picked, then switches the session to it
 * on the server. initData fills the list from one of two sources. When the intent carries
 * isFromLogin, it uses the user data already held by AppApplication; otherwise it reloads the user
 * from the server first. In both cases the entry whose id matches the current org starts out
 * selected. The submit button sends the selected org with session and device details. On success
 * it stores that org as current, then either runs the staff-profile check (login path) or posts a
 * ChangeRoleEvent and closes.
 */
package com.galbevel.opo.ui.main;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.NoConnectionError;
import com.galbevel.opo.AppApplication;
import com.galbevel.opo.R;
import com.galbevel.opo.adapter.SelectRoleAdapter;
import com.galbevel.opo.bean.event.ChangeRoleEvent;
import com.galbevel.opo.bean.resp.BaseResp;
import com.galbevel.opo.bean.resp.StaffInfoResp;
import com.galbevel.opo.bean.resp.UserResp;
import com.galbevel.opo.bean.vo.OrgVO;
import com.galbevel.opo.bean.vo.StaffInfoVO;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.BaseActivity;
import com.galbevel.opo.ui.MainActivity;
import com.galbevel.opo.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChangeRoleActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled by ChangeRoleActivity_ViewBinding; the layout must contain all four ids or binding
     * fails.
     */
    @BindView(R.id.back_iv) ImageView backIv;
    @BindView(R.id.list_view) RecyclerView listView;
    @BindView(R.id.submit_btn) Button submitBtn;
    @BindView(R.id.base_ll) LinearLayout baseLl;

    private SelectRoleAdapter adapter;
    /**
     * onClick reads the select flags from this list, so it is reassigned right before each
     * adapter.setList call to keep both in step.
     */
    private List<OrgVO> orgVOS = new ArrayList<>();

    @Override
    protected void setStatusBar() {
        StatusBarUtil.darkMode(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_role;
    }

    @Override
    public void initData() {
        // Top padding equal to the status bar height keeps the content below the status bar.
        baseLl.setPadding(0, StatusBarUtil.getStatusBarHeight(mContext), 0, 0);
        adapter = new SelectRoleAdapter();
        listView.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(manager);
        listView.setAdapter(adapter);
        // Coming from login, the back button is hidden and made unclickable, and the user data
        // already held is used without a server round trip.
        boolean isFromLogin = getIntent().getBooleanExtra("isFromLogin", false);
        if (isFromLogin) {
            backIv.setVisibility(View.INVISIBLE);
            backIv.setClickable(false);
            AppApplication.getInstance().finishOtherActivity();
            orgVOS = AppApplication.getInstance().getUser_2().get_org();
            OrgVO org = AppApplication.getInstance().getOrg();
            if (org != null) {
                for (OrgVO o : orgVOS) {
                    // Only the first org whose id matches the current org is marked; if there is
                    // no current org, nothing starts selected.
                    if (o.getId() == org.getId()) {
                        o.setSelect(true);
                        break;
                    }
                }
            }
            adapter.setList(orgVOS);
        } else {
            getDataFromServer(Request.Method.GET, ServerUrl.REFRESH_LOGIN, UserResp.class, resp -> {
                // Any status other than 1 is a failure: the message is shown and the screen
                // closes, since there is no list to show.
                if (resp.getStatus() != 1) {
                    showToast(resp.getMsg());
                    finish();
                    return;
                }
                AppApplication.getInstance().setUser(resp.getData());
                // When the refreshed user has an ssoOrg, the org whose id equals its orgId becomes
                // the current org; if none matches, the previously stored org stays.
                if (resp.getData().get_ssoOrg() != null) {
                    for (OrgVO orgVO : resp.getData().get_org()) {
                        if (orgVO.getId() == resp.getData().get_ssoOrg().getOrgId()) {
                            AppApplication.getInstance().setOrg(orgVO);
                            break;
                        }
                    }
                }
                orgVOS = AppApplication.getInstance().getUser_2().get_org();
                // Same marking as the login branch, now against the possibly updated current org.
                OrgVO org = AppApplication.getInstance().getOrg();
                if (org != null) {
                    for (OrgVO o : orgVOS) {
                        if (o.getId() == org.getId()) {
                            o.setSelect(true);
                            break;
                        }
                    }
                }
                adapter.setList(orgVOS);
            }, e -> {
                // A NoConnectionError gets a network-specific toast and any other error a generic
                // one; either way the screen closes.
                if (e instanceof NoConnectionError) {
                    showToast("网络不稳定，请切换网络后再试");
                } else {
                    showToast("接口异常，请稍后再试");
                }
                finish();
            });
        }
    }

    @Override
    public void bindListener() {
        backIv.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.submit_btn:
                OrgVO org = null;
                // The loop does not break, so if several entries are flagged, the last one is
                // sent.
                for (OrgVO o : orgVOS) {
                    if (o.isSelect()) {
                        org = o;
                    }
                }
                if (org == null) {
                    showToast("请先选择您的身份");
                    return;
                }
                Map<String, String> params = new HashMap<>();
                // Ids are turned into strings with + "" because the params map holds only strings.
                params.put("org_id", org.getId() + "");
                params.put("session_key", AppApplication.getInstance().getToken());
                params.put("user_id", AppApplication.getInstance().getUser_2().getId() + "");
                params.put("platform", "Android");
                params.put("brand", Build.BRAND);
                params.put("device", Build.MODEL);
                params.put("systemVersion", Build.VERSION.SDK_INT+"");
                try {
                    // If the package lookup fails, appVersion is left out and the request is still
                    // sent.
                    PackageInfo pi= getPackageManager().getPackageInfo("com.galbevel.opo", 0);
                    params.put("appVersion", pi.versionName);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                getDataFromServer(Request.Method.GET, ServerUrl.changeRoleUrl, params, BaseResp.class, resp -> {
                    // A non-1 status only shows the message and leaves the screen open so the user
                    // can try again.
                    if (resp.getStatus() != 1) {
                        showToast(resp.getMsg());
                        return;
                    }
                    showSuccessToast("切换成功");
                    // The selection is read again here, at response time, and that org is stored
                    // as the current one.
                    OrgVO org1 = null;
                    for (OrgVO o : orgVOS) {
                        if (o.isSelect()) {
                            org1 = o;
                        }
                    }
                    AppApplication.getInstance().setOrg(org1);
                    boolean isFromLogin = getIntent().getBooleanExtra("isFromLogin", false);
                    if (isFromLogin) {
                        // getStaffInfo answers asynchronously and closes this screen once it has
                        // opened the next one.
                        getStaffInfo(new Intent(mContext, MainActivity.class));
                    } else {
                        // Outside the login path, the change is announced through the event and
                        // this screen simply closes.
                        EventBus.getDefault().post(new ChangeRoleEvent());
                        finish();
                    }
                }, e -> {
                    // Request errors only show a toast; the screen stays open.
                    if (e instanceof NoConnectionError) {
                        showToast("网络不稳定，请切换网络后再试");
                    } else {
                        showToast("接口异常，请稍后再试");
                    }
                });
                break;
        }
    }

    /**
     * Opens UserInfoActivity when the profile is incomplete, otherwise the given intent, then closes
     * this screen. On a bad status or a network error it only shows a toast.
     */
    public void getStaffInfo(Intent intent) {
        Map<String, String> params = new HashMap<>();
        // The staff id comes from the user held by AppApplication, so that user must be loaded
        // before this runs.
        params.put("id", "" + AppApplication.getInstance().getUser_2().getStaffId());

        getDataFromServer(Request.Method.POST, ServerUrl.checkStaffInfoUrl, params, StaffInfoResp.class, resp -> {
            if (resp.getStatus() != 1) {
                showToast(resp.getMsg());
                return;
            }
            StaffInfoVO staffInfo = resp.getData();
            // Only an isComplete of 0 routes to UserInfoActivity, passing isLogin and the card-id
            // flag; any other value opens the given intent.
            if (staffInfo.getIsComplete() == 0) {  // 0：个人信息不完善
                Intent intent2 = new Intent(mContext, UserInfoActivity.class);
                intent2.putExtra("isLogin", true);
                intent2.putExtra("isCheckCardID", staffInfo.getIsCheckCardId());
                startActivity(intent2);
            } else {
                startActivity(intent);
            }
            // Runs after either startActivity, so the next screen is launched before this one
            // closes.
            finish();
        }, e -> {
            if (e instanceof NoConnectionError) {
                showToast("网络不稳定，请切换网络后再试");
            } else {
                showToast("接口异常，请稍后再试");
            }
        });
    }
}
