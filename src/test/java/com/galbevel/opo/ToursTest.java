/*
 * Robolectric tests that drive the store-tour screens through the app's UI and check what reaches
 * the fake server's `server().db`. A tour is built in steps: costs and flags, then photos, then
 * star ratings, and is saved as a draft or submitted. The tests read the result back through
 * `tour()`, which also asserts there is exactly one record. Photos come from the stub `Gallery`
 * provider, which `grant()` registers before each test; `photo()` points it at a fresh PNG and
 * then hands the app a pick result. Other tests cover the dealer and SBU store lists, the store
 * indicators panel, drafts opened from the web page, and the monthly reports.
 */
package com.galbevel.opo;

import static com.galbevel.opo.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.view.JSObject;
import com.google.gson.JsonParser;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import com.galbevel.opo.ui.tour.EditTourSuccessActivity;
import com.galbevel.opo.ui.tour.StoreTourEditActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.awt.image.BufferedImage;
import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToursTest {
    /** The gallery's media provider: the file path (DATA) of the picture last picked. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so `photo()` can set it before the app queries the provider that Robolectric
         * created; each test overwrites it with its own temp file.
         */
        static String path;

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the uri, projection and selection, so any picked content URI resolves to the
         * single row holding `path`.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns.DATA});
            c.addRow(new Object[]{path});
            return c;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        /**
         * Insert, delete and update change nothing; the tests only read picked pictures through
         * `query`.
         */
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Runs before each test. The grants let the camera and storage paths go ahead, and registering
     * under `MediaStore.AUTHORITY` sends the app's MediaStore queries to `Gallery`.
     */
    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    /** Taps the first empty photo slot and picks a picture in the gallery; it is uploaded. */
    private static void photo() throws Exception {
        // Captured before the dialog opens, so the pick result is delivered to the step screen
        // that started the pick.
        Activity a = top();
        click(R.id.no_pic_ll);
        tap("从相册选择");
        // A real 64×48 PNG is written, so the app has an actual image file to read when it
        // uploads.
        File f = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", f);
        // Must be set before `receiveResult`, because the app queries the provider while handling
        // the result.
        Gallery.path = f.getPath();
        // The request intent has to match the pick the app started; the item id in the returned
        // URI does not matter, since `Gallery.query` ignores the uri.
        shadowOf(a).receiveResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));
        settle();
    }

    /**
     * Nine rating views in screen order; `tourStepsRefuseWhatIsMissing` leaves index 0 unrated and
     * gets the "门店形象" error, so index 0 is that rating.
     */
    private static final int[] COMMENTS = {R.id.comment1_view, R.id.comment2_view, R.id.comment3_view, R.id.comment4_view, R.id.comment5_view,
            R.id.comment6_view, R.id.comment7_view, R.id.comment8_view, R.id.comment9_view};

    private static JsonObject tour() {
        JsonArray tours = server().db.getAsJsonArray("tours");
        // Exactly one record is expected, so a save or submit that added a second tour instead of
        // updating the draft fails here.
        assertEquals(1, tours.size());
        return tours.get(0).getAsJsonObject();
    }

    /** From the dealer's home: 业代巡店, the store's row, then "开始巡店". */
    private static void startTour() {
        signIn("13900000002");
        tap("业代巡店");
        tap("上海徐汇旗舰店");
        tap("开始巡店");
    }

    /** Step 1: the costs, two switches turned off, the other flags answered. */
    private static void fillInfo() {
        // Every cost gets a value; "0" for other costs is accepted, unlike a missing one.
        type(R.id.zujin_amonut_et, "120000");
        type(R.id.renli_amount_et, "80000");
        type(R.id.wuye_amount_et, "12000");
        type(R.id.zhejiu_amount_et, "5000");
        type(R.id.other_amount_et, "0");
        // These two clicks turn the two switches off; the ride-platform answer is on, so a count
        // above zero is required.
        click(R.id.daogou_sb);
        click(R.id.guide_sb);
        click(R.id.zaibo_on_rb);
        click(R.id.qrcode_price_on_rb);
        click(R.id.qixingtai_on_rb);
        type(R.id.qixingtai_num_et, "3");
    }

    /** A new tour: info, the 4 required photos uploaded, 9 stars and the remark; the draft keeps its id, the submit confirms. */
    @Test
    public void newTourIsSavedThenSubmitted() throws Exception {
        startTour();
        fillInfo();
        click(R.id.next_btn);
        // Four photos fill the four required slots in order; the fourth one's uploaded URL is
        // checked below at index 3.
        for (int i = 0; i < 4; i++) photo();
        click(R.id.next_btn);
        // Star 4 in each of the nine views, so the ninth criticism (index 8) is saved with star 4.
        for (int id : COMMENTS) AppHost.<View>view(id).findViewById(R.id.star4).performClick();
        type(R.id.other_detail_et, "加强橱窗陈列");
        // The toolbar action saves a draft (status 1); submitting and confirming updates that same
        // single record to status 2.
        click(R.id.toolbar_right_ll);
        assertEquals(1, tour().get("status").getAsInt());
        click(R.id.submit_btn);
        tap("确定");
        JsonObject tour = tour();
        assertEquals(2, tour.get("status").getAsInt());
        assertEquals("S100101", tour.get("shopno").getAsString());
        assertTrue(tour.get("shop_imgs").getAsJsonArray().get(3).getAsJsonObject().get("img").getAsString().contains("/files/"));
        assertEquals(4, tour.get("shop_criticism").getAsJsonArray().get(8).getAsJsonObject().get("star").getAsInt());
        Activity success = top();
        assertTrue(success instanceof EditTourSuccessActivity);
        tap("查看详情");
        // The detail link is URL-encoded and ends with the saved tour's id, which ties it to the
        // record just submitted.
        assertTrue(top().getIntent().getStringExtra("linkUrl").endsWith(Uri.encode("opo-web/#/visitShopDetail?id=" + tour.get("id").getAsLong())));
        // Closing the detail page returns to the success screen; "继续巡店" then finishes it.
        top().finish();
        settle();
        tap("继续巡店");
        assertTrue(success.isFinishing());
    }

    /** The dealer's stores page in; the name search narrows them; "…" opens the drafts page. */
    @Test
    public void dealerStoreListSearchAndMore() {
        signIn("13900000002");
        tap("业代巡店");
        // The expected text fixes the row order and the lines inside each row; a store of another
        // dealer must be absent.
        assertTrue(screen(), screen().contains("上海徐汇旗舰店\nS100101\n电商门店\n上海浦东店\nS100102"));
        assertFalse(screen(), screen().contains("苏州姑苏店"));
        type(R.id.search_et, "浦东");
        // Calls the keyboard's search action the way the key would; `settle` lets the reloaded
        // list appear.
        AppHost.<EditText>view(R.id.search_et).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertFalse(screen(), screen().contains("上海徐汇旗舰店"));
        assertTrue(screen(), screen().contains("上海浦东店"));
        click(R.id.toolbar_right_ll);
        tap("草稿箱");
        assertTrue(top().getIntent().getStringExtra("linkUrl").endsWith(Uri.encode(ServerUrl.OPO_HTML + "opo-web/#/visitDraftList")));
    }

    /** Today's cell in the date dialog: its day, then a line below it. */
    private static View today(View v) {
        // Matches a cell whose text starts with the day and a newline. On the 7th the prefix is
        // "7\n", which "17\n" does not match, so only day 7 is found; the search is depth-first
        // and returns the first hit.
        String day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + "\n";
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(day)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = today(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** A year back to today by default; dates chosen in the dialog and "查询" reload; the inventory panel switches to stock locally. */
    @Test
    public void storeIndicatorsSwitchAndReload() {
        signIn("13900000002");
        tap("业代巡店");
        tap("上海徐汇旗舰店");
        Calendar c = Calendar.getInstance();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
        c.add(Calendar.YEAR, -1);
        // The default range runs from the same date a year ago to today; the whole header text is
        // compared from its start.
        assertTrue(screen(), screen().startsWith("门市指标\n" + new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) + "\n至\n" + today + "\n查询\n进销存\n"));
        assertTrue(screen(), screen().contains("成车入库量（辆）"));
        click(R.id.date_ll);
        // The date dialog is the last shown dialog; tapping today twice makes it both the start
        // and the end of the range.
        for (int i = 0; i < 2; i++) today(dialogs().get(dialogs().size() - 1).getWindow().getDecorView()).performClick();
        tap("确定");
        assertEquals(today, AppHost.<TextView>view(R.id.start_time_tv).getText().toString());
        click(R.id.search_btn);
        assertEquals("6", AppHost.<TextView>view(R.id.num1_tv).getText().toString());
        View segments = view(R.id.search_type_sc);
        // A synthetic touch-up at five sixths of the width, near the top edge, lands in the
        // control's rightmost segment.
        segments.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, segments.getWidth() * 5 / 6f, 5, 0));
        assertEquals("成车库存量（辆）", AppHost.<TextView>view(R.id.title1_tv).getText().toString());
        assertEquals("86", AppHost.<TextView>view(R.id.num1_tv).getText().toString());
        assertEquals("3000.00", AppHost.<TextView>view(R.id.num1_right_tv).getText().toString());
        // The server's rate changes after the panel has loaded, so the new figure appears only
        // after "查询" reloads while stock stays selected.
        server().db.getAsJsonObject("rates").addProperty("stockBike", 100);
        click(R.id.search_btn);
        assertEquals("134", AppHost.<TextView>view(R.id.num1_tv).getText().toString());
    }

    /** Each step refuses what is missing: a cost (a lone point is none), the guide device's order answer, the ride count, a required photo, a star. */
    @Test
    public void tourStepsRefuseWhatIsMissing() throws Exception {
        startTour();
        click(R.id.next_btn);
        assertEquals("请先填写门店年租金", ShadowToast.getTextOfLatestToast());
        // With a lone "." the rent check no longer fires and the next missing cost is reported.
        type(R.id.zujin_amonut_et, ".");
        click(R.id.next_btn);
        assertEquals("请先填写门店年人力成本", ShadowToast.getTextOfLatestToast());
        for (int id : new int[]{R.id.renli_amount_et, R.id.wuye_amount_et, R.id.zhejiu_amount_et, R.id.other_amount_et}) type(id, "1");
        // Choosing the guide device and answering only the new-goods question leaves the order
        // question unanswered.
        click(R.id.daogou_rb);
        click(R.id.daogou_newgoods_on_rb);
        click(R.id.next_btn);
        assertEquals("请先选择是否导购机有订单", ShadowToast.getTextOfLatestToast());
        fillInfo();
        // `fillInfo` sets the count to 3; overwriting it with "0" hits the greater-than-zero rule.
        type(R.id.qixingtai_num_et, "0");
        click(R.id.next_btn);
        assertEquals("骑行台数必须大于0", ShadowToast.getTextOfLatestToast());
        type(R.id.qixingtai_num_et, "2");
        click(R.id.next_btn);
        // One photo is not enough: the next required slot, the repair area, is reported. Three
        // more photos bring the total to four.
        photo();
        click(R.id.next_btn);
        assertEquals("请先设置维修区", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 3; i++) photo();
        click(R.id.next_btn);
        // Starting at 1 skips the first rating, which is the one the error names.
        for (int i = 1; i < COMMENTS.length; i++) AppHost.<View>view(COMMENTS[i]).findViewById(R.id.star5).performClick();
        type(R.id.other_detail_et, "无");
        click(R.id.submit_btn);
        assertEquals("请先给“门店形象”打分", ShadowToast.getTextOfLatestToast());
        // The "tours" key never appears, so no refused step saved anything.
        assertNull(server().db.get("tours"));
    }

    /** A draft opened from the web page (toEditTour) loads into the steps and saves under its id. */
    @Test
    public void draftFromWebPageLoadsAndSaves() throws Exception {
        signIn("13900000002");
        // Seeds draft 5 with rent, no-yugou flag, one image and one rated remark, which the edit
        // steps should load.
        server().db.add("tours", JsonParser.parseString("[{\"id\":5,\"status\":1,\"shopno\":\"S100102\",\"shop_name\":\"上海浦东店\",\"rent\":9000,\"is_yugou\":0,"
                + "\"shop_imgs\":[{\"img\":\"" + server().baseUrl() + "static/door.png\",\"type\":\"1\"}],\"shop_criticism\":[{\"type\":\"2\",\"star\":3,\"remark\":\"整齐\"}]}]"));
        tap("业代巡店");
        click(R.id.toolbar_right_ll);
        tap("草稿箱");
        // Gets the object registered under "android" on the drafts web view and calls it as the
        // page's script would.
        JSObject page = (JSObject) shadowOf((WebView) view(R.id.web_view)).getJavascriptInterface("android");
        page.toEditTour("5");
        settle();
        assertEquals("9000", AppHost.<TextView>view(R.id.zujin_amonut_et).getText().toString());
        // For this seeded draft the guide-device section starts hidden.
        assertEquals(View.GONE, view(R.id.scroll_view).findViewById(R.id.daogou_ll).getVisibility());
        assertTrue(screen(), screen().contains("整齐"));
        type(R.id.renli_amount_et, "30000");
        click(R.id.toolbar_right_ll);
        JsonObject tour = tour();
        // Still one record, with id 5 kept, the manpower typed into `renli_amount_et`, and the
        // seeded `is_yugou` of 0 carried through.
        assertEquals(5, tour.get("id").getAsInt());
        assertEquals(30000, tour.get("manpower").getAsInt());
        assertEquals(0, tour.get("is_yugou").getAsInt());
    }

    /** The store's monthly reports, each row its month, sales count and amount. */
    @Test
    public void businessReportListsMonths() {
        signIn("13900000001");
        tap("经营月报");
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        // `(?s)` lets `.*` cross lines; the current month must be directly followed by a sales
        // line in the shown format.
        assertTrue(screen(), screen().matches("(?s).*" + month + "\n销量：\\d+    销售额：[\\d,.]+\n.*"));
    }

    /** An SBU's stores come from its dealers' codes; the dealer filter narrows them to that dealer's stores. */
    @Test
    public void sbuStoreListFiltersByDealer() {
        signIn("13900000003");
        // This account picks its SBU and enters it before the tour list is reachable.
        tap("华东SBU");
        tap("进入");
        tap("业代巡店");
        assertTrue(screen(), screen().contains("上海徐汇旗舰店\nS100101\n电商门店\n上海浦东店\nS100102\n苏州姑苏店\nS100201"));
        tap("全部经销商");
        tap("苏州单车贸易有限公司");
        // After filtering, the header shows the chosen dealer, and only that dealer's stores are
        // listed.
        assertTrue(screen(), screen().contains("苏州单车贸易有限公司\n苏州姑苏店\nS100201\n昆山前进路店\nS100202\n电商门店"));
        assertFalse(screen(), screen().contains("上海浦东店"));
    }
}
