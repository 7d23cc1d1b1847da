/*
 * Robolectric tests that sign in as seeded users and drive Home and Workbench: statistics tabs and
 * their units, to-do counters, banners, adverts, guides, sale shortcuts and common-app setup. Each
 * test works the UI through AppHost and checks both the shown text and the rows the in-process
 * server recorded in server().db. Edits to server().db before sign-in or a refresh are what the
 * next response reflects. Most clicks on Home go through press, which waits first because Home
 * drops a click that comes too soon after the previous one.
 */
package com.galbevel.opo;

import static com.galbevel.opo.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.MainActivity;
import com.galbevel.opo.ui.WebActivity;
import com.galbevel.opo.ui.dialog.GuideDialog;
import com.galbevel.opo.ui.main.SettingWorkBenchActivity;
import com.galbevel.opo.ui.main.WorkBenchFragment;
import com.galbevel.opo.ui.qrcode.QrcodeActivity;
import com.galbevel.opo.ui.task.TaskManagerListActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Each test gets a new application, so AppHost forgets earlier screens and puts the server data
 * back to its seed.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** An SBU's Home shows its stores' figures on each tab; the customer tab their acquisition. */
    @Test
    public void statisticsFillTheTabs() {
        // This account reaches a choice of SBU first; tapping one and then submit leads to Home
        // for that SBU's stores.
        signIn("13900000003");
        tap("华东SBU");
        click(R.id.submit_btn);
        assertTrue(screen().contains("出货数据\n批发数据\n门市经营数据\n门市获客数据\n出货金额\n统计截至："));
        assertEquals("35280.00", text(R.id.num_tv)); // four stores, scales 3.6 in all, one day
        // press rather than click, because each tab switch follows an earlier click within the
        // one-second guard.
        press(R.id.dealer_amount_item_tab_tv);
        assertEquals("批发金额", text(R.id.big_title_tv));
        press(R.id.store_customer_item_tab_tv);
        // The customer tab swaps the title, figure and unit together, so the three are read as one
        // string.
        assertEquals("获客人数 40 人", text(R.id.big_title_tv) + " " + text(R.id.num_tv) + " " + text(R.id.danwei_tv));
    }

    /** Rule: totals of 1,000,000 or more show in 万元, on the dealer and store tabs. */
    @Test
    public void totalsOfAMillionShowInWan() {
        signIn("13900000002");
        JsonObject rates = server().db.getAsJsonObject("rates");
        // With goods at zero, bikes are the only term, so the day's total is bikeSaleMoney × 2.0,
        // the two store scales 0.8 + 1.2 added.
        rates.addProperty("goodSaleMoney", 0);
        rates.addProperty("bikeSaleMoney", 499999.995); // two stores, scale 0.8 + 1.2, one day
        press(R.id.refresh_ll);
        // 499999.995 × 2 = 999999.99, just under the threshold, so it stays in 元.
        assertEquals("999999.99 元", text(R.id.num_tv) + " " + text(R.id.danwei_tv));
        rates.addProperty("bikeSaleMoney", 500000);
        press(R.id.refresh_ll);
        // 500000 × 2 = 1,000,000 reaches the threshold and is shown divided by 10000, which is
        // 100.00 万元.
        assertEquals("100.00 万元", text(R.id.num_tv) + " " + text(R.id.danwei_tv));
        int day = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
        press(R.id.store_amount_item_tab_tv); // month so far
        // The month tab adds every day so far, so the expected figure grows with today's date: on
        // the 15th it is 100.00 × 15 = 1500.00 万元.
        assertEquals(String.format("%.2f 万元", 100.0 * day), text(R.id.num_tv) + " " + text(R.id.danwei_tv));
        // Dividing by the day brings the month total back to 999999.99, so the same threshold is
        // checked on the month tab too.
        rates.addProperty("bikeSaleMoney", 499999.995 / day);
        press(R.id.refresh_ll);
        assertEquals("999999.99 元", text(R.id.num_tv) + " " + text(R.id.danwei_tv));
    }

    /** The badge shows the to-do total and scrolls to the list; a button opens its page via SSO, tracked. */
    @Test
    public void todoCountersOpenTheirPages() {
        signIn("13900000001");
        assertEquals("12", text(R.id.todo_task_num_nav_tv));
        assertEquals("今日还有 12 项目待完成任务，赶紧去完成吧~", text(R.id.todo_task_content_tv));
        press(R.id.todo_task_rl);
        // Pressing the badge row scrolls Home down to the list, which shows as a positive scrollY.
        assertTrue(view(R.id.scroll_view).getScrollY() > 0);
        press(R.id.order_btn);
        // The SSO link carries the session token and the target page as query parameters; it is
        // decoded because the target is encoded inside it.
        assertEquals(ServerUrl.DLINE_SSO_SERVER + "?token=" + AppApplication.getInstance().getToken() + "&url=" + ServerUrl.mainOrderWebUrl, Uri.decode(link()));
        // Each tracked button appends a row to clicks, and the newest row names the module.
        assertEquals("shop", last("clicks").get("modelId").getAsString());
    }

    /** The banners roll; open_type 0 opens in-app, 1 in the browser. */
    @Test
    public void bannerOpensByOpenType() {
        signIn("13900000001");
        // The ViewPager is the first child of the banner container.
        ViewPager pager = (ViewPager) AppHost.<ViewGroup>view(R.id.pager_view).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        int shown = pager.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // After five seconds of looper time the pager must show the other of the two pages.
        assertEquals(1 - shown, pager.getCurrentItem());
        String spring = server().baseUrl() + "portal.vendor.example/activity/spring.html";
        // This gives the package manager an activity that resolves ACTION_VIEW for the spring URL,
        // so the app's browser launch has a target.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = browser.activityInfo.name = "browser";
        shadowOf(top().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(spring)), browser);
        pager.getChildAt(1).performClick();
        // The intent is read straight from the started list, before a settle() would take it into
        // AppHost.outside.
        Intent viewed = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " " + spring, viewed.getAction() + " " + viewed.getDataString());
        pager.getChildAt(0).performClick();
        settle();
        // open_type 0 goes through SSO, so only the tail of the url parameter is compared.
        assertTrue(Uri.decode(link()).endsWith("&url=" + server().baseUrl() + "portal.vendor.example/opo-web/#/helpCenter"));
    }

    /** 查看更多 goes to Workbench; an app opens by code or its page. */
    @Test
    public void commonAppsDispatch() {
        signIn("13900000001");
        tap("查看更多");
        // 查看更多 does not start a screen; it switches the main pager to page 1.
        assertEquals(1, ((ViewPager) top().findViewById(R.id.viewPager)).getCurrentItem());
        tap("任务管理");
        assertTrue(top() instanceof TaskManagerListActivity);
        // top() skips a finishing screen, so the next tap already searches Home.
        top().finish();
        tap("订单中心");
        assertEquals(server().baseUrl() + "e-gw.vendor.example/opo.php/index/order", link());
        assertEquals("order_center", last("clicks").get("modelId").getAsString());
    }

    /** 我已阅读 (once scrolled to the end) records the advert and brings the next, till none. */
    @Test
    public void advertsShowUntilAllRead() {
        // Sixty lines make this advert's text longer than its ScrollView, so reading it needs a
        // scroll.
        server().db.getAsJsonArray("adverts").get(1).getAsJsonObject().addProperty("content", String.join("\n", java.util.Collections.nCopies(60, "请各门店严格执行明码标价。")));
        signIn("13900000001");
        assertTrue(screen().contains("门店经营规范提醒"));
        tap("我已阅读");
        // A tap before the text has been scrolled to its end records nothing.
        assertEquals(0, server().db.getAsJsonArray("adverViews").size());
        ScrollView text = view(R.id.scrollView);
        // This scrolls by the content's bottom minus the viewport height, so the last line meets
        // the bottom edge.
        text.scrollTo(0, text.getChildAt(0).getBottom() - text.getHeight());
        tap("我已阅读");
        assertEquals("2", last("adverViews").get("adverId").getAsString());
        assertTrue(screen().contains("系统升级公告"));
        tap("我已阅读");
        assertFalse(screen().contains("我已阅读"));
    }

    /** The question mark shows the clerk's tip; the row opens the clerk's customer list. */
    @Test
    public void customerTipsAndLists() {
        signIn("13900000001");
        press(R.id.store_customer_item_tab_tv);
        // The tip icon is clicked directly, not through press, so the wait for Home's click guard
        // is taken here.
        pause();
        view(R.id.new_customer_question_iv).performClick();
        // The tip is a PopupWindow, not a Dialog, so AppHost.screen() leaves it out; its view
        // comes from Robolectric's latest popup.
        View tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("（店员通过企微活码或企微二维码加好友数）减去（店员流失的好友数）", ((TextView) tip.findViewById(R.id.tip_content_tv)).getText().toString());
        settle();
        press(R.id.new_customer_question_ll);
        assertTrue(Uri.decode(link()).contains("customerdealerpeople?activeTab=0&from_opo_app=1"));
    }

    /** A guide shows once: Home on first display, Workbench on first selection. */
    @Test
    public void guidesShowOnce() {
        signIn("13900000001");
        // guides() counts only showing GuideDialogs: one on Home's first display, none once the
        // guide image is clicked.
        assertEquals(1L, guides());
        view(R.id.guide1_iv).performClick();
        settle();
        assertEquals(0L, guides());
        selectTab(1);
        assertEquals(1L, guides());
        view(R.id.base_ll).performClick();
        // Switching away and back to Workbench must not show its guide a second time.
        selectTab(0);
        selectTab(1);
        assertEquals(0L, guides());
    }

    /** 查码 and 绑车 open the scanner in their modes, 解绑 its page. */
    @Test
    public void saleShortcuts() {
        signIn("13900000001");
        press(R.id.search_code_rl);
        assertTrue(top() instanceof QrcodeActivity);
        // QrcodeActivity's type extra tells the modes apart: 2 after 查码 and 1 after 绑车.
        assertEquals(2, top().getIntent().getIntExtra("type", 0));
        // Finishing and settling puts Home back in front before the next press.
        back();
        press(R.id.bind_car_btn);
        assertEquals(1, top().getIntent().getIntExtra("type", 0));
        back();
        press(R.id.unbind_car_rl);
        assertTrue(Uri.decode(link()).endsWith("&url=" + ServerUrl.qrcode_unbind_html));
    }

    /** Workbench groups the apps under a tab strip that scrolls to them; pull refreshes. */
    @Test
    public void workbenchGroupsAndDispatches() {
        signIn("13900000001");
        selectTab(1);
        View bench = workbench().getView();
        assertTrue(text(bench).contains("经营工具\n客户管理\n销售管理"));
        server().db.getAsJsonArray("apps").get(1).getAsJsonObject().addProperty("name", "通知公告");
        // autoRefresh runs the pull-to-refresh path without a drag gesture, and settle waits for
        // the reload.
        AppHost.<SmartRefreshLayout>view(R.id.refreshLayout).autoRefresh();
        settle();
        assertTrue(text(bench).contains("经营工具\n任务管理\n通知公告"));
        View list = bench.findViewById(R.id.list_view);
        // The list does not hold 码单查询 until 销售管理 is tapped in the tab strip.
        assertFalse(text(list).contains("码单查询"));
        find(bench.findViewById(R.id.horizontal_scrollview), "销售管理").performClick();
        settle();
        find(list, "码单查询").performClick();
        settle();
        assertEquals(server().baseUrl() + "portal.vendor.example/opo-web/#/codeQuery", link());
    }

    /** Remove, add back and drag common apps; 完成 saves them and Home shows them. */
    @Test
    public void workbenchSetupSaves() {
        openSetup();
        // Removing 经营月报 from the grid puts it back in the app list, and clicking it there adds it
        // again at the end.
        find(R.id.btn_gv, "经营月报").findViewById(R.id.add_or_delete_iv).performClick();
        settle();
        find(R.id.list_view, "经营月报").performClick(); // back in, now last
        settle();
        ViewGroup grid = view(R.id.btn_gv);
        // The drag begins on the first item; a one-second looper advance makes it a long press,
        // and the move and release over the second item swap the two, so the saved order starts
        // notice, task_push.
        touch(grid, MotionEvent.ACTION_DOWN, grid.getChildAt(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // long press
        touch(grid, MotionEvent.ACTION_MOVE, grid.getChildAt(1));
        touch(grid, MotionEvent.ACTION_UP, grid.getChildAt(1));
        tap("完成");
        assertTrue(top() instanceof MainActivity);
        // 完成 stores the grid order as codes in the first user's common list.
        assertEquals("[\"notice\",\"task_push\",\"order_center\",\"code_query\",\"operate_report\"]", server().db.getAsJsonArray("users").get(0).getAsJsonObject().get("common").toString());
        assertTrue(text(view(R.id.btn_gv)).contains("码单查询\n经营月报\n查看更多"));
    }

    /** Rule: common apps stop at seven; an eighth is refused. */
    @Test
    public void commonAppsStopAtSeven() {
        JsonArray seven = new JsonArray();
        // The first user starts with seven common apps, the limit, before sign-in.
        for (String c : new String[]{"task_push", "notice", "operate_report", "customer", "suggestion", "order_center", "code_query"}) seven.add(c);
        server().db.getAsJsonArray("users").get(0).getAsJsonObject().add("common", seven);
        server().db.getAsJsonArray("apps").get(2).getAsJsonObject().remove("natures"); // 业代巡店 for stores too
        openSetup();
        find(R.id.list_view, "业代巡店").performClick();
        // The eighth is refused with a toast, and 完成 then saves the seven unchanged.
        assertEquals("常用应用只能设置七个", ShadowToast.getTextOfLatestToast());
        tap("完成");
        assertEquals(seven, server().db.getAsJsonArray("users").get(0).getAsJsonObject().get("common"));
    }

    /** The clickable view under root showing label, as tap() finds it. */
    private static View find(View root, String label) {
        // Unlike AppHost.find, visibility is not checked, so a label in a view not shown is found
        // as well.
        if (root instanceof TextView && label.contentEquals(((TextView) root).getText())) {
            while (!root.isClickable()) root = (View) root.getParent();
            return root;
        }
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), label);
                if (found != null) return found;
            }
        return null;
    }

    private static View find(int id, String label) {
        // Fails the test with the label as its message when nothing under the view with that id
        // matches.
        View found = find(view(id), label);
        assertNotNull(label, found);
        return found;
    }

    private static void touch(View grid, int action, View at) {
        // The event sits at the centre of at in the grid's own coordinates, because a child's left
        // and top are relative to its parent.
        MotionEvent e = MotionEvent.obtain(0, 0, action, at.getLeft() + at.getWidth() / 2f, at.getTop() + at.getHeight() / 2f, 0);
        grid.dispatchTouchEvent(e);
        e.recycle();
    }

    private static JsonObject last(String table) {
        JsonArray a = server().db.getAsJsonArray(table);
        // Rows are appended in order, so the last element is the newest record.
        return a.get(a.size() - 1).getAsJsonObject();
    }

    /** Home ignores a click within 1 s (wall clock) of the last one: wait as a person would. */
    private static void pause() {
        try {
            // Real sleep, not looper time, since the guard measures wall-clock time.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static void press(int id) {
        pause();
        click(id);
    }

    private static void back() {
        // AppHost's settle pauses and destroys the finished screen and resumes the one below.
        top().finish();
        settle();
    }

    private static String text(int id) {
        return AppHost.<TextView>view(id).getText().toString();
    }

    private static String link() {
        assertTrue(top() instanceof WebActivity);
        return top().getIntent().getStringExtra("linkUrl");
    }

    private static long guides() {
        // A GuideDialog fragment whose dialog is not showing is not counted.
        return fragments().stream().filter(f -> f instanceof GuideDialog && ((GuideDialog) f).getDialog().isShowing()).count();
    }

    private static java.util.List<Fragment> fragments() {
        // The cast holds only while the front screen is a FragmentActivity, such as MainActivity.
        return ((FragmentActivity) top()).getSupportFragmentManager().getFragments();
    }

    private static void selectTab(int i) {
        // The tab is selected through TabLayout, then settle lets the page change and its guide
        // check run.
        AppHost.<TabLayout>view(R.id.tabLayout).getTabAt(i).select();
        settle();
    }

    private static void openSetup() {
        signIn("13900000001");
        // setting_ll is looked up in the fragment's own view, because AppHost.view searches only
        // shown views.
        workbench().getView().findViewById(R.id.setting_ll).performClick();
        assertTrue(settle() instanceof SettingWorkBenchActivity);
    }

    private static WorkBenchFragment workbench() {
        // get() fails when no WorkBenchFragment is attached to the front activity.
        return (WorkBenchFragment) fragments().stream().filter(f -> f instanceof WorkBenchFragment).findFirst().get();
    }

    private static String text(View v) {
        StringBuilder b = new StringBuilder();
        // Unlike AppHost.screen(), views that are not shown are included, and an empty TextView
        // adds a blank line.
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(text(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }
}
