package com.galbevel.opo;

import static com.galbevel.opo.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentResolver;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.galbevel.opo.ui.view.scan.CameraOperation;
import com.galbevel.opo.ui.view.scan.HMScannerView;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Base64;
import javax.imageio.ImageIO;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.galbevel.opo.ui.qrcode.QrcodeActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Before;
import android.webkit.WebView;
import android.widget.TextView;
import com.galbevel.opo.ui.WebActivity;
import com.galbevel.opo.ui.qrcode.QrcodeLoginActivity;
import com.galbevel.opo.ui.qrcode.SearchCodeActivity;
import com.galbevel.opo.ui.view.JSObject;
import org.junit.Test;
import android.view.ViewGroup;
import com.galbevel.opo.net.ServerUrl;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {QrTest.DeviceMedia.class, QrTest.DeviceYuv.class})
public class QrTest {
    /** The device's picture decoding, which Robolectric's legacy graphics leave blank: as BitmapFactory reads it. */
    @Implements(MediaStore.Images.Media.class)
    public static class DeviceMedia {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
            try (InputStream in = cr.openInputStream(url)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /** The device's NV21-to-JPEG encoder for camera frames, which legacy graphics leave empty (luminance only). */
    @Implements(YuvImage.class)
    public static class DeviceYuv {
        @RealObject
        YuvImage real;

        @Implementation
        protected boolean compressToJpeg(Rect r, int quality, OutputStream out) throws IOException {
            BufferedImage img = new BufferedImage(r.width(), r.height(), BufferedImage.TYPE_BYTE_GRAY);
            for (int y = 0; y < r.height(); y++)
                for (int x = 0; x < r.width(); x++) img.getRaster().setSample(x, y, 0, real.getYuvData()[(r.top + y) * real.getWidth() + r.left + x] & 0xff);
            return ImageIO.write(img, "jpg", out);
        }
    }

    /** Black-on-white QR codes for the texts, side by side. */
    private static BufferedImage codes(String... texts) throws Exception {
        int s = 300;
        BufferedImage b = new BufferedImage(s * texts.length + 40, s + 40, BufferedImage.TYPE_BYTE_GRAY);
        for (int y = 0; y < b.getHeight(); y++) for (int x = 0; x < b.getWidth(); x++) b.getRaster().setSample(x, y, 0, 255);
        for (int i = 0; i < texts.length; i++) {
            BitMatrix m = new QRCodeWriter().encode(texts[i], BarcodeFormat.QR_CODE, s, s);
            for (int y = 0; y < s; y++) for (int x = 0; x < s; x++) b.getRaster().setSample(20 + i * s + x, 20 + y, 0, m.get(x, y) ? 0 : 255);
        }
        return b;
    }

    /** The camera hands the decoder a preview frame (NV21) showing the codes, once the preview surface exists. */
    private static Activity frame(String... texts) throws Exception {
        QrcodeActivity a = (QrcodeActivity) top();
        SurfaceView view = a.findViewById(R.id.surface_view);
        for (SurfaceHolder.Callback c : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(view.getHolder());
        Camera camera = camera();
        Camera.Size size = camera.getParameters().getPreviewSize();
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        BufferedImage img = codes(texts);
        for (int y = 0; y < size.height; y++)
            for (int x = 0; x < size.width; x++)
                nv21[y * size.width + x] = (byte) (x < img.getWidth() && y < img.getHeight() ? img.getRaster().getSample(x, y, 0) : 255);
        shadowOf(camera).invokePreviewCallback(nv21);
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(10);
        return settle();
    }

    private static Camera camera() {
        return ((CameraOperation) ReflectionHelpers.getField(top(), "cameraOperation")).camera;
    }

    /** A picture holding a QR code for each text, side by side, as the album hands it over. */
    private static Uri picture(String... texts) throws Exception {
        File f = File.createTempFile("album", ".png");
        ImageIO.write(codes(texts), "png", f);
        return Uri.fromFile(f);
    }

    /** The user picks that picture in the album the scanner opened. */
    private static Activity pick(Uri uri) {
        Activity a = top();
        click(R.id.album_ll);
        shadowOf(a).receiveResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), Activity.RESULT_OK, new Intent().setData(uri));
        return settle();
    }

    private static String page() {
        return Uri.decode(top().getIntent().getStringExtra("linkUrl"));
    }

