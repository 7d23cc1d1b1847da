package com.galbevel.opo;

import static com.galbevel.opo.AppHost.*;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.galbevel.opo.ui.MainActivity;
import com.galbevel.opo.ui.login.AppealActivity;
import com.galbevel.opo.ui.login.BindWechatActivity;
import com.galbevel.opo.ui.login.LoginActivity;
import com.galbevel.opo.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private static void assertShows(String text) {
        assertTrue(screen(), screen().contains(text));
    }

    /** Unticked agreement is offered, good credentials reach Home, token kept, name prefilled. */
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
        assertFalse(AppApplication.getInstance().getToken().isEmpty());
        launch(LoginActivity.class, new Intent());
        assertEquals("13900000001", AppHost.<TextView>view(R.id.phone_et).getText().toString());
    }

    /** An empty field is refused, a wrong password shows the server's message, 300 shows the frozen dialog. */
    @Test
    public void passwordLoginRefusals() {
        signIn("");
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        login("13900000001", "654321");
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        login("13900000004", "123456");
        assertShows("您的账号已被冻结，若要继续使用请申诉");
    }

    /** The phone panel's button shows the frozen-account dialog, which leads to the appeal. */
    @Test
    public void phonePanelLeadsToAppeal() {
        AppApplication.getInstance().setFirstPermission();
        launch(LoginActivity.class, new Intent());
        click(R.id.auto_iv);
        tap("本机号码一键登录");
        assertShows("您的账号已被冻结，若要继续使用请申诉");
        assertTrue(tap("申诉") instanceof AppealActivity);
    }

    /** The appeal shows the lock days, refuses an empty reason, saves the reason; the next login shows 304. */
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

    /** A bad mobile is refused; the SMS code and new password are accepted and the user logs in with it. */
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

    /** Without WeChat the user is told so; the answer delivered through WXEntryActivity logs the bound user in. */
    @Test
    public void wechatLoginReachesHome() {
        AppApplication.getInstance().setFirstPermission();
        launch(LoginActivity.class, new Intent());
        click(R.id.wechat_iv);
        tap("确定");
        assertEquals("当前设备未安装微信，请先安装微信", ShadowToast.getTextOfLatestToast());
        wechatAnswers("wx-union-chen");
        assertTrue(String.valueOf(top()), top() instanceof MainActivity);
        assertEquals(2, AppApplication.getInstance().getUser_2().getId());
    }

    /** An unbound WeChat leads to binding: code sent with a 60 s lock, checked, binding saved, then WeChat login works. */
    @Test
    public void wechatIsBoundToPhone() {
        AppApplication.getInstance().setFirstPermission();
        launch(LoginActivity.class, new Intent());
        wechatAnswers("wx-new");
        assertShows("该微信尚未绑定账号");
        assertTrue(tap("确定") instanceof BindWechatActivity);
        type(R.id.phone_et, "13900000001");
        clickAndWait(R.id.verify_btn);
        assertEquals("已发送（60）", AppHost.<TextView>view(R.id.verify_btn).getText().toString());
        assertFalse(view(R.id.verify_btn).isClickable());
        settle();
        assertTrue(view(R.id.verify_btn).isClickable());
        type(R.id.verify_et, server().smsCode("13900000001"));
        click(R.id.submit_btn);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        wechatAnswers("wx-new");
        assertEquals(1, AppApplication.getInstance().getUser_2().getId());
    }

    /** A wrong code is refused; a phone already bound asks before it is bound anew. */
    @Test
    public void wechatBindingRefusalsAndRebind() {
        AppApplication.getInstance().setFirstPermission();
        launch(LoginActivity.class, new Intent());
        wechatAnswers("wx-new");
        tap("确定");
        type(R.id.phone_et, "13900000002");
        click(R.id.verify_btn);
        type(R.id.verify_et, "1");
        click(R.id.submit_btn);
        assertEquals("验证码错误或已失效", ShadowToast.getTextOfLatestToast());
        type(R.id.verify_et, server().smsCode("13900000002"));
        click(R.id.submit_btn);
        assertShows("该手机号已经绑定过微信，确认需要重新绑定吗？");
        tap("确定");
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("wx-new", server().db.getAsJsonArray("users").get(1).getAsJsonObject().get("unionId").getAsString());
    }

    /** WeChat's answer to the auth request, handed to WXEntryActivity as the SDK would after handleIntent. */
    private static void wechatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        settle();
    }

    /** Clicks and waits in real time, the clock held, until the app shows a toast. */
    private static void clickAndWait(int id) {
        ShadowToast.reset();
        view(id).performClick();
        for (int i = 0; i < 2000 && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static void login(String phone, String password) {
        type(R.id.phone_et, phone);
        type(R.id.password_et, password);
        AppHost.<CompoundButton>view(R.id.select_rb).setChecked(true);
        click(R.id.submit_btn);
    }
}
