package com.galbevel.opo;

import static com.galbevel.opo.AppHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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

    /** J07: an empty field is refused, a wrong password shows the server's message, 300 leads to the appeal, 304 shows its message. */
    @Test
    public void passwordLoginRefusals() {
        signIn("");
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        type(R.id.phone_et, "13900000001");
        type(R.id.password_et, "654321");
        click(R.id.submit_btn);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        type(R.id.phone_et, "13900000004");
        type(R.id.password_et, "123456");
        click(R.id.submit_btn);
        assertShows("您的账号已被冻结，若要继续使用请申诉");
        assertTrue(tap("申诉") instanceof AppealActivity);
        server().db.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("appealing", true);
        signIn("13900000001");
        assertShows("您的账号正在申诉中，请耐心等待审核结果");
    }
}
