package com.galbevel.opo;

import static com.galbevel.opo.AppHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.galbevel.opo.ui.MainActivity;
import com.galbevel.opo.ui.login.AppealActivity;
import com.galbevel.opo.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private static void assertShows(String text) {
        assertTrue(screen(), screen().contains(text));
    }

    /** J07: unticked agreement is offered, good credentials reach Home, token kept, name prefilled. */
    @Test
    public void passwordLoginReachesHome() {
        AppApplication.getInstance().setFirstPermission();
        launch(LoginActivity.class, new Intent());
        type(R.id.phone_et, " 13900000001 ");
        type(R.id.password_et, "123456");
        click(R.id.submit_btn);
        assertShows("您未同意服务协议及隐私政策，是否同意并继续登录?");
        tap("确定");
        assertTrue(String.valueOf(top()), top() instanceof MainActivity);
        assertEquals(32, AppApplication.getInstance().getToken().length());
        launch(LoginActivity.class, new Intent());
        assertEquals("13900000001", AppHost.<TextView>view(R.id.phone_et).getText().toString());
    }

    /** J07: an empty field is refused, a wrong password shows the server's message, 300 shows the frozen dialog. */
    @Test
    public void passwordLoginRefusals() {
        signIn("");
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        login("13900000001", "654321");
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        login("13900000004", "123456");
        assertShows("您的账号已被冻结，若要继续使用请申诉");
    }

    /** J08: the phone panel's button shows the frozen-account dialog, which leads to the appeal. */
    @Test
    public void phonePanelLeadsToAppeal() {
        AppApplication.getInstance().setFirstPermission();
        launch(LoginActivity.class, new Intent());
        click(R.id.auto_iv);
        tap("本机号码一键登录");
        assertShows("您的账号已被冻结，若要继续使用请申诉");
        assertTrue(tap("申诉") instanceof AppealActivity);
    }

    /** J11: the appeal shows the lock days, refuses an empty reason, saves the reason; the next login shows 304. */
    @Test
    public void appealIsSubmitted() {
        signIn("13900000004");
        tap("申诉");
        assertShows("若账户90天内未登录");
        click(R.id.submit_btn);
        assertEquals("请先输入申诉内容", ShadowToast.getTextOfLatestToast());
        type(R.id.content_et, "长期出差未登录");
        click(R.id.submit_btn);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(String.valueOf(top()), top() instanceof LoginActivity);
        assertEquals("204", server().db.getAsJsonArray("appeals").get(0).getAsJsonObject().get("staffId").getAsString());
        login("13900000004", "123456");
        assertShows("您的账号正在申诉中，请耐心等待审核结果");
    }

    /** J12: a bad mobile is refused; the SMS code and new password are accepted and the user logs in with it. */
    @Test
    public void forgottenPasswordIsReset() {
        AppApplication.getInstance().setFirstPermission();
        launch(LoginActivity.class, new Intent());
        tap("忘记密码？");
        type(R.id.phone_et, "23900000001");
        click(R.id.verify_btn);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(R.id.phone_et, "13900000001");
        click(R.id.verify_btn);
        type(R.id.verify_et, server().smsCode("13900000001"));
        type(R.id.new_password_et, "abc123");
        click(R.id.submit_btn);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        login("13900000001", "abc123");
        assertTrue(String.valueOf(top()), top() instanceof MainActivity);
    }

    private static void login(String phone, String password) {
        type(R.id.phone_et, phone);
        type(R.id.password_et, password);
        AppHost.<CompoundButton>view(R.id.select_rb).setChecked(true);
        click(R.id.submit_btn);
    }
}
