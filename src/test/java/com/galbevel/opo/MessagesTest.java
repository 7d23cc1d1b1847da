package com.galbevel.opo;

import static com.galbevel.opo.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.galbevel.opo.ui.message.AddNoticeActivity;
import com.galbevel.opo.ui.message.MessageListActivity;
import com.galbevel.opo.ui.message.NoticeInfoActivity;
import com.galbevel.opo.ui.task.TaskDetailActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import jp.wasabeef.richeditor.RichEditor;

import xyz.doikki.videoplayer.player.VideoView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MessagesTest {
    /** The Messages tab shows each kind's latest message and unread count; a row opens its list. */
    @Test
    public void tabShowsLatestAndUnread() {
        messagesTab();
        assertEquals("4", tabBadge());
        assertTrue(screen(), screen().contains("您有新的官方商城订单待处理\n系统消息"));
        assertTrue(screen(), screen().contains("门店维修技能培训视频"));
        assertEquals(View.VISIBLE, top().findViewById(R.id.order_message_view).findViewById(R.id.num_tv).getVisibility());
        tap("订单提醒");
        assertTrue(top() instanceof MessageListActivity);
        assertTrue(screen(), screen().contains("您有新的服务预约订单待处理"));
    }

    /** A tap on an unread message marks it read and opens its task (an attach part without "=" is passed over); 全部已读 clears the rest and the tab follows. */
    @Test
    public void systemMessagesReadAndReadAll() {
        notify(2).getAsJsonObject().addProperty("attach", "from&reactCode=TASK_DETAIL&id=1");
        messagesTab();
        tap("系统消息");
        tap("您有新的任务待处理：春季新品陈列检查");
        assertTrue(String.valueOf(top()), top() instanceof TaskDetailActivity);
        assertEquals(1, notify(2).getAsJsonObject().get("isRead").getAsInt());
        back();
        back();
        tap("订单提醒");
        tap("全部已读");
        tap("确定");
        assertEquals(1, notify(1).getAsJsonObject().get("isRead").getAsInt());
        back();
        assertEquals("2", tabBadge());
    }

    /** Notices by tag and by keyword, 全部已读, and a tap opens one and bumps its view count. */
    @Test
    public void noticeListForReaders() {
        messagesTab();
        tap("公告消息");
        assertTrue(screen(), screen().contains("全部\n新品发布\n促销活动\n培训通知\n"));
        tap("促销活动");
        assertTrue(screen(), screen().contains("五一促销活动方案") && !screen().contains("2024春季新品上市通知"));
        tap("全部");
        search("培训");
        assertTrue(screen(), screen().contains("门店维修技能培训视频\n#培训通知\n2\n") && !screen().contains("五一促销活动方案"));
        tap("全部已读");
        tap("确定");
        assertEquals("已读成功", ShadowToast.getTextOfLatestToast());
        for (JsonElement x : server().db.getAsJsonArray("notices")) assertTrue(x.toString(), x.getAsJsonObject().getAsJsonArray("readers").contains(new JsonPrimitive(1)));
        playable(notice(3).get("video").getAsString());
        tap("门店维修技能培训视频");
        assertTrue(String.valueOf(top()), top() instanceof NoticeInfoActivity);
        assertEquals(3, notice(3).getAsJsonArray("visits").size());
        back();
        assertTrue(screen(), screen().contains("门店维修技能培训视频\n#培训通知\n3\n"));
    }

    /** An article shows its details and page and is marked read; a long press on an image saves it; a video plays. */
    @Test
    public void noticeDetail() {
        messagesTab();
        tap("公告消息");
        tap("2024春季新品上市通知");
        assertTrue(screen(), screen().contains("2024春季新品上市通知\n星途总部\n" + notice(1).get("send_time").getAsString().substring(0, 16) + "\n阅读\n"));
        assertTrue(screen(), screen().contains("#新品发布"));
        assertTrue(notice(1).getAsJsonArray("readers").contains(new JsonPrimitive(1)));
        WebView page = view(R.id.web_view);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("春季新品将于本周六全国同步上市"));
        String img = notice(1).get("imgs").getAsString();
        shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, img));
        shadowOf(page).getOnLongClickListener().onLongClick(page); // WebView hands long presses to its engine, which Robolectric lacks
        settle();
        tap("确定");
        assertEquals("下载成功,文件地址：opo/download/notice-1.png", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "opo/download/notice-1.png").length() > 0);
        back();
        playable(notice(3).get("video").getAsString());
        tap("门店维修技能培训视频");
        assertEquals(VideoView.STATE_PLAYBACK_COMPLETED, AppHost.<VideoView>view(R.id.video_view).getCurrentPlayState());
    }

    /** The master org's notices with search, delete after confirmation, 标签管理 and the publish button. */
    @Test
    public void noticeManagement() {
        noticeManager("13900000003", "星途总部");
        assertTrue(screen(), screen().contains("公告管理\n标签管理\n2024春季新品上市通知\n置顶\n#新品发布\n0\n五一促销活动方案\n"));
        search("五一");
        assertFalse(screen(), screen().contains("2024春季新品上市通知"));
        click(R.id.delete_iv);
        tap("确定");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, notice(2).get("status").getAsInt());
        assertFalse(screen(), screen().contains("五一促销活动方案"));
        publishScreen();
        assertTrue(String.valueOf(top()), top() instanceof AddNoticeActivity);
    }

    /** A pinned article with a photographed cover, emoji stripped (a video uploads too); a missing title is refused; it shows in the management list and the readers' list. */
    @Test
    public void publishNotice() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        noticeManager("13900000003", "星途总部");
        publishScreen();
        click(R.id.submit_btn);
        assertEquals("请先填写公告标题", ShadowToast.getTextOfLatestToast());
        type(R.id.title_et, "夏季骑行安全提示");
        click(R.id.img_iv);
        tap("拍照");
        File shot = new File(Environment.getExternalStorageDirectory(), "opo/download").listFiles(f -> f.length() == 0)[0];
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", shot); // what the camera app writes
        shadowOf(top()).receiveResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_OK, null);
        settle();
        click(R.id.time_ll);
        tap("确定");
        click(R.id.tag_ll);
        tap("促销活动");
        click(R.id.to_top_sb);
        click(R.id.video_type_rb);
        click(R.id.video_iv);
        File clip = new File(Environment.getExternalStorageDirectory(), "clip.mp4");
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24});
        shadowOf(top()).receiveResult(Intent.createChooser(new Intent(Intent.ACTION_GET_CONTENT), "请选择文件"), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        settle();
        assertEquals(View.VISIBLE, view(R.id.has_upload_iv).getVisibility());
        click(R.id.content_type_rb);
        RichEditor editor = view(R.id.editor);
        shadowOf(editor).getWebViewClient().shouldOverrideUrlLoading(editor, "re-callback://" + URLEncoder.encode("<p>注意防暑\uD83D\uDE00</p>", "UTF-8"));  // the editor script reports typed text
        click(R.id.submit_btn);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = notice(4);
        assertEquals("夏季骑行安全提示|1|2|1|<p>注意防暑</p>", String.join("|", saved.get("title").getAsString(), saved.get("is_top").getAsString(),
                saved.get("cate_id").getAsString(), saved.get("type").getAsString(), saved.get("content").getAsString()));
        assertTrue(saved.toString(), saved.get("imgs").getAsString().endsWith(".jpg"));
        resume();
        assertTrue(screen(), screen().contains("标签管理\n夏季骑行安全提示\n置顶\n#促销活动\n"));
        back();
        AppHost.<TabLayout>view(R.id.tabLayout).getTabAt(2).select();
        tap("公告消息");
        assertTrue(screen(), screen().contains("夏季骑行安全提示"));
    }

    /** Tags are added (a blank name refused), renamed and deleted, and the notice editor offers the result. */
    @Test
    public void noticeTags() {
        noticeManager("13900000003", "星途总部");
        tap("标签管理");
        assertTrue(screen(), screen().contains("新品发布") && screen().contains("培训通知"));
        tap("新增标签");
        tap("保存");
        assertEquals("请输入标签名称", ShadowToast.getTextOfLatestToast());
        type(R.id.name_et, "安全规范");
        tap("保存");
        resume();
        tap("促销活动");
        type(R.id.name_et, "促销方案");
        tap("保存");
        resume();
        tap("培训通知");
        tap("删除");
        resume();
        assertTrue(screen(), screen().contains("促销方案") && screen().contains("安全规范") && !screen().contains("培训通知"));
        back();
        publishScreen();
        click(R.id.tag_ll);
        assertTrue(screen(), screen().contains("请选择\n新品发布\n安全规范\n促销方案\n"));
    }

    /** A dealer (no 标签管理) sees who read a notice, one tag per main org, searchable. */
    @Test
    public void noticeReaders() {
        notice(3).getAsJsonArray("readers").add(3);
        noticeManager("13900000002", null);
        assertFalse(screen(), screen().contains("标签管理"));
        click(R.id.view_num_ll);
        assertTrue(screen(), screen().contains("已读用户(2)\n王小明\n上海骑行商贸有限公司\n刘思远\n星途总部\n上海骑行商贸有限公司\n"));
        search("刘");
        assertTrue(screen(), screen().contains("已读用户(1)\n刘\n刘思远\n") && !screen().contains("王小明"));
    }

    /** Signs in, picks the org if asked, reads the ads away and opens 公告管理 from the workbench. */
    private static void noticeManager(String phone, String org) {
        signIn(phone);
        if (org != null) {
            tap(org);
            tap("进入");
        }
        readAds();
        tap("公告管理");
    }

    private static JsonObject notice(int id) {
        for (JsonElement x : server().db.getAsJsonArray("notices")) if (x.getAsJsonObject().get("id").getAsInt() == id) return x.getAsJsonObject();
        return null;
    }

    /** Robolectric's MediaPlayer plays only what it has been told about. */
    private static void playable(String url) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private static JsonElement notify(int id) {
        for (JsonElement x : server().db.getAsJsonArray("notifies")) if (x.getAsJsonObject().get("id").getAsInt() == id) return x;
        return null;
    }

    /** Signs in as the store clerk, reads the home notice away and opens the Messages tab. */
    private static void messagesTab() {
        signIn("13900000001");
        readAds();
        AppHost.<TabLayout>view(R.id.tabLayout).getTabAt(2).select();
        settle();
    }

    private static void search(String keyword) {
        EditText box = view(R.id.search_et);
        box.setText(keyword);
        box.requestFocus();
        shadowOf(top()).setCurrentFocus(box);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    private static void readAds() {
        for (int i = 0; i < 5 && screen().contains("我已阅读\n"); i++) tap("我已阅读");
    }

    /** Opens 发布公告; the editor page "loads" as the WebView engine Robolectric lacks would report it. */
    private static void publishScreen() {
        tap("发布\n公告");
        RichEditor editor = top().findViewById(R.id.editor);
        shadowOf(editor).getWebViewClient().onPageFinished(editor, "file:///android_asset/editor.html");
        settle();
    }

    private static String tabBadge() {
        TabLayout tabs = view(R.id.tabLayout);
        return ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.unread_count_tv)).getText().toString();
    }

    private static void back() {
        top().finish();
        resume();
    }

    /** Resumes the front screen, as the system does when the one above it closes (the harness never paused it). */
    private static void resume() {
        settle();
        Activity below = top();
        ReflectionHelpers.callInstanceMethod(Activity.class, below, "performPause");
        ReflectionHelpers.callInstanceMethod(Activity.class, below, "performResume", ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        settle();
    }
}
