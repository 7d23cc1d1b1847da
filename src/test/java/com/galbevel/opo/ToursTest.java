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
        static String path;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns.DATA});
            c.addRow(new Object[]{path});
            return c;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    /** Taps the first empty photo slot and picks a picture in the gallery; it is uploaded. */
    private static void photo() throws Exception {
        Activity a = top();
        click(R.id.no_pic_ll);
        tap("从相册选择");
        File f = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", f);
        Gallery.path = f.getPath();
        shadowOf(a).receiveResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));
        settle();
    }

    private static final int[] COMMENTS = {R.id.comment1_view, R.id.comment2_view, R.id.comment3_view, R.id.comment4_view, R.id.comment5_view,
            R.id.comment6_view, R.id.comment7_view, R.id.comment8_view, R.id.comment9_view};

    private static JsonObject tour() {
        JsonArray tours = server().db.getAsJsonArray("tours");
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
        type(R.id.zujin_amonut_et, "120000");
        type(R.id.renli_amount_et, "80000");
        type(R.id.wuye_amount_et, "12000");
        type(R.id.zhejiu_amount_et, "5000");
        type(R.id.other_amount_et, "0");
        click(R.id.daogou_sb);
        click(R.id.guide_sb);
        click(R.id.zaibo_on_rb);
        click(R.id.qrcode_price_on_rb);
        click(R.id.qixingtai_on_rb);
        type(R.id.qixingtai_num_et, "3");
    }

    /** J49: a new tour: info, the 4 required photos uploaded, 9 stars and the remark; the draft keeps its id, the submit confirms. */
    @Test
    public void newTourIsSavedThenSubmitted() throws Exception {
        startTour();
        fillInfo();
        click(R.id.next_btn);
        for (int i = 0; i < 4; i++) photo();
        click(R.id.next_btn);
        for (int id : COMMENTS) AppHost.<View>view(id).findViewById(R.id.star4).performClick();
        type(R.id.other_detail_et, "加强橱窗陈列");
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
        assertTrue(top().getIntent().getStringExtra("linkUrl").endsWith(Uri.encode("opo-web/#/visitShopDetail?id=" + tour.get("id").getAsLong())));
        top().finish();
        settle();
        tap("继续巡店");
        assertTrue(success.isFinishing());
    }
}
