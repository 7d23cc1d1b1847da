package com.galbevel.opo;

import static com.galbevel.opo.AppHost.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.net.Uri;

import com.galbevel.opo.ui.GuideActivity;
import com.galbevel.opo.ui.MainActivity;
import com.galbevel.opo.ui.SplashActivity;
import com.galbevel.opo.ui.WebActivity;
import com.galbevel.opo.ui.login.LoginActivity;
import com.galbevel.opo.ui.main.UserInfoActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    /** Starts the app from the launcher; the request watcher is set up first, so onCreate's requests count. */
    private static void start() {
        settle();
        launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        settle();
    }

    /** Signed in as phone, on a later start (first launch and agreement past). */
    private static void signedIn(String phone) {
        signIn(phone);
        AppApplication.getInstance().isFirstLaunch();
    }

    private static void on(Class<?> screen) {
        assertTrue(top() + "\n" + screen(), screen.isInstance(top()));
    }

    private static JsonObject user(int i) {
        return server().db.getAsJsonArray("users").get(i - 1).getAsJsonObject();
    }

    /** J01: declining closes the app and asks again; accepting goes on to login and is not asked again. */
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

    /** J04: a stored token opens Home; an incomplete profile, a frozen and an appealing account go elsewhere. */
    @Test
    public void automaticLogin() {
        signedIn("13900000001");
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

    /** J05: guide banners from the server show in GuideActivity, whose last page leads to login. */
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

    /** J13: logging out from Mine clears the token and shows login. */
    @Test
    public void logoutFromMine() {
        signIn("13900000001");
        tap("我的");
        click(R.id.logout_btn);
        tap("确定");
        on(LoginActivity.class);
        assertEquals("", AppApplication.getInstance().getToken());
    }

    /** J14: once the server has ended the session, the next request takes the user to login with its message. */
    @Test
    public void forcedLogout() throws Exception {
        signIn("13900000001");
        com.galbevel.opo.utils.HttpClient.doGet(com.galbevel.opo.net.ServerUrl.LOGOUT);
        top().findViewById(R.id.store_info_ll).performClick();
        settle();
        on(LoginActivity.class);
        assertTrue(screen(), screen().contains("登录已失效，请重新登录"));
        tap("确定");
        assertEquals("", AppApplication.getInstance().getToken());
    }
}
