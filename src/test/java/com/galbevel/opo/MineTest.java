/*
 * Robolectric tests of the Mine tab and its settings screen, each signing in through AppHost
 * against the fake server and then checking views, started intents, logs and the server's db JSON.
 * Views of the tab are found through mine, which looks inside the CenterFragment of the front
 * activity, so a test must tap 我的 before using it. opened clicks a view and returns the intent it
 * asked for without starting it, and wechatAnswers sends WeChat's auth answer to WXEntryActivity
 * as an intent.
 */
package com.galbevel.opo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.galbevel.opo.config.Constants;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.BaseActivity;
import com.galbevel.opo.ui.main.CenterFragment;
import com.galbevel.opo.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.mm.opensdk.modelmsg.SendAuth;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /** The Mine tab shows the store clerk, the store and its address from the server, and no management entry without its auth. */
    @Test
    public void mineTabShowsUserAndStore() {
        AppHost.signIn("13900000001");
        AppHost.tap("我的");
        assertEquals("王小明", text(R.id.nickname_tv));
        assertEquals("13900000001", text(R.id.phone_tv));
        assertEquals("上海徐汇旗舰店（S100101）", text(R.id.store_name_tv));
        assertEquals("店员", text(R.id.job_tv));
        assertEquals("上海市徐汇区漕溪北路88号", text(R.id.address_tv));
        // The whole management block is hidden for a clerk without the auth.
        assertEquals(View.GONE, mine(R.id.store_and_dealer_manager_ll).getVisibility());
    }

    /** A dealer sees the entries its auths allow; 门店管理 opens the store list and the click is tracked. */
    @Test
    public void managementEntriesFollowAuthsAndAreTracked() {
        AppHost.signIn("13900000002");
        AppHost.tap("我的");
        // This dealer's auths allow the store and customer entries but none of the five checked
        // next.
        for (int id : new int[]{R.id.store_manager_ll, R.id.customer_manager_ll})
            assertEquals(View.VISIBLE, mine(id).getVisibility());
        for (int id : new int[]{R.id.dealer_manager_ll, R.id.group_manager_ll, R.id.auth_manager_ll, R.id.address_ll, R.id.qrcode_iv})
            assertEquals(View.GONE, mine(id).getVisibility());
        mine(R.id.store_manager_ll).performClick();
        AppHost.settle();
        // The web address travels percent-encoded inside linkUrl, so the suffix is matched in its
        // encoded form.
        assertTrue(AppHost.top().getIntent().getStringExtra("linkUrl").endsWith("opo-web%2F%23%2Fstoremanagement"));
        // get(0) expects the click just made to be the first one the server has recorded in this
        // test.
        JsonObject click = AppHost.server().db.getAsJsonArray("clicks").get(0).getAsJsonObject();
        // Four fields are joined with spaces so that a single assertion shows all of them when it
        // fails.
        assertEquals("store dealer D1001 202", click.get("modelId").getAsString() + " " + click.get("natureCode").getAsString()
                + " " + click.get("code").getAsString() + " " + click.get("staffId").getAsString());
    }

    /** The QR card shows the WeChat QR from the server, and the guide tab a QR of the clerk's guide page. */
    @Test
    public void qrCardShowsBothCodes() throws Exception {
        AppHost.signIn("13900000001");
        AppHost.tap("我的");
        mine(R.id.qrcode_iv).performClick();
        AppHost.settle();
        assertTrue(AppHost.screen().contains("王小明\n店员\n上海徐汇旗舰店\n"));
        ImageView qr = AppHost.view(R.id.qrcode_iv);
        // Glide loads the server's QR off the main thread, so the loop sleeps and drains the main
        // looper, up to 200 rounds of 50 ms, about 10 s, until the drawable is a
        // GlideBitmapDrawable.
        for (int i = 0; i < 200 && !(qr.getDrawable() instanceof GlideBitmapDrawable); i++) {
            Thread.sleep(50);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // The loop can end by timeout, so the drawable is checked again here.
        assertTrue(String.valueOf(qr.getDrawable()), qr.getDrawable() instanceof GlideBitmapDrawable);
        AppHost.tap("专属导购");
        // After the tab switch the same ImageView holds a plain BitmapDrawable made by the app.
        Bitmap b = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // Pixels are read row by row with the bitmap width as stride, as RGBLuminanceSource
        // expects.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // QRCodeReader.decode throws when no code is found, which fails the test.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
        // The expected text joins CHAT_HTML with the signed-in clerk's user id 1 and shop number
        // S100101.
        assertEquals(ServerUrl.CHAT_HTML + "index.php/index_info/index?userid=1&shopno=S100101", text);
    }

    /** Settings shows the cache size and clears it, the version, and opens help, payment, agreement, privacy and the filing site. */
    @Test
    public void settingsShowsCacheVersionAndPages() {
        openSettings("13900000001");
        // The cache must be non-empty first, or the check after clearing would prove nothing.
        assertNotEquals("0 B", AppHost.<TextView>view(R.id.cache_tv).getText().toString());
        assertEquals("V1.0.0", AppHost.<TextView>view(R.id.version_tv).getText().toString());
        AppHost.tap("清除缓存");
        assertEquals("0 B", AppHost.<TextView>view(R.id.cache_tv).getText().toString());
        assertTrue(opened(R.id.help_center_ll).getStringExtra("linkUrl").endsWith("%23%2FhelpCenter"));
        // Uri.encode gives the same encoding the app uses for linkUrl.
        assertTrue(opened(R.id.shoukuan_ll).getStringExtra("linkUrl").endsWith(android.net.Uri.encode(ServerUrl.PAY_HTML + "store.php/index")));
        assertEquals("https://app.example/useragreement.html", opened(R.id.xieyi_ll).getStringExtra("linkUrl"));
        assertEquals("https://app.example/privacy.html", opened(R.id.yinsi_ll).getStringExtra("linkUrl"));
        // The filing site opens outside the app, so action and data are joined and compared at
        // once.
        Intent beian = opened(R.id.beian_tv);
        assertEquals(Intent.ACTION_VIEW + " https://beian.miit.gov.cn/", beian.getAction() + " " + beian.getData());
    }

    /** The stored broadcast setting is shown without a request; switching it off saves it on the server and in the cached user. */
    @Test
    public void voiceSwitchIsSaved() {
        openSettings("13900000001");
        // Opening the screen must log no setAudioBroadcast request, since the value comes from the
        // cached user.
        assertFalse(requested("setAudioBroadcast"));
        AppHost.click(R.id.ios_switch);
        // The switch was on, so one click sends 0.
        assertTrue(requested("setAudioBroadcast?isAudioBroadcast=0"));
        assertEquals(0, AppHost.server().db.getAsJsonArray("users").get(0).getAsJsonObject().get("isAudioBroadcast").getAsInt());
        // The cached user must agree with the server, or the screen would show the old value when
        // reopened.
        assertEquals(0, AppApplication.getInstance().getUser_2().getIsAudioBroadcast());
    }

    /** 立即绑定 asks WeChat to authorise; its answer binds the account on the server. */
    @Test
    public void bindWechat() {
        openSettings("13900000001");
        assertEquals("立即绑定", AppHost.<TextView>view(R.id.bind_wechat_tv).getText().toString());
        // opened only records the intent aimed at WeChat, so settings stays the front screen to
        // receive the answer.
        assertEquals("com.tencent.mm", opened(R.id.bind_wechat_ll).getComponent().getPackageName());
        wechatAnswers("wx-union-wang");
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已绑定", AppHost.<TextView>view(R.id.bind_wechat_tv).getText().toString());
        assertEquals("wx-union-wang", AppHost.server().db.getAsJsonArray("users").get(0).getAsJsonObject().get("unionId").getAsString());
    }

    /** A WeChat account already bound to another user is refused. */
    @Test
    public void usedWechatIsRefused() {
        openSettings("13900000001");
        // The click makes the app send its auth request; the returned intent is not needed here.
        opened(R.id.bind_wechat_ll);
        wechatAnswers("wx-union-chen");
        assertEquals("该微信已被使用，请切换其他微信进行绑定", ShadowToast.getTextOfLatestToast());
        assertEquals("立即绑定", AppHost.<TextView>view(R.id.bind_wechat_tv).getText().toString());
        assertEquals("", AppHost.server().db.getAsJsonArray("users").get(0).getAsJsonObject().get("unionId").getAsString());
    }

    private static void openSettings(String phone) {
        AppHost.signIn(phone);
        AppHost.tap("我的");
        mine(R.id.ll_setting).performClick();
        AppHost.settle();
    }

    /** Clicks the view and returns the screen it asked for, without starting it. */
    private static Intent opened(int id) {
        // Robolectric queues started intents instead of starting them, and getNextStartedActivity
        // takes the oldest, so each call consumes one.
        AppHost.view(id).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static boolean requested(String url) {
        // Any log message under the "http" tag that contains the text matches, so
        // "setAudioBroadcast" also matches the request carrying its query string.
        return ShadowLog.getLogsForTag("http").stream().anyMatch(l -> l.msg.contains(url));
    }

    /** WeChat grants the auth request: its answer reaches the app's WXEntryActivity as WeChat sends it. */
    private static void wechatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // Only the code is set; errCode keeps its field default.
        resp.code = code;
        // toBundle writes the answer into extras, which the SDK reads back on the receiving side.
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // The message content carries the app id from Constants.
        String content = "weixin://sendresp?appid=" + Constants.wx_appid;
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        // The checksum extra is filled from the same content, SDK version and package as the other
        // extras.
        Intent answer = new Intent().putExtras(extras).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
        // The activity is launched with the intent, so it reads the answer itself rather than
        // being handed a response object.
        AppHost.launch(WXEntryActivity.class, answer);
    }

    private static String text(int id) {
        // The cast fails if the id does not name a TextView.
        return ((TextView) mine(id)).getText().toString();
    }

    private static View mine(int id) {
        // The first CenterFragment among the front activity's fragments is used; findViewById
        // returns null for an id it lacks.
        for (Fragment f : ((BaseActivity) AppHost.top()).getSupportFragmentManager().getFragments())
            if (f instanceof CenterFragment) return f.getView().findViewById(id);
        // Reached when the tab's fragment has not been added yet, for example before 我的 was
        // tapped.
        throw new AssertionError("no Mine tab");
    }
}
