package com.galbevel.opo;

import static com.galbevel.opo.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.galbevel.opo.ui.task.*;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;
import top.defaults.view.DateTimePickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Tasks. Private helpers: tapPart, write (the editor page's JS), pick (a date wheel). */
@RunWith(RobolectricTestRunner.class)
public class TasksTest {
    private static void open(String phone) {
        signIn(phone);
        if (phone.endsWith("3")) { tap("星途总部"); tap("进入"); }
        while (screen().contains("我已阅读")) tap("我已阅读");
        tap("任务管理");
    }

    private static String toast() { return ShadowToast.getTextOfLatestToast(); }

    private static JsonObject task(int id) {
        for (com.google.gson.JsonElement t : server().db.getAsJsonArray("tasks")) if (t.getAsJsonObject().get("id").getAsInt() == id) return t.getAsJsonObject();
        return null;
    }

    /** Finds the shown text containing part (a row's title runs into its author); id != 0: that view in the same page. */
    private static View part(String part, int id) {
        List<Dialog> shown = dialogs();
        View v = null;
        for (int i = shown.size() - 1; i >= 0 && v == null; i--) v = find(shown.get(i).getWindow().getDecorView(), part);
        if (v == null) v = find(top().getWindow().getDecorView(), part);
        assertNotNull(part + " not on screen:\n" + screen(), v);
        if (id != 0) { while (v.findViewById(id) == null) v = (View) v.getParent(); return v.findViewById(id); }
        while (!v.isClickable()) v = (View) v.getParent();
        return v;
    }

    private static void tapPart(String part) { part(part, 0).performClick(); settle(); }

    private static View find(View v, String part) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(part)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), part);
            if (f != null) return f;
        }
        return null;
    }

    /** The editor's page has loaded, as on a device. */
    private static void ready() {
        RichEditor editor = view(R.id.editor);
        shadowOf(editor).getWebViewClient().onPageFinished(editor, "file:///android_asset/editor.html");
        settle();
    }

    /** The editor's page reports html as typed. */
    private static void write(String html) throws Exception {
        RichEditor editor = view(R.id.editor);
        shadowOf(editor).getWebViewClient().shouldOverrideUrlLoading(editor, "re-callback://" + URLEncoder.encode(html, "UTF-8"));
        settle();
    }

    /** Opens the date row, turns wheel (0 year .. 4 minute) by steps, confirms. */
    private static void pick(int row, int wheel, int steps) {
        click(row);
        DateTimePickerView picker = view(R.id.datePickerView);
        NumberPicker np = (NumberPicker) picker.getChildAt(wheel);
        int old = np.getValue();
        np.setValue(old + steps);
        if (steps != 0) picker.onValueChange(np, old, np.getValue());
        click(R.id.submit_btn);
    }

    /** The front screen's own dialog (earlier tests' dialogs may still count as shown). */
    private static Dialog own() {
        Dialog d = null;
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) top()).getSupportFragmentManager().getFragments())
            if (f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null) d = ((androidx.fragment.app.DialogFragment) f).getDialog();
        return d;
    }

    /** Presses 提交 in the front screen's dialog. */
    private static void submit() {
        own().findViewById(R.id.submit_btn).performClick();
        settle();
    }

    private static void search(String word) {
        EditText et = view(R.id.search_et);
        et.setText(word);
        et.requestFocus();
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    /** The clerk's tabs list its tasks by state; a row opens the detail. */
    @Test
    public void taskListTabsAndRow() {
        open("13900000001");
        assertTrue(screen(), screen().contains("门店消防安全自查") && screen().contains("春季新品陈列检查"));
        assertFalse(screen().contains("三月销售活动总结"));
        tap("已过期");
        assertTrue(screen(), screen().contains("三月销售活动总结"));
        tap("未处理");
        tapPart("门店消防安全自查");
        assertTrue(top() instanceof TaskDetailActivity);
    }

    /** The task screen comes back when the system recreates it, each page with its own tabs. */
    @Test
    public void taskScreenRecreated() {
        open("13900000001");
        TaskManagerListActivity screen = Robolectric.buildActivity(TaskManagerListActivity.class, new Intent()).setup().recreate().get();
        settle();
        assertNotNull(find(screen.getWindow().getDecorView(), "已过期"));
        assertNotNull(find(screen.getWindow().getDecorView(), "进行中"));
    }

    /** 草稿箱 lists the draft; a row opens it for editing; 存草稿 saves the change. */
    @Test
    public void draftOpensForEditing() {
        open("13900000002");
        click(R.id.toolbar_right_ll);
        tap("草稿箱");
        tapPart("五一促销活动执行");
        ready();
        assertTrue(top() instanceof EditTaskActivity);
        assertTrue(screen(), screen().contains("活动执行"));
        type(R.id.title_et, "五一促销执行");
        click(R.id.toolbar_right_ll);
        assertEquals("保存成功", toast());
        assertEquals("五一促销执行", task(5).get("title").getAsString());
        assertEquals(1, task(5).get("is_draft").getAsInt());
    }

    /** A new task filled in and published to everyone reaches the stores; emoji are stripped. */
    @Test
    public void publishToEveryone() throws Exception {
        open("13900000002");
        click(R.id.add_tv);
        ready();
        type(R.id.title_et, "门店盘点");
        click(R.id.cate_ll);
        tap("陈列检查");
        pick(R.id.start_time_ll, 3, 0);
        pick(R.id.end_time_ll, 2, 2);
        click(R.id.check_rb);
        click(R.id.no_watermark_rb);
        click(R.id.send_now_rb);
        click(R.id.target_all_rb);
        write("<p>请盘点😀库存</p>");
        click(R.id.submit_btn);
        assertEquals("发布成功", toast());
        assertTrue(top() instanceof TaskManagerListActivity);
        JsonObject t = task(6);
        assertEquals("<p>请盘点库存</p>", t.get("content").getAsString());
        assertEquals(2, t.getAsJsonArray("records").size());
    }

    /** 指定 opens the targets; a filtered job chosen comes back as a row, also when chosen in the search results, and its delete icon takes it off. */
    @Test
    public void chooseTargets() throws Exception {
        open("13900000002");
        click(R.id.add_tv);
        ready();
        click(R.id.target_one_rb);
        click(R.id.no_select_target_tv);
        assertTrue(top() instanceof SelectTargetActivity);
        tap("门店");
        search("店员");
        assertFalse(screen(), screen().contains("店长"));
        tap("门店");
        tap("店员");
        click(R.id.submit_btn);
        assertTrue(top() instanceof EditTaskActivity);
        assertTrue(screen(), screen().contains("全部门店"));
        assertFalse(top().findViewById(R.id.no_select_target_tv).isShown());
        click(R.id.delete_iv);
        assertTrue(top().findViewById(R.id.no_select_target_tv).isShown());
        click(R.id.no_select_target_tv);
        tap("门店");
        search("店员");
        AppHost.<EditText>view(R.id.search_et).setText(""); // the list stays filtered until the next search
        tap("店员");
        click(R.id.submit_btn);
        assertFalse(top().findViewById(R.id.no_select_target_tv).isShown());
    }

    /** The assignee's detail shows title, times, author and the two buttons. */
    @Test
    public void assigneeDetail() {
        open("13900000001");
        tapPart("门店消防安全自查");
        String s = screen();
        assertTrue(s, s.contains("上海骑行商贸有限公司") && s.contains("~") && s.contains("无法完成"));
        assertTrue(view(R.id.finish_btn).isShown());
    }

    /** 已完成 with a note (category 1 needs no picture) is submitted and the detail reloads. */
    @Test
    public void finishTask() {
        open("13900000001");
        tapPart("门店消防安全自查");
        click(R.id.finish_btn);
        ((TextView) own().findViewById(R.id.desc_et)).setText("已自查");
        submit();
        assertTrue(ShadowToast.showedToast("提交成功"));
        JsonObject rec = task(2).getAsJsonArray("records").get(0).getAsJsonObject();
        assertEquals(3, rec.get("log_status").getAsInt());
        assertTrue(screen(), screen().contains("已自查"));
        assertFalse(top().findViewById(R.id.button_ll).isShown());
    }

    /** 预览 shows the form as the detail would, sent by the current org. */
    @Test
    public void previewDraft() {
        open("13900000002");
        click(R.id.toolbar_right_ll);
        tap("草稿箱");
        tapPart("五一促销活动执行");
        ready();
        click(R.id.review_btn);
        assertTrue(top() instanceof TaskDetailActivity);
        assertTrue(screen(), screen().contains("五一促销活动执行") && screen().contains("【经销商】上海骑行商贸有限公司"));
    }

    /** The publisher's page shows counts per tab, assignees, and 查看任务详情; the counts are fresh on coming back; 删除任务 takes it off the list. */
    @Test
    public void areaDetail() {
        open("13900000003");
        tapPart("春季新品陈列检查");
        assertTrue(top() instanceof TaskDetailDealerActivity);
        assertTrue(screen(), screen().contains("待审核（1）") && screen().contains("删除任务"));
        tapPart("待审核");
        assertTrue(screen(), screen().contains("上海浦东店"));
        tapPart("上海浦东店");
        tap("通过");
        submit();
        top().onBackPressed();
        settle();
        assertTrue(screen(), screen().contains("已完成（2）") && screen().contains("待审核（0）"));
        tap("查看任务详情");
        assertTrue(top() instanceof TaskDetailActivity);
        assertFalse(view(R.id.title_tv) == null);
        top().onBackPressed();
        settle();
        tap("删除任务");
        tap("确定");
        assertFalse(screen(), screen().contains("春季新品陈列检查"));
    }

    /** A watermarked pdf attachment opens the pdf viewer on the watermarked file. */
    @Test
    public void attachmentOpens() {
        open("13900000001");
        task(1).addProperty("is_watermark", 1);
        tapPart("春季新品陈列检查");
        part("陈列标准.pdf", R.id.preview_btn).performClick();
        settle();
        Intent i = top().getIntent();
        assertTrue(String.valueOf(top()), top().getClass().getSimpleName().startsWith("PDFView"));
        assertTrue(i.getStringExtra("fileUrl"), i.getStringExtra("fileUrl").contains("wm-S100101-201"));
    }

    /** The publisher approves a submission awaiting review. */
    @Test
    public void approveSubmission() {
        open("13900000003");
        tapPart("春季新品陈列检查");
        tapPart("待审核");
        tapPart("上海浦东店");
        tap("通过");
        submit();
        JsonObject rec = task(1).getAsJsonArray("records").get(0).getAsJsonObject();
        assertEquals("S100102", rec.get("code").getAsString());
        assertEquals(3, rec.get("check_status").getAsInt());
    }

    /** The pending-task screen lists the five assignee tabs. */
    @Test
    public void pendingTasks() {
        open("13900000001");
        launch(TaskTodoActivity.class, new Intent());
        assertTrue(screen(), screen().contains("门店消防安全自查"));
        tap("已过期");
        assertTrue(screen(), screen().contains("三月销售活动总结"));
    }

    /** Export mode, a selected finished task exported and downloaded. */
    @Test
    public void exportTasks() {
        open("13900000002");
        tap("下级处理的任务");
        tap("已结束");
        click(R.id.toolbar_right_ll);
        tap("导出");
        tapPart("三月销售活动总结");
        part("三月销售活动总结", R.id.export_btn).performClick();
        settle();
        assertTrue(toast(), toast().startsWith("导出成功,文件路径：opo/excel/区域内任务_已结束"));
    }

    /** Date rules: times required in turn, send time when not now, end after start (server), the picker's default, 未开始 before the start. */
    @Test
    public void dateRules() throws Exception {
        open("13900000002");
        click(R.id.add_tv);
        ready();
        type(R.id.title_et, "月底盘点");
        click(R.id.cate_ll);
        tap("通知通报");
        click(R.id.check_rb);
        click(R.id.no_watermark_rb);
        click(R.id.target_all_rb);
        write("<p>盘点</p>");
        click(R.id.submit_btn);
        assertEquals("请先选择开始时间", toast());
        pick(R.id.start_time_ll, 3, 0);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), AppHost.<TextView>view(R.id.start_time_tv).getText().toString());
        click(R.id.submit_btn);
        assertEquals("请先选择结束时间", toast());
        pick(R.id.end_time_ll, 3, -1);
        click(R.id.no_send_now_rb);
        click(R.id.submit_btn);
        assertEquals("请先选择发送时间", toast());
        click(R.id.send_now_rb);
        assertFalse(top().findViewById(R.id.send_time_ll).isShown());
        click(R.id.submit_btn);
        assertEquals("结束时间须晚于开始时间", toast());
        pick(R.id.end_time_ll, 2, 2);
        click(R.id.submit_btn);
        assertEquals("发布成功", toast());
        tap("需要我处理的任务");
        tapPart("经销商季度盘点");
        assertTrue(view(R.id.not_start_btn).isShown());
        assertFalse(top().findViewById(R.id.finish_btn).isShown());
    }
}