    private static JsonObject qrLogin(String code) {
        for (JsonElement e : server().db.getAsJsonArray("qrLogins")) if (code.equals(e.getAsJsonObject().get("qrcode_no").getAsString())) return e.getAsJsonObject();
        return null;
    }

    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The camera frame's code-site URL opens its page with the token; plain text is refused and scanning resumes; the torch toggles. */
    @Test
    public void scanOpensTheCodesPage() throws Exception {
        signIn("13900000001");
        click(R.id.qrcode_iv);
        frame("柜台编号 A12");
        assertEquals("通用扫码不支持该二维码，请扫描正确的二维码或更换POS销售扫码或其他方式扫码", ShadowToast.getTextOfLatestToast());
        assertFalse(((QrcodeActivity) top()).scanResultView.hasScaned);
        tap("开启闪光灯");
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera().getParameters().getFlashMode());
        tap("关闭闪光灯");
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera().getParameters().getFlashMode());
        frame("https://scan-a.example/GT2024000101");
        assertEquals(ServerUrl.QRCODE_WEB_SERVER + "#/sso?token=" + AppApplication.getInstance().getToken() + "&qrcode=GT2024000101", page());
    }

    /** The scanner view opens the camera when its surface appears and gives it back when the surface goes. */
    @Test
    public void scannerViewReleasesTheCamera() {
        HMScannerView scanner = new HMScannerView(RuntimeEnvironment.getApplication());
        SurfaceView view = scanner.findViewById(R.id.surface_view);
        CameraOperation camera = ReflectionHelpers.getField(scanner, "cameraOperation");
        for (SurfaceHolder.Callback c : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(view.getHolder());
        assertNotNull(camera.camera);
        for (SurfaceHolder.Callback c : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) c.surfaceDestroyed(view.getHolder());
        assertNull(camera.camera);
    }

    /** An album picture with two codes lets the user pick one: a dy code opens the pick-code page, a URL its SSO page. */
    @Test
    public void albumPictureWithTwoCodesLetsUserPick() throws Exception {
        signIn("13900000001");
        click(R.id.qrcode_iv);
        pick(picture("dy8866", "https://www.example.com/promo"));
        ViewGroup marks = ((QrcodeActivity) top()).scanResultView.buttonsRl;
        assertEquals(2, marks.getChildCount());
        marks.getChildAt(0).performClick();
        settle();
        String first = page();
        assertTrue(first, first.endsWith("&url=" + ServerUrl.DY_CODE_HTML + "?pickcode=dy8866") || first.endsWith("&url=https://www.example.com/promo"));
    }

    /** From the web page, toQr's text goes back to the page, or onScanQrCancel() on back; toPosQr's activation goes back in base64. */
    @Test
    public void webPageGetsTheScannedText() throws Exception {
        signIn("13900000001");
        WebActivity.start(top(), ServerUrl.qrcode_code_html);
        WebActivity web = (WebActivity) settle();
        WebView webView = web.findViewById(R.id.web_view);
        JSObject page = (JSObject) shadowOf(webView).getJavascriptInterface("android");
        Intent scan = new Intent(web, QrcodeActivity.class);
        page.toQr();
        Activity qr = settle();
        frame("PN-0001");
        shadowOf(web).receiveResult(scan, shadowOf(qr).getResultCode(), shadowOf(qr).getResultIntent());
        assertEquals("javascript:onLoadQr(\"PN-0001\")", shadowOf(webView).getLastLoadedUrl());
        page.toQr();
        qr = settle();
        qr.onBackPressed();
        shadowOf(web).receiveResult(scan, shadowOf(qr).getResultCode(), shadowOf(qr).getResultIntent());
        assertEquals("javascript:onScanQrCancel()", shadowOf(webView).getLastLoadedUrl());
        page.toPosQr();
        qr = settle();
        frame("https://scan-a.example/GT2024000101");
        shadowOf(web).receiveResult(scan, shadowOf(qr).getResultCode(), shadowOf(qr).getResultIntent());
        String js = shadowOf(webView).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:onLoadPosQr('"));
        assertTrue(js, new String(Base64.getDecoder().decode(js.substring(24, js.length() - 2)), "UTF-8").contains("\"sku\":\"ATX2-M-BLK\""));
    }

    /** POS sale: an unknown code is refused and scanning resumes; a typed 车架号 is activated and opens the write-off page. */
    @Test
    public void posSaleActivatesTheProduct() throws Exception {
        signIn("13900000001");
        click(R.id.bind_car_btn);
        frame("https://scan-a.example/XX0000");
        assertEquals("未查询到产品信息", ShadowToast.getTextOfLatestToast());
        assertFalse(((QrcodeActivity) top()).scanResultView.hasScaned);
        click(R.id.edit_ll);
        type(R.id.qrcode_et, "WDA2024000101");
        click(R.id.search_btn);
        String url = page();
        assertTrue(url, url.contains("&url=" + ServerUrl.goods_write_off_html + "?scanSkuObj="));
        assertTrue(url, Uri.decode(Uri.decode(url)).contains("\"vin\":\"WDA2024000101\""));
    }

    /** A vehicle not activated shows the dialog and scanning resumes; 车辆补赔 opens its page with the typed code. */
    @Test
    public void vehicleLookupAndCompensation() throws Exception {
        signIn("13900000001");
        click(R.id.search_code_rl);
        frame("https://scan-a.example/GT2024000102");
        assertTrue(screen(), screen().contains("该车辆未激活"));
        tap("确定");
        assertFalse(((QrcodeActivity) top()).scanResultView.hasScaned);
        tap("车辆补赔");
        click(R.id.edit_ll);
        type(R.id.qrcode_et, "WDA2024000102");
        click(R.id.search_btn);
        assertTrue(page(), page().endsWith(ServerUrl.OPO_HTML + "wps/index.php/index/unactive/WDA2024000102"));
    }

    /** The lookup takes the code after the last "/" or after "qrcode="; a code without either is refused; an activated vehicle opens its code page. */
    @Test
    public void lookupCutsTheScannedCode() throws Exception {
        signIn("13900000001");
        click(R.id.search_code_rl);
        frame("GT2024000101");
        assertEquals("二维码格式不正确", ShadowToast.getTextOfLatestToast());
        frame("https://scan-a.example/c/GT2024000101");
        assertTrue(page(), page().endsWith(ServerUrl.qrcode_code_html + "?qrcode=GT2024000101"));
        launch(QrcodeActivity.class, new Intent().putExtra("type", QrcodeActivity.CAR_CODE));
        frame("https://scan-a.example/c?qrcode=GT2024000101");
        assertTrue(page(), page().endsWith(ServerUrl.qrcode_code_html + "?qrcode=GT2024000101"));
    }

    /** A qrlogin code opens the confirm screen, which marks it scanned; "确认" logs the PC in and closes; "取消" sends 9. */
    @Test
    public void pcLoginIsConfirmedOrCancelled() throws Exception {
        signIn("13900000001");
        click(R.id.qrcode_iv);
        pick(picture("qrlogin-pc&&1700000001"));
        Activity confirm = top();
        assertTrue(confirm instanceof QrcodeLoginActivity);
        assertEquals(2, qrLogin("qrlogin-pc&&1700000001").get("status").getAsInt());
        click(R.id.submit_btn);
        assertEquals(3, qrLogin("qrlogin-pc&&1700000001").get("status").getAsInt());
        assertTrue(confirm.isFinishing());
        launch(QrcodeLoginActivity.class, new Intent().putExtra("content", "qrlogin-pc&&1700000002"));
        click(R.id.cancel_btn);
        assertEquals(9, qrLogin("qrlogin-pc&&1700000002").get("status").getAsInt());
    }

    /** The activation code is searched on the server: empty and wrong codes are refused, the right one shows its result. */
    @Test
    public void activationCodeSearch() {
        signIn("13900000001");
        server().db.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("actCode", "246810");
        launch(SearchCodeActivity.class, new Intent().putExtra("id", 7));
        click(R.id.search_btn);
        assertEquals("请先输入激活码", ShadowToast.getTextOfLatestToast());
        type(R.id.jihuo_et, "111111");
        click(R.id.search_btn);
        assertEquals("激活码错误", ShadowToast.getTextOfLatestToast());
        type(R.id.jihuo_et, "246810");
        click(R.id.search_btn);
        assertTrue(screen(), AppHost.<TextView>view(R.id.verify_tv).getText().toString().matches("验证码：\\d{4}（二维码 7）"));
    }
}
