/*
 * Drives the app under Robolectric to check role choice, switching orgs from the web page,
 * completing the forced profile, and the ID number rules. Each flow signs in through the AppHost
 * helpers, acts on the front screen with tap, click and type, then checks toasts, screen text or
 * the simulated server's db. takePhoto answers the upload dialog's camera request with a real
 * file, and marked tells the chosen role row by its text color.
 */
package com.galbevel.opo;

import static com.galbevel.opo.AppHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.galbevel.opo.ui.MainActivity;
import com.galbevel.opo.ui.WebActivity;
import com.galbevel.opo.ui.view.JSObject;
import com.galbevel.opo.utils.IdCardNumberMethod;
import com.galbevel.opo.ui.main.ChangeRoleActivity;
import com.galbevel.opo.ui.main.UserInfoActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RoleTest {
    /** After login the orgs are listed and the choice is switched on the server; from Home the current one is marked and Home reloads for the new one. */
    @Test
    public void roleIsChosenAndSwitched() {
        // This number's sign-in ends on the role chooser, not Home, so the first submit has no
        // choice made yet and is refused.
        assertTrue(signIn("13900000003") instanceof ChangeRoleActivity);
        click(R.id.submit_btn);
        assertEquals("请先选择您的身份", ShadowToast.getTextOfLatestToast());
        tap("上海浦东店");
        click(R.id.submit_btn);
        assertEquals("切换成功", ShadowToast.getTextOfLatestToast());
        assertTrue(String.valueOf(top()), top() instanceof MainActivity);
        // Home shows a hint and a notice first; both are tapped away before its rows are used.
        tap("点击头像可查看个人信息和切换身份");
        tap("我已阅读");
        assertTrue(click(R.id.store_info_ll) instanceof ChangeRoleActivity);
        assertTrue(marked("上海浦东店"));
        tap("华东SBU");
        click(R.id.submit_btn);
        // The switch is checked on the server side: the third stored user's ssoOrgId becomes "2".
        assertEquals("2", server().db.getAsJsonArray("users").get(2).getAsJsonObject().get("ssoOrgId").getAsString());
        // screen() joins view texts with newlines, so the org name and its code appear on two
        // lines.
        assertTrue(screen(), top() instanceof MainActivity && screen().contains("华东SBU\n（SBU01）"));
    }

    /** The web page's changeOrg switches to an org of the user without the server and refuses another. */
    @Test
    public void webPageChangesOrg() {
        signIn("13900000003");
        tap("上海浦东店");
        click(R.id.submit_btn);
        tap("点击头像可查看个人信息和切换身份");
        tap("我已阅读");
        tap("订单中心");
        // The interface the page calls as "android" is taken from the WebView so its methods can
        // be called as the page would.
        JSObject page = (JSObject) shadowOf(((WebActivity) top()).webView).getJavascriptInterface("android");
        // 999 is not among the user's orgs, so nothing changes and a toast refuses it.
        page.changeOrg(999);
        assertEquals("未查询到该节点", ShadowToast.getTextOfLatestToast());
        page.changeOrg(2);
        assertEquals(2, AppApplication.getInstance().getOrg().getId());
        // The app holds org id 2 while the stored ssoOrgId reads "102"; both are asserted.
        assertEquals("102", server().db.getAsJsonArray("users").get(2).getAsJsonObject().get("ssoOrgId").getAsString());
        // Closing the web page returns to Home, which must now show the new org.
        top().finish();
        assertTrue(screen(), settle() instanceof MainActivity && screen().contains("华东SBU\n（SBU01）"));
    }

    /** The forced profile is completed over its three pages, uploads included, saved, and shown again on the next open. */
    @Test
    public void profileIsCompletedAndShownAgain() throws Exception {
        assertTrue(signIn("13900000005") instanceof UserInfoActivity);
        // The upload dialog's camera and storage need these before any photo is taken.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(R.id.next_btn);
        assertEquals("请先设置职员照片", ShadowToast.getTextOfLatestToast());
        takePhoto("上传头像");
        tap("证件类型");
        tap("居民身份证");
        // Same birth date as the accepted number below, but a wrong final check character.
        type(R.id.certificate_num_et, "320583199608150020");
        click(R.id.next_btn);
        assertEquals("身份证格式不正确", ShadowToast.getTextOfLatestToast());
        type(R.id.certificate_num_et, "320583199608150028");
        // Birthday comes from characters 7 to 14, "19960815", giving 1996-08-15; the 17th
        // character 2 is even, hence female.
        assertEquals("1996-08-15", AppHost.<TextView>view(R.id.birthday_tv).getText().toString());
        assertTrue(AppHost.<CompoundButton>view(R.id.female_rb).isChecked());
        click(R.id.next_btn);
        assertEquals("请先设置邮箱", ShadowToast.getTextOfLatestToast());
        type(R.id.email_et, "sunx@example.com");
        click(R.id.next_btn);
        tap("最高学历");
        tap("大专");
        type(R.id.education_num_et, "103321201800066666");
        // The lookup fills the school from the certificate number.
        tap("查询");
        assertEquals("苏州经贸职业技术学院", AppHost.<TextView>view(R.id.graduation_et).getText().toString());
        takePhoto("上传照片");
        click(R.id.next_btn);
        // Two entries are added and one deleted after confirming, so a single entry is saved, as
        // checked below.
        tap("+ 添加工作经历");
        tap("+ 添加工作经历");
        tap("删除");
        tap("确定");
        type(R.id.company_et, "苏州某物流公司");
        type(R.id.dept_et, "仓储部");
        type(R.id.jobpost_et, "仓管员");
        // The date pickers are accepted with their preset dates.
        tap("开始时间");
        tap("确定");
        tap("结束时间");
        tap("确定");
        assertTrue(click(R.id.submit_btn) instanceof MainActivity);
        // The fifth staff record holds this user's saved resume.
        assertEquals(1, server().db.getAsJsonArray("staff").get(4).getAsJsonObject().getAsJsonArray("resume").size());
        assertTrue(click(R.id.avatar_rl) instanceof UserInfoActivity);
        click(R.id.next_btn);
        for (String shown : new String[]{"居民身份证\n证件号码\n320583199608150028", "sunx@example.com", "大专\n学历证书编号\n103321201800066666", "苏州经贸职业技术学院", "苏州某物流公司", "仓管员"}) {
            assertTrue(screen(), screen().contains(shown));
        }
        // Counts the delete labels: exactly one experience row is shown again.
        assertEquals(1, screen().split("删除").length - 1);
    }

    /** Rule: an ID number passes only with 15 or 18 characters, a real birth date and, at 18, its check character; it gives birthday and gender. */
    @Test
    public void idCardNumberRules() {
        assertTrue(IdCardNumberMethod.checkIdCardNo("11010519491231002X"));
        // A lowercase x is accepted as the check character.
        assertTrue(IdCardNumberMethod.checkIdCardNo("11010519491231002x"));
        assertEquals("1949-12-31", IdCardNumberMethod.getBirthFromIdCard("11010519491231002X"));
        assertEquals(2, IdCardNumberMethod.getSexFromIdCard("11010519491231002X"));
        assertEquals(1, IdCardNumberMethod.getSexFromIdCard("110105199001010010"));
        // The date is valid but the check character 1 does not match.
        assertFalse(IdCardNumberMethod.checkIdCardNo("110105194912310021"));
        assertFalse(IdCardNumberMethod.checkIdCardNo("11010519491231002"));
        assertFalse(IdCardNumberMethod.checkIdCardNo("11010519491231002XX"));
        // February 30 is rejected as a date.
        assertFalse(IdCardNumberMethod.checkIdCardNo("110105194902300020"));
        // A 15-character number carries a two-digit year, so 49 reads as 1949.
        assertTrue(IdCardNumberMethod.checkIdCardNo("110105491231002"));
        assertEquals("1949-12-31", IdCardNumberMethod.getBirthFromIdCard("110105491231002"));
        assertFalse(IdCardNumberMethod.checkIdCardNo("110105490230002"));
    }

    /** Takes a picture as the camera app would: the upload dialog's camera request is answered with a JPEG. */
    private static void takePhoto(String label) throws Exception {
        tap(label);
        tap("拍照");
        // The camera intent the dialog started for a result.
        ShadowActivity.IntentForResult asked = shadowOf(top()).getNextStartedActivityForResult();
        Uri out = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The JPEG goes where the app asked the camera to write: opo/download under external
        // storage, named by the URI's last segment.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", new File(Environment.getExternalStorageDirectory(), "opo/download/" + out.getLastPathSegment()));
        // No data intent is passed, since the picture is already at the requested output.
        shadowOf(top()).receiveResult(asked.intent, Activity.RESULT_OK, null);
        settle();
    }

    /** Whether the role row named so is drawn as the chosen one. */
    private static boolean marked(String name) {
        ArrayList<View> found = new ArrayList<>();
        // Collects views whose text holds the name; get(0) fails if none is found.
        top().getWindow().getDecorView().findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        // A chosen row is drawn with white text.
        return ((TextView) found.get(0)).getCurrentTextColor() == top().getColor(R.color.white);
    }
}
