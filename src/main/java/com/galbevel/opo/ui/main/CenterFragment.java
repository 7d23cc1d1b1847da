/*
 * Renders the signed-in user's profile page and routes its taps to native screens, dialogs or web
 * pages. The displayed data is read from the shared AppApplication instance (the current org and
 * user objects) each time onRoleChange runs, which happens on every resume and on each
 * ChangeRoleEvent. For store orgs, onRoleChange also fetches store details and stores the returned
 * permission string in CacheUtils. onAuthChange shows or hides the management entries from hasAuth
 * checks. onClick dispatches by view id, opening most web pages through WebActivity.startDline
 * with a hash route appended to ServerUrl.OPO_HTML, and logout clears the token held by
 * AppApplication.
 */
package com.galbevel.opo.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galbevel.opo.AppApplication;
import com.galbevel.opo.R;
import com.galbevel.opo.bean.event.AuthChangeEvent;
import com.galbevel.opo.bean.event.ChangeRoleEvent;
import com.galbevel.opo.bean.resp.BaseResp;
import com.galbevel.opo.bean.resp.StoreResp;
import com.galbevel.opo.bean.vo.JobVO;
import com.galbevel.opo.bean.vo.OrgVO;
import com.galbevel.opo.listener.AlertListener;
import com.galbevel.opo.model.SelectItem;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.BaseFragment;
import com.galbevel.opo.ui.WebActivity;
import com.galbevel.opo.ui.dialog.AlertDialog;
import com.galbevel.opo.ui.dialog.QRcodeDialog;
import com.galbevel.opo.ui.dialog.SelectDialog;
import com.galbevel.opo.ui.login.LoginActivity;
import com.galbevel.opo.utils.CacheUtils;
import com.galbevel.opo.utils.DensityUtil;
import com.galbevel.opo.utils.StatusBarUtil;
import com.galbevel.opo.utils.StringUtils;
import com.galbevel.opo.utils.Utils;
import com.github.skydoves.ElasticAction;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CenterFragment extends BaseFragment implements View.OnClickListener {

    /**
     * View references filled in by CenterFragment_ViewBinding from the inflated layout; each is
     * required there, and all are set back to null on unbind, so none may be used once the view
     * has been torn down.
     */
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.logout_btn)
    Button logoutBtn;
    @BindView(R.id.store_manager_ll)
    LinearLayout storeManagerLl;
    @BindView(R.id.dealer_manager_ll)
    LinearLayout dealerManagerLl;
    @BindView(R.id.job_manager_ll)
    LinearLayout jobManagerLl;
    @BindView(R.id.customer_manager_ll)
    LinearLayout customerManagerLl;
    @BindView(R.id.group_manager_ll)
    LinearLayout groupManagerLl;
    @BindView(R.id.auth_manager_ll)
    LinearLayout authManagerLl;
    @BindView(R.id.nickname_tv)
    TextView nicknameTv;
    @BindView(R.id.job_tv)
    TextView jobTv;
    @BindView(R.id.store_name_tv)
    TextView storeNameTv;
    @BindView(R.id.store_no_tv)
    TextView storeNoTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.store_and_dealer_manager_ll)
    LinearLayout storeAndDealerManagerLl;
    @BindView(R.id.qrcode_iv)
    ImageView qrcodeIv;
    @BindView(R.id.avatar_iv)
    SimpleDraweeView avatarIv;
    @BindView(R.id.avatar_rl)
    RelativeLayout avatarRl;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.config_manager_ll)
    LinearLayout configManagerLl;
    @BindView(R.id.second_manager_ll)
    LinearLayout secondManagerLl;
    @BindView(R.id.address_ll)
    LinearLayout addressLl;
    @BindView(R.id.info_ll)
    LinearLayout infoLl;
    @BindView(R.id.base_ll)
    LinearLayout baseLl;
    @BindView(R.id.job3_tv)
    TextView job3Tv;
    @BindView(R.id.user_detail_rl)
    RelativeLayout userDetailRl;
    @BindView(R.id.auth_tv)
    TextView authTv;

    /**
     * Each registered view routes to onClick below, which dispatches on the view id.
     */
    @Override
    public void bindListener() {
        llSetting.setOnClickListener(this);
        logoutBtn.setOnClickListener(this);
        qrcodeIv.setOnClickListener(this);
        avatarRl.setOnClickListener(this);
        storeManagerLl.setOnClickListener(this);
        dealerManagerLl.setOnClickListener(this);
        jobManagerLl.setOnClickListener(this);
        customerManagerLl.setOnClickListener(this);
        groupManagerLl.setOnClickListener(this);
        authManagerLl.setOnClickListener(this);
        configManagerLl.setOnClickListener(this);
        authTv.setOnClickListener(this);
        job3Tv.setOnClickListener(this);
    }

    @Override
    public void initData() {
        Log.i("CenterFragment", "initData");
        // Pads the root by the status bar height so the content starts below the status bar rather
        // than under it.
        baseLl.setPadding(0, StatusBarUtil.getStatusBarHeight(mContext), 0, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public boolean isEventBusOpen() {
        // The two @Subscribe handlers below receive events only while the fragment is registered
        // with EventBus.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passing null is fine because onRoleChange never reads its event; calling it here
        // refreshes the header on every return to the page, not only when a role change is posted.
        onRoleChange(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_setting:
                startActivity(new Intent(mContext, SettingActivity.class));
                break;
            case R.id.logout_btn:
                ElasticAction.doAction(logoutBtn, 300, 0.9f, 0.9f);
                // Logging out happens only after the user confirms; cancelling leaves the session
                // and the screen unchanged.
                AlertDialog.build("提示", "确定要退出当前账号吗？", new AlertListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        // The session is dropped locally whether or not the server call succeeds
                        getDataFromServer(Request.Method.GET,
                                ServerUrl.LOGOUT, BaseResp.class, new Response
                                        .Listener<BaseResp>() {
                                    @Override
                                    public void onResponse(BaseResp response) {
                                        // Clearing the token and finishing the host activity means
                                        // Back from the login screen does not return to this
                                        // activity.
                                        AppApplication.getInstance().setToken("");
                                        startActivity(new Intent(mContext, LoginActivity.class));
                                        mContext.finish();
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        AppApplication.getInstance().setToken("");
                                        startActivity(new Intent(mContext, LoginActivity.class));
                                        mContext.finish();
                                    }
                                });

                    }
                }).show(mContext.getSupportFragmentManager());
                break;
            case R.id.auth_manager_ll:
                WebActivity.startDline(mContext, ServerUrl.OPO_HTML + "opo-web/#/permissionIndex");
                break;
            case R.id.qrcode_iv:
                // The QR content is a URL carrying the user id and the current org code, so both
                // getUser_2() and getOrg() must be non-null at this point.
                QRcodeDialog.newInstance(ServerUrl.CHAT_HTML + "index.php/index_info/index?userid="
                        + AppApplication.getInstance().getUser_2().getId() + "&shopno=" + AppApplication.getInstance().getOrg().getCode())
                        .show(mContext.getSupportFragmentManager());
                break;
            case R.id.avatar_rl:
                startActivity(new Intent(mContext, UserInfoActivity.class));
                break;
            case R.id.store_manager_ll:
                // The current org's own type picks the page: a store org opens the transfer-store
                // route, and any other org opens the store list; the extra "store" argument is
                // passed either way.
                if ("store".equals(AppApplication.getInstance().getOrg().getNatureCode())) {
                    WebActivity.startDline(mContext, ServerUrl.OPO_HTML + "opo-web/#/transferstore", "store");
                } else {
                    WebActivity.startDline(mContext, ServerUrl.OPO_HTML + "opo-web/#/storemanagement", "store");
                }
                break;
            case R.id.dealer_manager_ll:
                // Mirrors the store case: a dealer org opens the transfer-dealer route, and any
                // other org opens the dealer list.
                if ("dealer".equals(AppApplication.getInstance().getOrg().getNatureCode())) {
                    WebActivity.startDline(mContext, ServerUrl.OPO_HTML + "opo-web/#/transferdealer", "dealer");
                } else {
                    WebActivity.startDline(mContext, ServerUrl.OPO_HTML + "opo-web/#/dealerlist", "dealer");
                }
                break;
            case R.id.customer_manager_ll:
                WebActivity.startDline(mContext, ServerUrl.OPO_HTML + "opo-web/#/customermanagement");
                break;
            case R.id.group_manager_ll:
                WebActivity.startDline(mContext, ServerUrl.OPO_HTML + "opo-web/#/groupManageIndex", "group");
                break;
            case R.id.config_manager_ll:
                WebActivity.startDline(mContext, ServerUrl.OPO_HTML + "opo-web/#/configIndex", "org");
                break;
            case R.id.auth_tv:
                WebActivity.startDline(mContext, ServerUrl.OPO_HTML + "opo-web/#/loginJobPermission", "power_trade");
                break;
            case R.id.job3_tv:
                // Collects every job post across all orgs into the picker. Store orgs show the
                // bare post name, and other orgs prefix it with the org name in 【】. For example, a
                // non-store org "East" with post "Rep" gives "【East】Rep". Label and value are the
                // same string, and getOrgs() must be non-null here.
                List<SelectItem> jobs = new ArrayList<>();
                for (OrgVO org : AppApplication.getInstance().getOrg().getOrgs()) {
                    if (org.getJobposts() != null && org.getJobposts().size() != 0) {
                        for (JobVO jobVO : org.getJobposts()) {
                            if ("store".equals(org.getNatureCode())) {
                                jobs.add(new SelectItem(jobVO.getJobpostName(), jobVO.getJobpostName()));
                            } else {
                                jobs.add(new SelectItem("【" + org.getOrgName() + "】" + jobVO.getJobpostName(), "【" + org.getOrgName() + "】" + jobVO.getJobpostName()));
                            }
                        }
                    }
                }
                SelectDialog.newInstance(jobs, null, new SelectDialog.Listener() {
                    @Override
                    public void onConfirm(int position) {

                    }
                }).show(mContext.getSupportFragmentManager());
                break;
        }
    }

    /**
     * Refreshes the header from AppApplication's current org and user. The event argument is never
     * read, which lets onResume call it with null. getOrg() and getUser_2().get_staff() are
     * dereferenced without checks, so both must be non-null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoleChange(ChangeRoleEvent event) {
        // Store orgs show the address row and get a taller detail box: 110dp versus 70dp, each
        // converted to pixels for the device density.
        if ("store".equals(AppApplication.getInstance()
                .getOrg().getNatureCode())) {
            addressLl.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams lp = userDetailRl.getLayoutParams();
            lp.height = DensityUtil.dip2px(mContext, 110);
            userDetailRl.setLayoutParams(lp);
        } else {
            addressLl.setVisibility(View.GONE);
            ViewGroup.LayoutParams lp = userDetailRl.getLayoutParams();
            lp.height = DensityUtil.dip2px(mContext, 70);
            userDetailRl.setLayoutParams(lp);
        }
        // With no user image, the previous image is left in place rather than cleared.
        if (!StringUtils.isEmpty(AppApplication.getInstance().getOrg().getUserImage())) {
            avatarIv.setImageURI(Uri.parse(Utils.checkUrl(AppApplication.getInstance().getOrg().getUserImage())));
        }
        phoneTv.setText(AppApplication.getInstance().getUser_2().get_staff().getMobile());
        nicknameTv.setText(AppApplication.getInstance().getOrg().getStaffName());
        // Shown as the name followed by the code in full-width parentheses, e.g. "Main（S01）".
        storeNameTv.setText(AppApplication.getInstance().getOrg().getName() + "（"
                + AppApplication.getInstance().getOrg().getCode() + "）");
        if (AppApplication.getInstance().getOrg().getOrgs() != null &&
                AppApplication.getInstance().getOrg().getOrgs().size() > 0) {
            // Both job views are hidden first so a refresh with fewer posts does not keep stale
            // ones. If getOrgs() is null or empty, this block is skipped and they keep their
            // previous state.
            jobTv.setVisibility(View.GONE);
            job3Tv.setVisibility(View.GONE);
            // The first job is shown directly; a second one reveals the "more" entry
            int i = 1;
            for (OrgVO org : AppApplication.getInstance().getOrg().getOrgs()) {
                if (org.getJobposts() != null && org.getJobposts().size() != 0) {
                    for (JobVO jobVO : org.getJobposts()) {
                        // i counts posts across all orgs, not per org. Example: a store org with
                        // post "Clerk" followed by a dealer org with post "Rep" gives i=1, so
                        // jobTv shows "Clerk", then i=2, so job3Tv becomes visible. A third post
                        // changes nothing.
                        switch (i) {
                            case 1:
                                if ("store".equals(org.getNatureCode())) {
                                    jobTv.setText(jobVO.getJobpostName());
                                } else {
                                    jobTv.setText("【" + org.getOrgName() + "】" + jobVO.getJobpostName());
                                }
                                jobTv.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                job3Tv.setVisibility(View.VISIBLE);
                                break;
                        }
                        i++;
                    }
                }
            }
        }
        // Only store orgs load store details; the QR icon is shown at once, before the request
        // completes.
        if ("store".equals(AppApplication.getInstance()
                .getOrg().getNatureCode())) {
            addressLl.setVisibility(View.VISIBLE);
            // The request URL is the store-info base with the org id appended directly.
            getDataFromServer(Request.Method.GET, ServerUrl
                            .getStoreInfoUrl + AppApplication.getInstance().getOrg().getId(),
                    StoreResp.class, new Response.Listener<StoreResp>() {
                        @Override
                        public void onResponse(StoreResp response) {
                            // Status 1 is the success case. Every other path (null data, another
                            // status, a network error) resets the cached permission to an empty
                            // string, so a previous org's permission does not survive a failed
                            // refresh.
                            if (response.getStatus() == 1) {
                                if (response.getData() == null) {
                                    CacheUtils.setCadexPermission("");
                                } else {
                                    addressTv.setText(response.getData().getAddress());
                                    CacheUtils.setCadexPermission(response.getData().getPromissionResult());
                                }
                            } else {
                                // A failure status shows the server's message as a toast before
                                // the permission is cleared.
                                showToast(response.getMsg());
                                CacheUtils.setCadexPermission("");
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            CacheUtils.setCadexPermission("");
                        }
                    });
            qrcodeIv.setVisibility(View.VISIBLE);
        } else {
            addressLl.setVisibility(View.GONE);
            qrcodeIv.setVisibility(View.GONE);
        }
    }

    /**
     * Shows each management entry only when hasAuth grants its key. Store and dealer each control
     * their own row, and their shared container is visible when either is granted. Unlike
     * onRoleChange, this runs only when an AuthChangeEvent is posted, not on resume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthChange(AuthChangeEvent event) {
        boolean store = AppApplication.getInstance().hasAuth("store");
        boolean dealer = AppApplication.getInstance().hasAuth("dealer");
        if (store || dealer) {
            storeAndDealerManagerLl.setVisibility(View.VISIBLE);
        } else {
            storeAndDealerManagerLl.setVisibility(View.GONE);
        }
        if (store) {
            storeManagerLl.setVisibility(View.VISIBLE);
        } else {
            storeManagerLl.setVisibility(View.GONE);
        }
        if (dealer) {
            dealerManagerLl.setVisibility(View.VISIBLE);
        } else {
            dealerManagerLl.setVisibility(View.GONE);
        }
        AppApplication.getInstance().hasAuth("org_department_manage");
        boolean client = AppApplication.getInstance().hasAuth("client");
        boolean group = AppApplication.getInstance().hasAuth("group");
        // The "power_trade" key controls the permission management row; it is the same key passed
        // when auth_tv opens its page.
        boolean second = AppApplication.getInstance().hasAuth("power_trade");
        if (client) {
            customerManagerLl.setVisibility(View.VISIBLE);
        } else {
            customerManagerLl.setVisibility(View.GONE);
        }
        if (group) {
            groupManagerLl.setVisibility(View.VISIBLE);
        } else {
            groupManagerLl.setVisibility(View.GONE);
        }
        if (second) {
            authManagerLl.setVisibility(View.VISIBLE);
        } else {
            authManagerLl.setVisibility(View.GONE);
        }
    }
}
