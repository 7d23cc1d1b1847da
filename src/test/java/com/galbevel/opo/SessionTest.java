package com.galbevel.opo;

import static com.galbevel.opo.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.android.volley.Request;
import com.galbevel.opo.bean.event.LogoutEvent;
import com.galbevel.opo.bean.resp.BaseResp;
import com.galbevel.opo.bean.resp.UserResp;
import com.galbevel.opo.bean.vo.UserVO;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.BaseActivity;
import com.galbevel.opo.ui.GuideActivity;
import com.galbevel.opo.ui.MainActivity;
import com.galbevel.opo.ui.SplashActivity;
import com.galbevel.opo.ui.WebActivity;
import com.galbevel.opo.ui.login.LoginActivity;
import com.galbevel.opo.ui.main.ChangeRoleActivity;
import com.galbevel.opo.ui.main.UserInfoActivity;
import com.galbevel.opo.ui.task.TaskDetailActivity;
import com.google.gson.JsonObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    private final List<String> got = new ArrayList<>();

    /** AppHost counts requests in flight from its first settle: settle before any, so none is missed. */
    @Before
    public void watchRequests() {
        settle();
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    private static void start() {
        launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        settle();
    }

    /** Signed in as phone, on a later start (first launch and agreement past). */
    private static void signedIn(String phone) {
        signIn(phone);
        AppApplication.getInstance().isFirstLaunch();
    }

    private static void loggedOut() {
        on(LoginActivity.class);
        assertEquals("", AppApplication.getInstance().getToken());
    }

    private static void on(Class<?> screen) {
        assertTrue(top() + "\n" + screen(), screen.isInstance(top()));
    }

    /** Starts the app and waits, the clock held, until the splash advert shows its skip button. */
    private static ActivityController<SplashActivity> splashWithAdvert() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        for (long end = System.currentTimeMillis() + 20000; !splash.get().findViewById(R.id.skip_btn).isShown() && System.currentTimeMillis() < end; Thread.sleep(5)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return splash;
    }

    /** The screen the app started last, taken off the list of started ones. */
    private static String started() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName();
    }

    /** The app is closed (its screens destroyed); the login stays stored. */
    private static void closeApp() {
        for (BaseActivity a; (a = AppApplication.getInstance().getCurretActivity()) != null; ) {
            new android.app.Instrumentation().callActivityOnDestroy(a);
        }
    }

    /** The same user signs in on another phone (its own registrationId). */
    private static void otherPhone(String phone) throws Exception {
        server();
        HttpURLConnection c = (HttpURLConnection) new URL(ServerUrl.LOGIN).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        c.getOutputStream().write(("{\"username\":\"" + phone + "\",\"verifyCode\":\"123456\",\"registrationId\":\"other-phone\"}").getBytes("UTF-8"));
        assertEquals(200, c.getResponseCode());
    }

    /** Lets the token's refresh time pass. */
    private static void due() throws Exception {
        java.lang.reflect.Field f = AppApplication.class.getDeclaredField("refreshTime");
        f.setAccessible(true);
        f.setLong(AppApplication.getInstance(), System.currentTimeMillis() - 1);
    }

    @Subscribe
    public void onLogout(LogoutEvent event) {
        synchronized (got) { got.add("logout " + event.getErrMsg()); }
    }

    private void answer(BaseResp<?> resp) {
        Object data = resp.getData();
        synchronized (got) { got.add(resp.getStatus() + " " + (data instanceof UserVO ? ((UserVO) data).getStaffId() : data == null ? "-" : "data")); }
    }

    /** What a form GET through the front screen's getDataFromServer gets, and any LogoutEvent. */
    private String form(String url, Map<String, String> params) {
        got.clear();
        ((BaseActivity) top()).getDataFromServer(Request.Method.GET, url, params, UserResp.class, this::answer, e -> got.add(e.getClass().getSimpleName()));
        settle();
        return String.join(", ", got);
    }

    /** The same for a JSON request. */
    private <T extends BaseResp> String json(String url, String body, Class<T> cls) throws Exception {
        got.clear();
        ((BaseActivity) top()).getDataFromServer(url, new JSONObject(body), cls, r -> answer(r), e -> got.add(e.getClass().getSimpleName()));
        settle();
        return String.join(", ", got);
    }

    private static JsonObject user(int i) {
        return server().db.getAsJsonArray("users").get(i - 1).getAsJsonObject();
    }

    /** Declining closes the app and asks again; accepting goes on to login and is not asked again. */
    @Test
    public void agreement() {
        start();
        tap("不同意");
        assertNull(top());
        start();
        assertTrue(screen(), screen().contains("《服务协议》"));
        tap("同意");
        on(LoginActivity.class);
        start();
        on(LoginActivity.class);
    }

    /** The advert shows with its countdown; skip goes on, a tap records the view and opens its link. */
    @Test
    public void splashAdvert() throws Exception {
        signedIn("13900000001");
        SplashActivity splash = splashWithAdvert().get();
        assertEquals("跳过 3s", ((android.widget.TextView) splash.findViewById(R.id.skip_btn)).getText().toString());
        splash.findViewById(R.id.skip_btn).performClick();
        settle();
        on(MainActivity.class);
        splashWithAdvert().get().findViewById(R.id.adver_iv).performClick();
        settle();
        on(WebActivity.class);
        assertTrue(top().getIntent().getStringExtra("linkUrl").endsWith("activity/spring.html"));
        JsonObject view = server().db.getAsJsonArray("adverViews").get(0).getAsJsonObject();
        assertEquals("1 13900000001", view.get("adverId").getAsString() + " " + view.get("username").getAsString());
    }

    /** Coming back to the advert goes on at once, and its countdown starts nothing more; a link handed to it then is the one followed. */
    @Test
    public void splashAdvertInterrupted() throws Exception {
        signedIn("13900000001");
        ActivityController<SplashActivity> splash = splashWithAdvert();
        splash.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertEquals(".ui.MainActivity", started());
        assertNull(started());
        splashWithAdvert().pause().newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("opo://open?type=APP&attach=" + Uri.encode("from&reactCode=TASK_DETAIL&id=1")))).resume();
        assertEquals(".ui.task.TaskDetailActivity", started());
    }

    /** A link's path opens once Home has loaded; a notification link of another org asks to switch, then opens it and marks it read; a task link opens the task from Home. */
    @Test
    public void openFromLink() {
        user(1).addProperty("ssoOrgId", 102);
        user(1).getAsJsonArray("posts").add(com.google.gson.JsonParser.parseString("[102, 6]"));
        signedIn("13900000001");
        closeApp();
        String page = server().baseUrl() + "portal.vendor.example/activity/spring.html";
        launch(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("opo://open?path=" + Uri.encode(page))));
        settle();
        on(WebActivity.class);
        assertTrue(top().getIntent().getStringExtra("linkUrl").endsWith(Uri.encode(page)));
        JsonObject notify = server().db.getAsJsonArray("notifies").get(0).getAsJsonObject();
        launch(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("opo://open?id=1&type=URL&orgCode=S100101&redirect=" + Uri.encode(notify.get("redirect").getAsString()))));
        assertTrue(screen(), screen().contains("当前身份不是上海徐汇旗舰店，是否切换后查看通知"));
        tap("确定");
        on(WebActivity.class);
        assertEquals(1, notify.get("isRead").getAsInt());
        assertEquals("S100101", AppApplication.getInstance().getOrg().getCode());
        closeApp();
        launch(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("opo://open?type=APP&attach=" + Uri.encode("from&reactCode=TASK_DETAIL&id=1"))));
        on(TaskDetailActivity.class);
    }

    /** An equal version shows nothing; a newer one offers the download at start (the package is saved) and once on Home. */
    @Test
    public void versionCheck() {
        signedIn("13900000001");
        assertFalse(screen().contains("发现新版本"));
        JsonObject apk = server().db.getAsJsonObject("apk");
        apk.addProperty("versionName", "1.1.0");
        apk.addProperty("packageUrl", server().baseUrl() + "static/opo-1.1.0.apk");
        org.robolectric.Shadows.shadowOf(AppApplication.getInstance()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        start();
        assertTrue(screen(), screen().contains("发现新版本，请下载安装最新版本"));
        tap("立即下载");
        assertTrue(new java.io.File(com.galbevel.opo.utils.FileUtils.getSDPath(null), "opo/download/opo.apk").length() > 0);
        signIn("13900000001");
        assertTrue(screen(), screen().contains("V1.1.0"));
        tap("暂不更新");
        signIn("13900000001");
        assertFalse(screen().contains("V1.1.0"));
    }

    /** A stored token opens Home; an incomplete profile, a frozen and an appealing account go elsewhere. */
    @Test
    public void automaticLogin() {
        signedIn("13900000003");
        start();
        on(ChangeRoleActivity.class);
        signIn("13900000001");
        start();
        on(MainActivity.class);
        server().db.getAsJsonArray("staff").get(0).getAsJsonObject().addProperty("education", "");
        start();
        on(UserInfoActivity.class);
        user(1).addProperty("frozen", true);
        start();
        on(LoginActivity.class);
        assertTrue(screen(), screen().contains("您的账号已被冻结，若要继续使用请申诉"));
        user(1).addProperty("appealing", true);
        start();
        assertTrue(screen(), screen().contains("处于申诉中"));
    }

    /** Guide banners from the server show in GuideActivity, whose last page leads to login. */
    @Test
    public void guide() {
        AppApplication.getInstance().setFirstPermission();
        for (String img : new String[]{"guide-1.png", "guide-2.png"}) {
            JsonObject g = new JsonObject();
            g.addProperty("imgUrl", server().baseUrl() + "static/" + img);
            server().db.getAsJsonArray("guides").add(g);
        }
        start();
        on(GuideActivity.class);
        AppHost.<androidx.viewpager.widget.ViewPager>view(R.id.view_pager).setCurrentItem(1);
        click(R.id.enter_btn);
        on(LoginActivity.class);
    }

    /** Logging out from Mine, by the web page's logout() or from Settings clears the token and shows login. */
    @Test
    public void logout() {
        signIn("13900000001");
        tap("我的");
        click(R.id.logout_btn);
        tap("确定");
        loggedOut();
        signIn("13900000001");
        WebActivity.start(top(), server().baseUrl() + "portal.vendor.example/opo-web/", "");
        new com.galbevel.opo.ui.view.JSObject((WebActivity) settle()).logout();
        settle();
        loggedOut();
        signIn("13900000001");
        tap("我的");
        click(R.id.ll_setting);
        click(R.id.logout_btn);
        tap("确定");
        loggedOut();
        assertNull(AppApplication.getInstance().getUser_2());
    }

    /** Signed in on another phone, the next request here takes the user to login with the server's message. */
    @Test
    public void forcedLogout() throws Exception {
        signIn("13900000001");
        otherPhone("13900000001");
        top().findViewById(R.id.store_info_ll).performClick();
        settle();
        on(LoginActivity.class);
        assertTrue(screen(), screen().contains("您的账号已在其他设备登录"));
        tap("确定");
        assertEquals("", AppApplication.getInstance().getToken());
    }

    /** Rule (form replies): 1 and 300 keep the body, 302/303 post LogoutEvent and fail, other statuses keep status and msg only. */
    @Test
    public void formReplies() throws Exception {
        signIn("13900000001");
        Map<String, String> none = new HashMap<>();
        assertEquals("1 201", form(ServerUrl.REFRESH_LOGIN, none));
        user(1).addProperty("frozen", true);
        assertEquals("300 201", form(ServerUrl.REFRESH_LOGIN, none));
        user(1).addProperty("appealing", true);
        assertEquals("304 -", form(ServerUrl.REFRESH_LOGIN, none));
        user(1).remove("appealing");
        user(1).remove("frozen");
        otherPhone("13900000001");
        assertEquals("logout 您的账号已在其他设备登录, ParseError", form(ServerUrl.REFRESH_LOGIN, none));
        AppApplication.getInstance().setToken("ended");
        assertEquals("logout 登录已失效，请重新登录, ParseError", form(ServerUrl.REFRESH_LOGIN, none));
    }

    /** Rule (JSON replies): 1, 300 and 302 keep the body, 303 posts LogoutEvent and fails, other statuses keep status and msg only. */
    @Test
    public void jsonReplies() throws Exception {
        otherPhone("13900000001");
        signIn("13900000001");
        on(MainActivity.class);
        assertEquals("300 204", json(ServerUrl.LOGIN, "{username:'13900000004',verifyCode:'123456'}", UserResp.class));
        assertEquals("0 -", json(ServerUrl.LOGIN, "{username:'13900000004',verifyCode:'654321'}", UserResp.class));
        AppApplication.getInstance().setToken("ended");
        assertEquals("logout 登录已失效，请重新登录, ParseError", json(ServerUrl.getNotifyListUrl, "{}", BaseResp.class));
    }

    /** Past its refresh time the token is refreshed before a request (form or JSON) goes; before that it stays. */
    @Test
    public void tokenRefresh() throws Exception {
        signIn("13900000001");
        String first = AppApplication.getInstance().getToken();
        assertEquals("1 data", json(ServerUrl.getNotifyListUrl, "{}", BaseResp.class));
        assertEquals(first, AppApplication.getInstance().getToken());
        due();
        assertEquals("1 data", json(ServerUrl.getNotifyListUrl, "{}", BaseResp.class));
        String second = AppApplication.getInstance().getToken();
        assertNotEquals(first, second);
        assertTrue(AppApplication.getInstance().getRefreshTime() > System.currentTimeMillis());
        due();
        Map<String, String> read = new HashMap<>();
        read.put("id", "1");
        assertEquals("1 -", form(ServerUrl.readNotifyUrl, read));
        assertNotEquals(second, AppApplication.getInstance().getToken());
    }
}
