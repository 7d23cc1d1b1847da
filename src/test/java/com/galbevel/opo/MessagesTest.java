package com.galbevel.opo;

import static com.galbevel.opo.AppHost.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.galbevel.opo.ui.WebActivity;
import com.galbevel.opo.ui.message.MessageListActivity;
import com.galbevel.opo.ui.task.TaskDetailActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /** J28: the Messages tab shows each kind's latest message and unread count; a row opens its list. */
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

    /** J29: a tap on an unread message marks it read and opens its task; 全部已读 clears the rest and the tab follows. */
    @Test
    public void systemMessagesReadAndReadAll() {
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

    private static JsonElement notify(int id) {
        for (JsonElement x : server().db.getAsJsonArray("notifies")) if (x.getAsJsonObject().get("id").getAsInt() == id) return x;
        return null;
    }

    /** Signs in as the store clerk, reads the home notice away and opens the Messages tab. */
    private static void messagesTab() {
        signIn("13900000001");
        for (int i = 0; i < 5 && screen().contains("我已阅读\n"); i++) tap("我已阅读");
        AppHost.<TabLayout>view(R.id.tabLayout).getTabAt(2).select();
        settle();
    }

    private static String tabBadge() {
        TabLayout tabs = view(R.id.tabLayout);
        return ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.unread_count_tv)).getText().toString();
    }

    /** Closes the front screen and resumes the one below, as the back key would (the harness keeps it resumed). */
    private static void back() {
        top().finish();
        settle();
        Activity below = top();
        ReflectionHelpers.callInstanceMethod(Activity.class, below, "performPause");
        ReflectionHelpers.callInstanceMethod(Activity.class, below, "performResume", ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        settle();
    }
}
