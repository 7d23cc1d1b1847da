/*
 * Holds process-wide state. onCreate restores the login session (token, refresh deadline, user,
 * org, permission list) from the private preferences file "opo" into fields, and each setter
 * updates the field and writes the change back to the file. Fresco starts in onCreate, while push,
 * WeChat and speech are set up once by init after the user accepts the agreement. addActivity
 * appends pages to a list whose last entry counts as the current page, and the finish helpers walk
 * that list. One-shot flags, a pending notification, and a lazily built Volley queue and network
 * receiver complete the shared state.
 */
package com.galbevel.opo;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.galbevel.opo.bean.event.NetworkErrorEvent;
import com.galbevel.opo.bean.vo.NotifyVO;
import com.galbevel.opo.bean.vo.OrgVO;
import com.galbevel.opo.bean.vo.UserVO;
import com.galbevel.opo.config.Constants;
import com.galbevel.opo.listener.AlertListener;
import com.galbevel.opo.ui.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.SpeechSynthesizer;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 全局状态：登录信息、页面栈、请求队列、三方SDK
 */
public class AppApplication extends Application {
    // token 有效期内每小时刷新一次
    private static final long REFRESH_INTERVAL = 60 * 60 * 1000L;

    /**
     * Set in onCreate, so getInstance returns null until the Application has been created.
     */
    private static AppApplication instance;
    /**
     * Setters write here with apply(): the field changes at once and the file is written
     * asynchronously.
     */
    private SharedPreferences sp;
    private final Gson gson = new Gson();
    /**
     * Pages in the order addActivity was called; the last entry is the current page.
     */
    private final List<BaseActivity> activityList = new ArrayList<>();
    private RequestQueue requestQueue;
    private BroadcastReceiver receiver;
    private SpeechSynthesizer speechSynthesizer;
    /**
     * Makes init set up the third-party SDKs at most once per process.
     */
    private boolean isInit;

    private String token;
    /**
     * Epoch milliseconds after which the token is due for refresh; set by setToken.
     */
    private long refreshTime;
    private UserVO user;
    private OrgVO org;
    private List<String> authList;
    /**
     * Kept only in memory and never written to preferences.
     */
    private NotifyVO notify;

