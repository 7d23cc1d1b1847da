package com.galbevel.opo;

import static com.galbevel.opo.AppHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.galbevel.opo.ui.MainActivity;
import com.galbevel.opo.ui.WebActivity;
import com.galbevel.opo.ui.view.JSObject;
import com.galbevel.opo.ui.main.ChangeRoleActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RoleTest {
    /** J16: after login the orgs are listed and the choice is switched on the server; from Home the current one is marked and Home reloads for the new one. */
    @Test
    public void roleIsChosenAndSwitched() {
        assertTrue(signIn("13900000003") instanceof ChangeRoleActivity);
        click(R.id.submit_btn);
        assertEquals("请先选择您的身份", ShadowToast.getTextOfLatestToast());
        tap("上海浦东店");
        click(R.id.submit_btn);
        assertEquals("切换成功", ShadowToast.getTextOfLatestToast());
        assertTrue(String.valueOf(top()), top() instanceof MainActivity);
        tap("点击头像可查看个人信息和切换身份");
        tap("我已阅读");
        assertTrue(click(R.id.store_info_ll) instanceof ChangeRoleActivity);
        assertTrue(marked("上海浦东店"));
        tap("华东SBU");
        click(R.id.submit_btn);
        assertEquals("2", server().db.getAsJsonArray("users").get(2).getAsJsonObject().get("ssoOrgId").getAsString());
        assertTrue(screen(), top() instanceof MainActivity && screen().contains("华东SBU\n（SBU01）"));
    }

    /** J16: the web page's changeOrg switches to an org of the user without the server and refuses another. */
    @Test
    public void webPageChangesOrg() {
        signIn("13900000003");
        tap("上海浦东店");
        click(R.id.submit_btn);
        tap("点击头像可查看个人信息和切换身份");
        tap("我已阅读");
        tap("订单中心");
        JSObject page = (JSObject) shadowOf(((WebActivity) top()).webView).getJavascriptInterface("android");
        page.changeOrg(999);
        assertEquals("未查询到该节点", ShadowToast.getTextOfLatestToast());
        page.changeOrg(2);
        assertEquals(2, AppApplication.getInstance().getOrg().getId());
        assertEquals("102", server().db.getAsJsonArray("users").get(2).getAsJsonObject().get("ssoOrgId").getAsString());
        top().finish();
        assertTrue(screen(), settle() instanceof MainActivity && screen().contains("华东SBU\n（SBU01）"));
    }

    /** Whether the role row named so is drawn as the chosen one. */
    private static boolean marked(String name) {
        ArrayList<View> found = new ArrayList<>();
        top().getWindow().getDecorView().findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        return ((TextView) found.get(0)).getCurrentTextColor() == top().getColor(R.color.white);
    }
}
