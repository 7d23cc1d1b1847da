/*
 * Runs the app's launch sequence: it fetches an optional advert, turns a view-intent link into a
 * notification object, shows the user agreement on first run, checks the server's APK version, and
 * then refreshes the stored login to pick the next screen. Each network step continues from its
 * callback, so the order is advert, notification, agreement, version check, then login. Navigation
 * made through the overridden startActivity is held in the intent field and, when an advert was
 * loaded, only happens after its countdown, the skip button or a return from an advert link.
 * Notification links that target another organisation ask the user to switch roles before anything
 * is opened.
 */
package com.galbevel.opo.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.galbevel.opo.AppApplication;
import com.galbevel.opo.R;
import com.galbevel.opo.bean.event.ChangeRoleEvent;
import com.galbevel.opo.bean.resp.AdverResp;
import com.galbevel.opo.bean.resp.ApkVersionResp;
import com.galbevel.opo.bean.resp.BaseResp;
import com.galbevel.opo.bean.resp.StaffInfoResp;
import com.galbevel.opo.bean.resp.UserResp;
import com.galbevel.opo.bean.resp.list.BannerListResp;
import com.galbevel.opo.bean.vo.AdverVO;
import com.galbevel.opo.bean.vo.ApkVersionVO;
import com.galbevel.opo.bean.vo.NotifyVO;
import com.galbevel.opo.bean.vo.OrgVO;
import com.galbevel.opo.bean.vo.StaffInfoVO;
import com.galbevel.opo.bean.vo.UserVO;
import com.galbevel.opo.listener.AlertListener;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.dialog.AlertDialog;
import com.galbevel.opo.ui.dialog.UpdateDialog;
import com.galbevel.opo.ui.dialog.UserAgreeDialog;
import com.galbevel.opo.ui.login.LoginActivity;
import com.galbevel.opo.ui.main.ChangeRoleActivity;
import com.galbevel.opo.ui.main.UserInfoActivity;
import com.galbevel.opo.ui.task.TaskDetailActivity;
import com.galbevel.opo.utils.CacheUtils;
import com.galbevel.opo.utils.StatusBarUtil;
import com.galbevel.opo.utils.StringUtils;
import com.galbevel.opo.utils.UpgradeUtils;
import com.google.gson.Gson;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 启动页面
 */