    public static AppApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        sp = getSharedPreferences("opo", Context.MODE_PRIVATE);
        // On a fresh install the token restores as "" and refreshTime as 0, a deadline that has
        // already passed.
        token = sp.getString("token", "");
        refreshTime = sp.getLong("refreshTime", 0);
        // With no stored JSON Gson returns null, so user, org and authList stay null until they
        // are first set.
        user = gson.fromJson(sp.getString("user", null), UserVO.class);
        org = gson.fromJson(sp.getString("org", null), OrgVO.class);
        // The TypeToken keeps the List<String> element type for Gson.
        authList = gson.fromJson(sp.getString("authList", null), new TypeToken<List<String>>() {
        }.getType());
        // 头像控件(SimpleDraweeView)在登录前的选择身份页就会用到
        Fresco.initialize(this);
    }

    /**
     * 同意协议后初始化三方SDK，完成后回调 onConfirm
     */
    public void init(AlertListener listener) {
        // The listener below fires whether or not setup already ran, so callers can rely on
        // onConfirm every time.
        if (!isInit) {
            isInit = true;
            JPushInterface.init(this);
            WXAPIFactory.createWXAPI(this, Constants.wx_appid, true).registerApp(Constants.wx_appid);
            speechSynthesizer = SpeechSynthesizer.createSynthesizer(this, null);
        }
        if (listener != null)
            listener.onConfirm();
    }

    /**
     * The fallback init(null) also starts push and the WeChat registration, and it has no listener
     * to call back.
     */
    public SpeechSynthesizer getSpeechSynthesizer() {
        // 推送唤起进程时还未初始化
        if (speechSynthesizer == null)
            init(null);
        return speechSynthesizer;
    }

    /**
     * Built on first use and then shared by every caller.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        return requestQueue;
    }

    /**
     * 网络状态监听，断网时发送 NetworkErrorEvent
     */
    public BroadcastReceiver getReceiver() {
        // Built once and reused, so registering and unregistering can use the same instance.
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                    // Only a missing or disconnected network posts an event; a broadcast that
                    // finds a connection posts nothing.
                    if (info == null || !info.isConnected())
                        EventBus.getDefault().post(new NetworkErrorEvent());
                }
            };
        }
        return receiver;
    }

    /**************************************************************************
     ****************************** 页面栈
     **************************************************************************/
    public void addActivity(BaseActivity activity) {
        // No duplicate check: adding the same page twice leaves two entries.
        activityList.add(activity);
    }

    public void finishActivity(BaseActivity activity) {
        // List.remove(Object) drops only the first matching entry.
        activityList.remove(activity);
    }

    public BaseActivity getCurretActivity() {
        // Returns null when no page is registered.
        return activityList.isEmpty() ? null : activityList.get(activityList.size() - 1);
    }

    /**
     * 只保留当前页面
     */
    public void finishOtherActivity() {
        BaseActivity current = getCurretActivity();
        // Loops over a copy, so changes to activityList during the loop don't break it.
        for (BaseActivity activity : new ArrayList<>(activityList)) {
            if (activity != current)
                activity.finish();
        }
    }

    /**
     * 关闭当前页面的上一个页面
     */
    public void finishLastActivity() {
        // With pages [A, B, C] this finishes B; with fewer than two pages it does nothing.
        if (activityList.size() > 1)
            activityList.get(activityList.size() - 2).finish();
    }

    /**
     * 当前页面是否为栈底（只剩一个页面）
     */
    public boolean isTopActivity() {
        // Also true when the list is empty.
        return activityList.size() <= 1;
    }

    /**
     * 回到栈底页面
     */
    public void toTopActivity() {
        // Stops at index 1 and keeps index 0: with four pages it finishes indices 3, 2 and 1.
        // finish() does not remove entries, which stay until finishActivity is called for them.
        for (int i = activityList.size() - 1; i > 0; i--) {
            activityList.get(i).finish();
        }
    }

    /**************************************************************************
     ****************************** 登录信息
     **************************************************************************/
    public String getToken() {
        return token;
    }

    /**
     * 保存 token，"" 为退出登录
     */
    public void setToken(String token) {
        this.token = token;
        // The deadline is one hour after the save, e.g. a save at 1,000,000 ms gives 4,600,000.
        // Logging out with "" moves it too.
        refreshTime = System.currentTimeMillis() + REFRESH_INTERVAL;
        sp.edit().putString("token", token).putLong("refreshTime", refreshTime).apply();
    }

    /**
     * 超过该时间的请求先刷新 token
     */
    public long getRefreshTime() {
        return refreshTime;
    }

    public UserVO getUser_2() {
        return user;
    }

    public void setUser(UserVO user) {
        this.user = user;
        // A null user is stored as the JSON text "null", which Gson reads back as null on the next
        // start.
        sp.edit().putString("user", gson.toJson(user)).apply();
    }

    public OrgVO getOrg() {
        return org;
    }

    public void setOrg(OrgVO org) {
        this.org = org;
        sp.edit().putString("org", gson.toJson(org)).apply();
    }

    public void setAuthList(List<String> authList) {
        this.authList = authList;
        sp.edit().putString("authList", gson.toJson(authList)).apply();
    }

    public boolean hasAuth(String key) {
        // Returns false while authList is null, which is before setAuthList has stored a list.
        return authList != null && authList.contains(key);
    }

    public String getUsername() {
        return sp.getString("username", "");
    }

    public void setUsername(String username) {
        sp.edit().putString("username", username).apply();
    }

    public String getPassword() {
        return sp.getString("password", "");
    }

    public void setPassword(String password) {
        sp.edit().putString("password", password).apply();
    }

    /**************************************************************************
     ****************************** 其他
     **************************************************************************/
    /**
     * 取出待处理的通知（取后清空）
     */
    public NotifyVO getNotify() {
        NotifyVO vo = notify;
        // Cleared on read, so a second call returns null until setNotify runs again.
        notify = null;
        return vo;
    }

    public void setNotify(NotifyVO notify) {
        this.notify = notify;
    }

    /**
     * 是否还未同意用户协议
     */
    public boolean isFirstPermission() {
        // A missing key counts as not yet agreed.
        return !sp.getBoolean("permission", false);
    }

    public void setFirstPermission() {
        sp.edit().putBoolean("permission", true).apply();
    }

    /**
     * 首次启动（只返回一次 true）
     */
    public boolean isFirstLaunch() {
        return isFirst("launch");
    }

    /**
     * 第 step 个引导是否未显示过（只返回一次 true）
     */
    public boolean isShowGuide(int step) {
        return isFirst("guide" + step);
    }

    /**
     * Each key is its own one-shot flag: isShowGuide(2) uses "guide2" and is unaffected by
     * "guide1" or "launch".
     */
    private boolean isFirst(String key) {
        if (sp.getBoolean(key, false))
            return false;
        // The flag is written on the first read, so true comes back once whether or not the caller
        // acts on it.
        sp.edit().putBoolean(key, true).apply();
        return true;
    }

    /**
     * 已提示过的新版本号
     */
    public String getCheckVerison() {
        return sp.getString("checkVersion", "");
    }

    public void setCheckVersion(String versionName) {
        sp.edit().putString("checkVersion", versionName).apply();
    }
}
