/*
 * Drives WebActivity under Robolectric and checks the JSObject that the page sees as
 * window.android. Each test signs in through AppHost's helpers and reaches the help-center page
 * with page() or openHelp(). It then calls the bridge methods directly and reads their effects
 * from Robolectric shadows: the last loaded URL and headers, started intents, toasts, files under
 * external storage and WeChat SDK log lines. Callbacks to the page are compared as the javascript:
 * URL last loaded into the WebView. Screens that return a result, such as QrcodeActivity, have
 * that result handed back to the WebActivity with answer().
 */
package com.galbevel.opo;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static com.galbevel.opo.AppHost.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.database.Cursor;
import android.graphics.*;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.webkit.*;

import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.PDFViewActivity;
import com.galbevel.opo.ui.WebActivity;
import com.galbevel.opo.ui.login.LoginActivity;
import com.galbevel.opo.ui.qrcode.QrcodeActivity;
import com.galbevel.opo.ui.tour.StoreTourEditActivity;
import com.galbevel.opo.ui.view.JSObject;

import java.io.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

/** Web pages: the stand-in serves plain pages, so the bridge (window.android) is called as a page would. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {
    /**
     * Sign-in phone for most tests; changeOrg and the refused POS case in posActivationForThePage
     * sign in with other numbers.
     */
    private static final String CLERK = "13900000001";

    /** 帮助中心 loads through the SSO wrapper (token, referer, agent) and is tracked; back() closes it; 服务协议 loads raw under its title. */
    @Test
    public void settingsOpenWebPages() {
        JSObject js = page(CLERK);
        ShadowWebView wv = shadowOf(js.mContext.webView);
        // The expected URL is built from the same ServerUrl constants and the current token, so
        // this checks the wrapping format: SSO server, token parameter, then the target page
        // URL-encoded as url.
        assertEquals(ServerUrl.DLINE_SSO_SERVER + "?token=" + AppApplication.getInstance().getToken() + "&url="
                + Uri.encode(ServerUrl.OPO_HTML + "opo-web/#/helpCenter"), wv.getLastLoadedUrl());
        assertEquals("https://portal.example", wv.getLastAdditionalHttpHeaders().get("Referer"));
        assertTrue(js.mContext.webView.getSettings().getUserAgentString().endsWith(" _giantopoapp/1.0.0"));
        // The click is read back from the test server's stored clicks array as JSON text, so only
        // the presence of the help_center model id is checked.
        assertTrue(server().db.getAsJsonArray("clicks").toString().contains("\"modelId\":\"help_center\""));
        // After back() the settings screen is on top again, so the next tap reaches its 服务协议
        // entry.
        js.back();
        tap("服务协议");
        // The first line of the screen text is the page title.
        assertEquals("服务协议", screen().split("\n")[0]);
        assertEquals("https://app.example/useragreement.html", shadowOf(((WebActivity) top()).webView).getLastLoadedUrl());
    }

    /** Tel: dials, other links load with the referer; base64 downloads are saved locally; a long-pressed image is downloaded. */
    @Test
    public void pageLinksAndDownloads() {
        WebView view = page(CLERK).mContext.webView;
        ShadowWebView wv = shadowOf(view);
        // True means the WebView does not load the tel: link itself; the dial intent is then taken
        // as the next started activity.
        assertTrue(wv.getWebViewClient().shouldOverrideUrlLoading(view, "tel:4008001234"));
        assertEquals("tel:4008001234", next().getDataString());
        // For an ordinary link the client loads the URL itself, which is why the last loaded URL
        // and its Referer header are checked rather than the return value.
        wv.getWebViewClient().shouldOverrideUrlLoading(view, ServerUrl.OPO_HTML + "x");
        assertEquals(ServerUrl.OPO_HTML + "x", wv.getLastLoadedUrl());
        assertEquals("https://portal.example", wv.getLastAdditionalHttpHeaders().get("Referer"));

        // The data: URL carries the PNG base64-encoded (flag 0 is Base64.DEFAULT); the saved file
        // must have exactly the decoded length, so any re-encoding of the image fails the check.
        wv.getDownloadListener().onDownloadStart("data:image/png;base64," + Base64.encodeToString(png(), 0), "", "", "image/png", 0);
        // Takes the first file found, so opo/images is expected to hold only this download.
        File saved = sd("opo/images").listFiles()[0];
        assertTrue(saved.getName().startsWith("IMAGE_") && saved.length() == png().length);

        // The hit test is set before the long click so the listener finds an image URL under the
        // press, here the test server's static poster.
        wv.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, server().baseUrl() + "static/poster.png"));
        shadowOf(view).getOnLongClickListener().onLongClick(view);
        // settle() lets the confirmation dialog appear before 确定 is tapped; the file then lands
        // under opo/download with the URL's file name.
        settle();
        tap("确定");
        assertEquals("下载成功,文件地址：opo/download/poster.png", toast());
        assertTrue(sd("opo/download/poster.png").length() > 0);
    }

    /** An image input: 拍照, and the photo reaches the page scaled to 1000 px at most. */
    @Test
    public void imageInputTakesPhoto() throws Exception {
        WebActivity web = page(CLERK).mContext;
        // Permissions are granted first so that tapping 拍照 leads to the capture intent checked
        // below.
        shadowOf(app()).grantPermissions(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new LegacyMedia());
        // Array holder so the lambda given as the file-chooser callback can store the chosen URIs.
        Uri[][] picked = new Uri[1][];
        shadowOf(web.webView).getWebChromeClient().onShowFileChooser(web.webView, uris -> picked[0] = uris, chooser("image/*"));
        settle();
        tap("拍照");
        Intent capture = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The app is expected to have made the target file in opo/download before the capture
        // intent; the test fills it with a JPEG as a camera would.
        File photo = sd("opo/download").listFiles()[0];
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Worked case: 3000x2000 scaled so the longer side is 1000 gives 1000 by
            // 2000*1000/3000 = 666.67, which the assertion below expects as 667.
            Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK with an empty intent, since the photo is already in the file the capture was
        // given.
        shadowOf(web).receiveResult(capture, Activity.RESULT_OK, new Intent());
        assertEquals("content://media/external/images/media/1", picked[0][0].toString());
        // The scaled copy is read back from opo/images, not from the captured file.
        Bitmap sent = BitmapFactory.decodeFile(sd("opo/images").listFiles()[0].getPath());
        assertEquals("1000x667", sent.getWidth() + "x" + sent.getHeight());
    }

    /** GetToken() gives the token, refreshed by the server once due; toEditTour(id) opens that tour; logout() clears the token. */
    @Test
    public void sessionAndNavigation() throws Exception {
        JSObject js = page(CLERK);
        AppApplication app = AppApplication.getInstance();
        String first = app.getToken();
        assertEquals(first, js.getToken());
        // refreshTime is private, so reflection sets it; zero puts the due time in the past and
        // makes the next getToken() ask the server for a new token.
        java.lang.reflect.Field due = AppApplication.class.getDeclaredField("refreshTime");
        due.setAccessible(true);
        due.setLong(app, 0); // an hour on
        String fresh = js.getToken();
        // The refreshed token must be non-empty, differ from the first and also be stored back in
        // AppApplication.
        assertFalse(fresh.isEmpty() || fresh.equals(first));
        assertEquals(fresh, app.getToken());
        js.toEditTour("7");
        // settle() yields the activity now on top; its intent must carry the tour id as the id
        // extra.
        assertEquals("7", settle().getIntent().getStringExtra("id"));
        assertTrue(top() instanceof StoreTourEditActivity);
        js.logout();
        // logout() must both land on LoginActivity and leave the stored token as an empty string.
        assertTrue(settle() instanceof LoginActivity);
        assertEquals("", app.getToken());
    }

    /** ChangeOrg(id) switches to another of the user's orgs, shown on Mine; an unknown id is refused. */
    @Test
    public void changeOrg() {
        // This user has more than one org; choosing 上海浦东店 and entering means Mine no longer shows
        // 星途总部 before the switch.
        signIn("13900000003");
        tap("上海浦东店");
        tap("进入");
        assertFalse(screen().contains("星途总部"));
        JSObject js = openHelp();
        // 999 is not among the user's org ids, so the call is expected to end in the toast below.
        js.changeOrg(999);
        assertEquals("未查询到该节点", toast());
        // After switching to id 1, back() and the back button return to Mine, where both the org
        // code M0001 and the name 星途总部 must show; screen() is passed as the failure message.
        js.changeOrg(1);
        js.back();
        settle();
        click(R.id.back_iv);
        assertEquals("M0001", AppApplication.getInstance().getOrg().getCode());
        assertTrue(screen(), screen().contains("星途总部"));
    }

    /** ToQr(): a scanned code returns as onLoadQr, backing out as onScanQrCancel; toNormalQr() opens the plain scanner. */
    @Test
    public void scanForThePage() {
        JSObject js = page(CLERK);
        js.toQr();
        // handleResult sets the scanner's result, and answer() passes it to the WebActivity, which
        // must call onLoadQr with the code quoted.
        QrcodeActivity qr = (QrcodeActivity) settle();
        qr.handleResult("GT2024000101");
        answer(qr, js.mContext);
        assertEquals("javascript:onLoadQr(\"GT2024000101\")", loaded(js));
        js.toQr();
        qr = (QrcodeActivity) settle();
        // Backing out of the scanner must give the cancel callback instead of onLoadQr.
        qr.onBackPressed();
        answer(qr, js.mContext);
        assertEquals("javascript:onScanQrCancel()", loaded(js));
        js.toNormalQr();
        // The plain scanner is told apart by the isFromWeb extra being absent or false.
        assertFalse(settle().getIntent().getBooleanExtra("isFromWeb", false));
    }

    /** ToPosQr(): a typed frame number is looked up and the product returns base64 in onLoadPosQr; a dealer is refused. */
    @Test
    public void posActivationForThePage() {
        JSObject js = page(CLERK);
        js.toPosQr();
        QrcodeActivity qr = (QrcodeActivity) settle();
        // edit_ll switches the scanner to typed input; the frame number goes into qrcode_et and
        // search_btn runs the lookup.
        click(R.id.edit_ll);
        type(R.id.qrcode_et, "WDA2024000101");
        click(R.id.search_btn);
        answer(qr, js.mContext);
        String url = loaded(js);
        assertTrue(url, url.startsWith("javascript:onLoadPosQr('"));
        // 24 is the length of javascript:onLoadPosQr(' and the last two characters are '), so the
        // substring is exactly the base64 payload, decoded to look for the product name.
        assertTrue(new String(Base64.decode(url.substring(24, url.length() - 2), 0)).contains("ATX 2 山地车 M码 黑色"));

        // This number signs in as a non-store user, so toPosQr() is refused with the toast below.
        js = page("13900000002");
        js.toPosQr();
        assertEquals("不是门店身份，无法进行POS激活", toast());
    }

    /** ShareDialog: 保存图片 (onShareSuccess(3)), 微信好友 (1), and 保存PDF, offered only with a PDF (4). */
    @Test
    public void shareDialog() {
        JSObject js = page(CLERK);
        String img = Base64.encodeToString(png(), 0);
        // No PDF argument is given, so the dialog must not offer 保存PDF.
        js.share(img, img, "春季新品", "到店有礼", "https://example.com/p");
        settle();
        assertFalse(screen().contains("保存PDF"));
        tap("保存图片");
        assertEquals("图片保存成功", toast());
        // Saving writes exactly one image into opo/images and reports code 3 to the page.
        assertEquals(1, sd("opo/images").listFiles().length);
        assertEquals("javascript:onShareSuccess(3)", loaded(js));
        // The four-argument overload without a second image; choosing WeChat friends reports code
        // 1.
        js.share(img, "春季新品", "到店有礼", "https://example.com/p");
        settle();
        tap("微信好友");
        assertEquals("javascript:onShareSuccess(1)", loaded(js));
        // The sixth argument is the PDF as base64; "%PDF-1.4" is 8 bytes, which is the saved file
        // length checked below.
        js.share("", img, "月报", "", "https://example.com/r", Base64.encodeToString("%PDF-1.4".getBytes(), 0));
        settle();
        tap("保存PDF");
        assertEquals("保存成功，路径：opo/download/", toast());
        assertEquals(8, sd("opo/download").listFiles()[0].length());
        assertEquals("javascript:onShareSuccess(4)", loaded(js));
    }

    /** ShareImg and shareWeb (icon through Glide) reach WeChat's SDK; it refuses the host's uncompressed 150 px thumbnails. */
    @Test
    public void shareToWeChat() {
        JSObject js = page(CLERK);
        // One sendReq must be logged by WeChat's SDK right after this call.
        js.shareImg(1, "");
        assertEquals(1, sent());
        js.shareWeb(0, server().baseUrl() + "static/icon.png", "春季新品", "到店有礼", "https://example.com/p");
        // Polls settle() until a second sendReq is logged, failing once ten seconds of wall time
        // pass without it.
        for (long end = System.currentTimeMillis() + 10000; sent() < 2; settle()) { // Glide loads on its own threads
            assertTrue(System.currentTimeMillis() < end);
        }
    }

    /** Download saves under opo/download/ (with "N", silently); getPermission asks for what is missing. */
    @Test
    public void downloadsAndPermissions() {
        JSObject js = page(CLERK);
        // With no type given, the file takes its name from the URL and a toast reports the path.
        js.download(server().baseUrl() + "static/price.png");
        settle();
        assertEquals("下载成功，文件路径：opo/download/price.png", toast());
        assertTrue(sd("opo/download/price.png").length() > 0);
        // Clears earlier toasts so the count below covers only the next download.
        ShadowToast.reset();
        // The URL has no extension, so png is appended to give list.png, and N suppresses the
        // toast.
        js.download(server().baseUrl() + "static/list", "png", "N");
        settle();
        assertTrue(sd("opo/download/list.png").length() > 0);
        assertEquals(0, ShadowToast.shownToastCount());

        // Before the grant getPermission returns false and shows the rationale text; after
        // granting CAMERA it returns true, while contacts, never granted, stays false.
        assertFalse(js.getPermission("camera"));
        settle();
        assertTrue(screen().contains("将会使用你的相机"));
        shadowOf(app()).grantPermissions(CAMERA);
        assertTrue(js.getPermission("camera"));
        assertFalse(js.getPermission("contacts"));
    }

    /** Map apps (told when missing, else the route opens), app checks and URL schemes, links, mini-programs, WeCom. */
    @Test
    public void mapsAndOtherApps() throws Exception {
        JSObject js = page(CLERK);
        // With no map app registered, both the AMap check and the amapuri scheme check are false.
        assertFalse(js.hasAMapApp() || js.checkAppInstalled("amapuri://route"));
        js.toBdMap(31.19, 121.43, "徐汇店");
        assertTrue(toast().startsWith("未安装百度地图APP"));
        // Registers an AMap activity with a VIEW filter for the amapuri scheme, after which both
        // checks below pass.
        ComponentName amap = new ComponentName("com.autonavi.minimap", "com.autonavi.map.MapActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("amapuri");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(amap);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(amap, filter);
        assertTrue(js.hasAMapApp() && js.checkAppInstalled("amapuri://route"));
        js.toAMap(31.19, 121.43, "徐汇店");
        // The route intent carries the destination latitude, longitude and name as passed.
        assertTrue(next().getDataString().contains("dlat=31.19&dlon=121.43&dname=徐汇店"));
        assertTrue(js.launchAppWithUrlScheme("amapuri://route"));
        assertEquals("amapuri://route", next().getDataString());

        js.openUrl("https://example.com/a");
        assertEquals("https://example.com/a", next().getDataString());
        // An empty URL, a malformed mini-program parameter and a missing WeCom each end in a toast
        // rather than a started activity.
        js.openUrl("");
        assertEquals("跳转地址不能为空", toast());
        js.launchMiniProgram("{userName:gh_1}");
        assertEquals("传参格式不正确", toast());
        js.launchWeWork("wxwork://message");
        assertEquals("未安装企业微信", toast());
    }

    /** A task's PDF: 预览 asks for storage, downloads it and loads the viewer page. */
    @Test
    public void taskPdfOpensInViewer() {
        signIn(CLERK);
        tap("任务管理");
        tap("春季新品陈列检查星途总部");
        // 预览 and then 确定 open PDFViewActivity, which asks for storage permission.
        tap("预览");
        tap("确定");
        PDFViewActivity pdf = (PDFViewActivity) top();
        ShadowActivity.PermissionsRequest asked = shadowOf(pdf).getLastRequestedPermission();
        // The test grants whatever was requested and replays the result with 0
        // (PERMISSION_GRANTED) so the download goes ahead.
        shadowOf(app()).grantPermissions(asked.requestedPermissions);
        pdf.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {0});
        settle();
        assertEquals("文件已下载至/opo/download/display.pdf", toast());
        // The viewer is a web page given the file's server URL, encoded as the url parameter.
        assertEquals(ServerUrl.OPO_HTML + "opo-web/#/pdf?url=" + Uri.encode(server().baseUrl() + "static/display.pdf"),
                shadowOf((WebView) pdf.findViewById(R.id.pdf_view)).getLastLoadedUrl());
        assertTrue(screen().startsWith("陈列标准.pdf"));
    }

    /** Signs in, opens 设置 → 帮助中心 and gives the page's window.android. */
    private static JSObject page(String phone) {
        signIn(phone);
        return openHelp();
    }

    /**
     * Needs a screen that shows 设置; returns the object registered under the name android on the
     * help page's WebView.
     */
    private static JSObject openHelp() {
        tap("设置");
        tap("帮助中心");
        return (JSObject) shadowOf(((WebActivity) top()).webView).getJavascriptInterface("android");
    }

    /** Gives a finished screen's result to the one that started it. */
    private static void answer(Activity from, Activity to) {
        // Robolectric matches the result to a request by the intent that started from, so the
        // receiving activity must have started it for a result.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Takes the next activity started through the application, so each call consumes one intent.
     */
    private static Intent next() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /**
     * Callbacks to the page arrive as javascript: URLs, so the last loaded URL is what the tests
     * compare.
     */
    private static String loaded(JSObject js) {
        return shadowOf(js.mContext.webView).getLastLoadedUrl();
    }

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static File sd(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    /**
     * A 20x10 PNG made fresh on each call; comparing a saved length with a second call relies on
     * the encoding giving the same bytes each time.
     */
    private static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Messages WeChat's SDK was asked to send. */
    private static long sent() {
        // Counts log lines under the SDK's tag that start with sendReq.
        return ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().filter(l -> l.msg.startsWith("sendReq")).count();
    }

    /** The media store as legacy storage has it (the host's refuses file paths). */
    public static class LegacyMedia extends ContentProvider {
        public Uri insert(Uri uri, ContentValues v) { return ContentUris.withAppendedId(uri, 1); }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public boolean onCreate() { return true; }
        public String getType(Uri u) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Multiple mode with a single accept type; createIntent gives null, so only the mode and
     * accept types carry information.
     */
    private static WebChromeClient.FileChooserParams chooser(String accept) {
        return new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN_MULTIPLE; }
            public String[] getAcceptTypes() { return new String[] {accept}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        };
    }
}