public class SplashActivity extends BaseActivity {
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult only re-checks storage
     * access when a result carries this same value.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Whole set requested when the user confirms the storage prompt, while the grant check in
     * verifyStoragePermissions looks only at the read and write entries.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.MANAGE_EXTERNAL_STORAGE",
            "android.permission.READ_PRIVILEGED_PHONE_STATE"
    };
    /**
     * Main-thread handler used only to delay the exit after storage access is refused.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    UpdateDialog dialog;
    /**
     * Version record from the last check that found a newer release; upgrade reads its package
     * URL, so showUpdataDialog has to run before a permission grant can lead to a download.
     */
    private ApkVersionVO apkVersionVO;
    @BindView(R.id.adver_iv)
    ImageView adverIv;
    @BindView(R.id.skip_btn)
    Button skipBtn;
    /**
     * Advert from the advert request; it stays null when that request fails, and then
     * startActivity navigates at once. Its read time doubles as the countdown in seconds and is
     * set to -1 once the image has been tapped.
     */
    private AdverVO adverVO;
    /**
     * Each message 1 is one countdown tick: it takes a second off the advert's read time and lets
     * showAdver either schedule the next tick or navigate.
     */
    private Handler adverHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 1) {
                adverVO.setReadTime(adverVO.getReadTime() - 1);
                showAdver();
            }
        }
    };
    /**
     * Destination captured by the overridden startActivity while the advert plays; null until some
     * step of the launch sequence has chosen the next screen.
     */
    Intent intent = null;

    @Override
    protected void onResume() {
        super.onResume();
        // A non-null destination here means the user left for an advert link and has come back, so
        // the countdown is dropped and the held screen opened at once instead of replaying the
        // advert.
        if (intent != null) {
            adverHandler.removeMessages(1);
            super.startActivity(intent);
            finish();
        }
    }

    @Override
    public void bindListener() {
        // Removing the pending tick first stops a late tick from opening the destination a second
        // time; superStartActivity keeps the override from capturing the intent again.
        skipBtn.setOnClickListener(view -> {
            adverHandler.removeMessages(1);
            superStartActivity(intent);
            finish();
        });
        adverIv.setOnClickListener(view -> {
            // Taps are ignored when the advert has no link.
            if (StringUtils.isEmpty(adverVO.getLinkUrl())) {
                return;
            }

            // A read time of -1 marks an advert that was already opened, so repeat taps do
            // nothing.
            if (adverVO.getReadTime() == -1) {
                return;
            }

            // Stopping the countdown keeps the splash alive behind the link; onResume continues to
            // the held destination when the user comes back.
            adverHandler.removeMessages(1);
            adverVO.setReadTime(-1);

            UserVO userVO = AppApplication.getInstance().getUser_2();
            OrgVO orgVO = AppApplication.getInstance().getOrg();
            // With a known user and organisation the view is reported first, and the link opens
            // from both the success and the error callback, so a failed report never blocks it.
            if (userVO != null && orgVO != null) {
                Map<String, String> params = new HashMap<>();
                params.put("adverId", adverVO.getId() + "");
                params.put("username", userVO.getUsername());
                params.put("orgId", orgVO.getId() + "");
                params.put("orgName", orgVO.getName());
                params.put("phone", userVO.get_staff().getMobile());
                params.put("name", orgVO.getStaffName());
                getDataFromServer(ServerUrl.addAdverViewUrl,
                        new JSONObject(params),
                        BaseResp.class,
                        resp -> {
                            // Link type 0 opens through startDlineIntent and any other type
                            // through startIntent with the advert title; superStartActivity is
                            // used so the link is not taken as the pending destination.
                            if (adverVO.getLinkType() == 0) {
                                superStartActivity(WebActivity.startDlineIntent(mContext, adverVO.getLinkUrl()));
                            } else {
                                superStartActivity(WebActivity.startIntent(mContext, adverVO.getLinkUrl(), adverVO.getLinkType() == 0 ? "" : adverVO.getTitle()));
                            }
                        }, e -> {
                            if (adverVO.getLinkType() == 0) {
                                superStartActivity(WebActivity.startDlineIntent(mContext, adverVO.getLinkUrl()));
                            } else {
                                superStartActivity(WebActivity.startIntent(mContext, adverVO.getLinkUrl(), adverVO.getLinkType() == 0 ? "" : adverVO.getTitle()));
                            }
                        });
            } else {
                if (adverVO.getLinkType() == 0) {
                    superStartActivity(WebActivity.startDlineIntent(mContext, adverVO.getLinkUrl()));
                } else {
                    superStartActivity(WebActivity.startIntent(mContext, adverVO.getLinkUrl(), adverVO.getLinkType() == 0 ? "" : adverVO.getTitle()));
                }
            }

        });
    }

    /**
     * Opens the screen a notification points to: URL notifications with a redirect are first
     * marked read and then shown in a web page, task-detail notifications open the task, and
     * anything else finishes the splash. Opening goes through the overridden startActivity, so a
     * loaded advert still plays first.
     */
    private void dealNotify(NotifyVO notifyVO) {
        Map<String, String> attach = new HashMap<>();
        if (!StringUtils.isEmpty(notifyVO.getAttach())) {
            // Splits attach such as "reactCode=TASK_DETAIL&id=42" into reactCode → TASK_DETAIL and
            // id → 42; the limit of 2 keeps any later '=' inside the value, and a pair without '='
            // maps to an empty string.
            for (String str : notifyVO.getAttach().split("&")) {
                String[] kv = str.split("=", 2);
                attach.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        if ("URL".equals(notifyVO.getType()) && !StringUtils.isEmpty(notifyVO.getRedirect())) {
            Map<String, String> params = new HashMap<>();
            params.put("id", notifyVO.getId().longValue() + "");
            // The read-mark request is sent through the application's current activity rather than
            // this one; if it fails the splash finishes without opening the link.
            AppApplication.getInstance().getCurretActivity().getDataFromServer(Request.Method.GET,
                    ServerUrl.readNotifyUrl,
                    params,
                    BaseResp.class,
                    resp -> {
                        if ("URL".equals(notifyVO.getType()) && !StringUtils.isEmpty(notifyVO.getRedirect())) {
                            startActivity(WebActivity.startDlineIntent(mContext, notifyVO.getRedirect()));
                        } else {
                            finish();
                        }
                    },
                    e -> {
                        finish();
                    });
        } else if ("TASK_DETAIL".equals(attach.get("reactCode"))) {
            // This local intent shadows the field, and the override stores it as the pending
            // destination. The extras carry the task id from the attach map plus the current
            // organisation's nature id and code.
            Intent intent = new Intent(mContext, TaskDetailActivity.class);
            intent.putExtra("id", attach.get("id"));
            intent.putExtra("send_nature_id", AppApplication.getInstance().getOrg().getNatureId());
            intent.putExtra("send_node_code", AppApplication.getInstance().getOrg().getCode());
            startActivity(intent);
        } else {
            finish();
        }
    }

    /**
     * Switches the session to another organisation before opening a notification addressed to it.
     * The request carries device details, and appVersion is left out when the package lookup
     * throws. Only a status of 1 stores the new organisation, posts ChangeRoleEvent and then opens
     * the notification; any other status shows the server message and stops. Network errors get a
     * toast that tells a missing connection apart from other failures.
     */
    private void changeOrg(NotifyVO notifyVO, OrgVO vo) {
        Map<String, String> params = new HashMap<>();
        params.put("org_id", vo.getId() + "");
        params.put("session_key", AppApplication.getInstance().getToken());
        params.put("user_id", "" + AppApplication.getInstance().getUser_2().getId());
        params.put("platform", "Android");
        params.put("brand", Build.BRAND);
        params.put("device", Build.MODEL);
        params.put("systemVersion", Build.VERSION.SDK_INT + "");
        try {
            params.put("appVersion", getPackageManager().getPackageInfo("com.galbevel.opo", 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        AppApplication.getInstance().getCurretActivity().getDataFromServer(Request.Method.GET,
                ServerUrl.changeRoleUrl,
                params,
                BaseResp.class,
                resp -> {
                    if (resp.getStatus() != 1) {
                        AppApplication.getInstance().getCurretActivity().showToast(resp.getMsg());
                        return;
                    }
                    AppApplication.getInstance().getCurretActivity().showSuccessToast("切换成功");
                    AppApplication.getInstance().setOrg(vo);
                    EventBus.getDefault().post(new ChangeRoleEvent());
                    dealNotify(notifyVO);
                },
                e -> {
                    if (e instanceof NoConnectionError) {
                        AppApplication.getInstance().getCurretActivity().showToast("网络不稳定，请切换网络后再试");
                    } else {
                        AppApplication.getInstance().getCurretActivity().showToast("接口异常，请稍后再试");
                    }
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored before parsing so getIntent below reads the new link rather than the one that
        // started the activity.
        setIntent(intent);
        // Handles a link delivered to an already running splash; unlike splashInit there is no
        // top-activity test and no move on to the agreement or version steps.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                NotifyVO notifyVO = new NotifyVO();
                // Only non-empty query values are copied, so absent parameters leave the
                // notification fields at their defaults.
                if (!StringUtils.isEmpty(uri.getQueryParameter("id"))) {
                    notifyVO.setId(Long.parseLong(uri.getQueryParameter("id")));
                }
                if (!StringUtils.isEmpty(uri.getQueryParameter("notifyType"))) {
                    notifyVO.setNotifyType(uri.getQueryParameter("notifyType"));
                }
                if (!StringUtils.isEmpty(uri.getQueryParameter("orgCode"))) {
                    notifyVO.setOrgCode(uri.getQueryParameter("orgCode"));
                }
                if (!StringUtils.isEmpty(uri.getQueryParameter("redirect"))) {
                    notifyVO.setRedirect(uri.getQueryParameter("redirect"));
                }
                if (!StringUtils.isEmpty(uri.getQueryParameter("type"))) {
                    notifyVO.setType(uri.getQueryParameter("type"));
                }
                if (!StringUtils.isEmpty(uri.getQueryParameter("attach"))) {
                    notifyVO.setAttach(uri.getQueryParameter("attach"));
                }

                // A notification for an organisation other than the current one is opened only
                // after a switch. Each of the user's organisations with a matching code shows its
                // own prompt: cancel goes on with the normal login route, confirm runs changeOrg.
                // When none match, a toast reports it and nothing opens.
                if (!StringUtils.isEmpty(notifyVO.getOrgCode()) && !AppApplication.getInstance().getOrg().getCode().equals(notifyVO.getOrgCode())) {
                    boolean isHave = false;
                    for (OrgVO orgVO : AppApplication.getInstance().getUser_2().get_org()) {
                        if (notifyVO.getOrgCode().equals(orgVO.getCode())) {
                            isHave = true;
                            AlertDialog.build("提示", "当前身份不是" + orgVO.getName() + "，是否切换后查看通知", new AlertListener() {
                                @Override
                                public void onCancel() {
                                    doLogin();
                                }

                                @Override
                                public void onConfirm() {
                                    changeOrg(notifyVO, orgVO);
                                }
                            }).show(AppApplication.getInstance().getCurretActivity().getSupportFragmentManager());
                        }
                    }
                    if (!isHave) {
                        showToast("未查询到身份，无法打开通知");
                    }
                    return;
                }

                dealNotify(notifyVO);
            }
        }
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        String data = intent.getDataString();
        // A "path" query on a view link is decoded once more with URLDecoder and cached for a web
        // page to open later.
        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            Uri uri = Uri.parse(data);
            if (!StringUtils.isEmpty(uri.getQueryParameter("path"))) {
                CacheUtils.setOpenWeb(URLDecoder.decode(uri.getQueryParameter("path")));
            }
        }

        // Asks for an advert of type "2", adding the user id only when a session token is stored.
        // Both callbacks continue to splashInit, so a failed advert request only means no advert
        // is shown.
        Map<String, String> params = new HashMap<>();
        params.put("adverType", "2");
        if (!StringUtils.isEmpty(AppApplication.getInstance().getToken())) {
            params.put("userId", AppApplication.getInstance().getUser_2().getId() + "");
        }

        getDataFromServer(Request.Method.GET,
                ServerUrl.getAdverUrl,
                params,
                AdverResp.class,
                resp -> {
                    adverVO = resp.getData();
                    splashInit();
                },
                e -> {
                    splashInit();
                });
    }

    /**
     * Continues the launch once the advert result is known. With a view link present and
     * isTopActivity returning false, the notification is handled right away, including the
     * organisation check, and the agreement and version steps are skipped. Otherwise the
     * notification is stored in the application for a later screen, and the first-run agreement
     * follows: declining finishes the splash, accepting records it and moves to checkVersion.
     */
    private void splashInit() {
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                NotifyVO notifyVO = new NotifyVO();
                if (!StringUtils.isEmpty(uri.getQueryParameter("id"))) {
                    notifyVO.setId(Long.parseLong(uri.getQueryParameter("id")));
                }
                if (!StringUtils.isEmpty(uri.getQueryParameter("notifyType"))) {
                    notifyVO.setNotifyType(uri.getQueryParameter("notifyType"));
                }
                if (!StringUtils.isEmpty(uri.getQueryParameter("orgCode"))) {
                    notifyVO.setOrgCode(uri.getQueryParameter("orgCode"));
                }
                if (!StringUtils.isEmpty(uri.getQueryParameter("redirect"))) {
                    notifyVO.setRedirect(uri.getQueryParameter("redirect"));
                }
                if (!StringUtils.isEmpty(uri.getQueryParameter("type"))) {
                    notifyVO.setType(uri.getQueryParameter("type"));
                }
                if (!StringUtils.isEmpty(uri.getQueryParameter("attach"))) {
                    notifyVO.setAttach(uri.getQueryParameter("attach"));
                }
                if (!AppApplication.getInstance().isTopActivity()) {
                    if (!StringUtils.isEmpty(notifyVO.getOrgCode()) && !AppApplication.getInstance().getOrg().getCode().equals(notifyVO.getOrgCode())) {
                        boolean isHave = false;
                        for (OrgVO orgVO : AppApplication.getInstance().getUser_2().get_org()) {
                            if (notifyVO.getOrgCode().equals(orgVO.getCode())) {
                                isHave = true;
                                AlertDialog.build("提示", "当前身份不是" + orgVO.getName() + "，是否切换后查看通知", new AlertListener() {
                                    @Override
                                    public void onCancel() {
                                        doLogin();
                                    }

                                    @Override
                                    public void onConfirm() {
                                        changeOrg(notifyVO, orgVO);
                                    }
                                }).show(AppApplication.getInstance().getCurretActivity().getSupportFragmentManager());
                            }
                        }
                        if (!isHave) {
                            showToast("未查询到身份，无法打开通知");
                        }
                    } else {
                        dealNotify(notifyVO);
                    }
                    return;
                }

                // 通知留待后续页面处理
                AppApplication.getInstance().setNotify(notifyVO);
            }
        }
        Log.i("SplashActivity", "notifyId:" + getIntent().getStringExtra("id"));
        if (AppApplication.getInstance().isFirstPermission()) {
            UserAgreeDialog.newInstance(new AlertListener() {
                @Override
                public void onCancel() {
                    SplashActivity.this.finish();
                }

                @Override
                public void onConfirm() {
                    AppApplication.getInstance().setFirstPermission();
                    checkVersion();
                }
            }).show(getSupportFragmentManager());
        } else {
            checkVersion();
        }
    }

    /**
     * Chooses the next screen. On first launch the guide banners are fetched: an empty list leads
     * to login, otherwise the guide screen receives them as JSON. Later launches with no token go
     * to login, and with a token the session is refreshed.
     */
    private void doLogin() {
        if (AppApplication.getInstance().isFirstLaunch()) {
            getDataFromServer(Request.Method.GET,
                    ServerUrl.getBannerListUrl,
                    BannerListResp.class,
                    resp -> {
                        if (resp.getData().size() == 0) {
                            startActivity(new Intent(mContext, LoginActivity.class));
                            return;
                        }
                        Intent intent = new Intent(mContext, GuideActivity.class);
                        intent.putExtra("guideData", new Gson().toJson(resp.getData()));
                        startActivity(intent);

                    }, e -> {
                        startActivity(new Intent(mContext, LoginActivity.class));
                        finish();
                    });
            return;
        }

        if (StringUtils.isEmpty(AppApplication.getInstance().getToken())) {
            startActivity(new Intent(mContext, LoginActivity.class));
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("platform", "Android");
            params.put("brand", Build.BRAND);
            params.put("device", Build.MODEL);
            params.put("systemVersion", Build.VERSION.SDK_INT + "");
            getDataFromServer(Request.Method.GET,
                    ServerUrl.REFRESH_LOGIN,
                    params,
                    UserResp.class,
                    resp -> {
                        // Status 300 opens login in appeal mode with the staff id, 304 in
                        // appealing mode, 301 shows the message and opens login while keeping the
                        // token, and any other failing status shows the message and clears the
                        // stored token.
                        if (resp.getStatus() != 1) {
                            if (resp.getStatus() == 300) {
                                Intent intent = new Intent(new Intent(mContext, LoginActivity.class));
                                intent.putExtra("isAppeal", true);
                                intent.putExtra("staffId", resp.getData().getStaffId());
                                startActivity(intent);
                                return;
                            }

                            if (resp.getStatus() == 304) {
                                Intent intent = new Intent(new Intent(mContext, LoginActivity.class));
                                intent.putExtra("isAppealing", true);
                                startActivity(intent);
                                return;
                            }

                            if (resp.getStatus() == 301) {
                                showToast(resp.getMsg());
                                startActivity(new Intent(mContext, LoginActivity.class));
                                return;
                            }

                            showToast(resp.getMsg());
                            AppApplication.getInstance().setToken("");
                            startActivity(new Intent(mContext, LoginActivity.class));
                            return;
                        }

                        // On success the user and the new session key are stored. If the response
                        // names an SSO organisation whose id matches one of the user's
                        // organisations, that one becomes current and the staff profile is checked
                        // before MainActivity; otherwise the user picks a role in
                        // ChangeRoleActivity.
                        AppApplication.getInstance().setUser(resp.getData());
                        AppApplication.getInstance().setToken(resp.getData().getSessionKey());
                        if (resp.getData().get_ssoOrg() != null) {
                            boolean sso = false;
                            for (OrgVO orgVO : resp.getData().get_org()) {
                                if (orgVO.getId() == resp.getData().get_ssoOrg().getOrgId()) {
                                    AppApplication.getInstance().setOrg(orgVO);
                                    sso = true;
                                    break;
                                }
                            }
                            if (sso) {
                                getStaffInfo(new Intent(mContext, MainActivity.class));
                            } else {
                                Intent intent = new Intent(mContext, ChangeRoleActivity.class);
                                intent.putExtra("isFromLogin", true);
                                startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(mContext, ChangeRoleActivity.class);
                            intent.putExtra("isFromLogin", true);
                            startActivity(intent);
                        }
                    }, e -> {
                        startActivity(new Intent(mContext, LoginActivity.class));
                    });
        }
    }

    /**
     * 检查SD卡读写权限
     */
    public void verifyStoragePermissions(boolean isFromDialog) {
        // Gates the update download on storage access. When called from the update dialog, an
        // explanation comes first: confirm requests the permissions, cancel exits after 2.5
        // seconds. When called from the permission result the user has already answered, so a
        // remaining refusal exits after the same delay. With both read and write granted the
        // download starts; exceptions are printed and otherwise ignored.
        try {
            //检测是否有读写权限
            int permission = ActivityCompat.checkSelfPermission(mContext, "android.permission.WRITE_EXTERNAL_STORAGE");
            int permission1 = ActivityCompat.checkSelfPermission(mContext, "android.permission.READ_EXTERNAL_STORAGE");
            if (permission != PackageManager.PERMISSION_GRANTED || permission1 != PackageManager.PERMISSION_GRANTED) {
                if (isFromDialog) {
                    AlertDialog.build("提示", "捷安特经营将会访问你的手机存储空间，用于下载安装包更新版本", new AlertListener() {
                        @Override
                        public void onCancel() {
                            mHandler.postDelayed(() -> {
                                showToast("授权失败，即将退出程序");
                                finish();
                            }, 2500);
                        }

                        @Override
                        public void onConfirm() {
                            ActivityCompat.requestPermissions(mContext, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                        }
                    }).show(getSupportFragmentManager());
                } else {
                    mHandler.postDelayed(() -> {
                        showToast("授权失败，即将退出程序");
                        finish();
                    }, 2500);
                }
            } else {
                upgrade();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the staff profile before going on to the given intent. A status other than 1 shows
     * the message and stays on the splash. An incomplete profile (isComplete 0) opens
     * UserInfoActivity with the login flag and the card-id and education checks instead of the
     * given screen.
     */
    public void getStaffInfo(Intent intent) {
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + AppApplication.getInstance().getUser_2().getStaffId());
        getDataFromServer(Request.Method.POST,
                ServerUrl.checkStaffInfoUrl,
                params,
                StaffInfoResp.class,
                resp -> {
                    if (resp.getStatus() != 1) {
                        showToast(resp.getMsg());
                        return;
                    }

                    StaffInfoVO vo = resp.getData();
                    if (vo.getIsComplete() == 0) {
                        Intent intent1 = new Intent(mContext, UserInfoActivity.class);
                        intent1.putExtra("isLogin", true);
                        intent1.putExtra("isCheckCardID", vo.getIsCheckCardId());
                        intent1.putExtra("isCheckEducated", vo.getIsCheckEducated());
                        startActivity(intent1);
                        return;
                    }
                    startActivity(intent);
                },
                e -> {
                    if (e instanceof NoConnectionError) {
                        showToast("网络不稳定，请切换网络后再试");
                    } else {
                        showToast("接口异常，请稍后再试");
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 更新
        if (requestCode == REQUEST_EXTERNAL_STORAGE) {
            // Every result for this request code, granted or not, re-checks storage without the
            // explanation dialog.
            verifyStoragePermissions(false);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    /**
     * Compares only the major and minor parts of the installed version name with the server's. For
     * example, installed 2.3.1 against server 2.4.0 has equal majors and 3 < 4, so the update
     * dialog opens; against 2.3.9 the patch part is ignored and login follows. A status other than
     * 1 or a request error goes straight to doLogin.
     */
    private void checkVersion() {
        Map<String, String> params = new HashMap<>();
        params.put("platformCode", "Android");
        getDataFromServer(Request.Method.GET,
                ServerUrl.getApkVersionUrl,
                params,
                ApkVersionResp.class,
                resp -> {
                    if (resp.getStatus() != 1) {
                        doLogin();
                        return;
                    }
                    try {
                        PackageInfo info = getPackageManager().getPackageInfo("com.galbevel.opo", 0);
                        //调用方法获取版本号
                        String[] localVersionCode = info.versionName.split("\\.");
                        String[] serviceVersionCode = resp.getData().getVersionName().split("\\.");

                        if (Integer.parseInt(localVersionCode[0]) < Integer.parseInt(serviceVersionCode[0])
                                || (Integer.parseInt(localVersionCode[0]) == Integer.parseInt(serviceVersionCode[0])
                                && Integer.parseInt(localVersionCode[1]) < Integer.parseInt(serviceVersionCode[1]))) {
                            showUpdataDialog(resp.getData());
                        } else {
                            doLogin();
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                },
                e -> {
                    doLogin();
                });
    }

    /**
     * 更新弹窗
     *
     * @param apkVersionVO
     */
    public void showUpdataDialog(ApkVersionVO apkVersionVO) {
        // Keeps the version so upgrade can read its package URL; the dialog's button starts the
        // storage check with the explanation prompt.
        this.apkVersionVO = apkVersionVO;
        dialog = UpdateDialog.newInstance(view -> {
            verifyStoragePermissions(true);
        });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * 开始下载并安装APK
     */
    private void upgrade() {
        // Passes the stored package URL to UpgradeUtils to download.
        new UpgradeUtils().downLoadApk(mContext, apkVersionVO.getPackageUrl());
    }

    /**
     * 设置深色状态栏
     */
    @Override
    protected void setStatusBar() {
        StatusBarUtil.darkMode(this);
    }

    /**
     * Every startActivity call made by this class lands here and becomes the pending destination.
     * Without an advert it opens at once and finishes the splash; with one, the image and skip
     * button are shown and the countdown starts, so navigation waits.
     */
    @Override
    public void startActivity(Intent intent) {
        this.intent = intent;
        if (adverVO == null) {
            super.startActivity(intent);
            finish();
            return;
        }
        adverIv.setVisibility(View.VISIBLE);
        skipBtn.setVisibility(View.VISIBLE);
        Glide.with(mContext).load(adverVO.getImgUrl()).into(adverIv);
        showAdver();
    }

    /**
     * Starts a screen without capturing it or finishing the splash; used for the skip button and
     * advert links.
     */
    public void superStartActivity(Intent intent) {
        super.startActivity(intent);
    }

    /**
     * One countdown step. With a read time of 3 the button shows "跳过 3s"; each tick a second later
     * lowers it to 2 and then 1, and at 0 the pending destination opens and the splash finishes,
     * about three seconds in all. A read time of zero or less opens the destination at once.
     */
    private void showAdver() {
        if (adverVO.getReadTime() <= 0) {
            super.startActivity(intent);
            finish();
            return;
        }
        skipBtn.setText("跳过 " + adverVO.getReadTime() + "s");
        adverHandler.sendEmptyMessageDelayed(1, 1000);
    }
}
