package com.galbevel.opo;

import static org.junit.Assert.*;

import android.content.ComponentName;
import android.content.Intent;

import com.galbevel.opo.service.PushService;
import com.galbevel.opo.ui.MainActivity;
import com.galbevel.opo.ui.WebActivity;
import com.galbevel.opo.ui.message.NoticeInfoActivity;
import com.galbevel.opo.ui.task.TaskDetailActivity;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /** A tapped order push marks the message read on the server and opens its page. */
    @Test
    public void tappedOrderPushOpensItsPage() {
        AppHost.signIn("13900000001");
        push("opened", notify(0).toString());
        assertTrue(AppHost.top() instanceof WebActivity);
        assertTrue(AppHost.top().getIntent().getStringExtra("linkUrl").endsWith("opo.php%2Findex%2Forder"));
        assertEquals(1, notify(0).get("isRead").getAsInt());
    }

    /** Without a token nothing opens; a notice push opens the notice, also with an empty attach value; a task push marks it read and opens the task. */
    @Test
    public void tappedPushesOpenByType() {
        push("opened", notify(1).toString());
        assertNull(AppHost.top());
        AppHost.signIn("13900000001");
        push("opened", "{\"notifyType\":\"notice\",\"attach\":\"id=2\",\"orgCode\":\"S100101\"}");
        assertEquals(NoticeInfoActivity.class, AppHost.top().getClass());
        assertEquals("2", AppHost.top().getIntent().getStringExtra("id"));
        push("opened", "{\"notifyType\":\"notice\",\"attach\":\"from=&id=1\",\"orgCode\":\"S100101\"}");
        assertEquals("1", AppHost.top().getIntent().getStringExtra("id"));
        push("opened", notify(1).toString());
        assertEquals(TaskDetailActivity.class, AppHost.top().getClass());
        assertEquals("1", AppHost.top().getIntent().getStringExtra("id"));
        assertEquals(1, notify(1).get("isRead").getAsInt());
    }

    /** A push for another of the user's orgs names it, one for an unknown or missing org says so, and nothing opens. */
    @Test
    public void pushOfAnotherOrgOpensNothing() {
        AppHost.signIn("13900000003");
        AppHost.tap("华东SBU");
        AppHost.tap("进入");
        push("opened", notify(3).toString());
        assertEquals("当前身份不是星途总部，请切换后查看", ShadowToast.getTextOfLatestToast());
        push("opened", "{\"notifyType\":\"order\"}");
        assertEquals("未查询到身份，无法打开通知", ShadowToast.getTextOfLatestToast());
        push("opened", notify(0).toString());
        assertEquals("未查询到身份，无法打开通知", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class, AppHost.top().getClass());
        assertEquals(0, notify(3).get("isRead").getAsInt());
    }

    /** A task push arriving for a store clerk with voice broadcast on is spoken; the push service is declared. */
    @Test
    public void arrivedPushIsSpoken() throws Exception {
        AppHost.signIn("13900000001");
        push("arrived", notify(1).toString());
        assertEquals("[您有新的任务待处理]", spoken().toString());
        assertTrue(ShadowLog.getLogsForTag("PushReceiver").stream().anyMatch(l -> l.msg.equals("onCompleted")));
        RuntimeEnvironment.getApplication().getPackageManager().getServiceInfo(new ComponentName(RuntimeEnvironment.getApplication(), PushService.class), 0);
    }

    /** Each source has its text; another nature or an unknown source is not spoken. */
    @Test
    public void spokenTextFollowsSource() {
        AppHost.signIn("13900000001");
        push("arrived", notify(0).toString());
        push("arrived", notify(2).toString());
        JsonObject third = notify(0);
        third.addProperty("source", "TPSHOP");
        push("arrived", third.toString());
        third.addProperty("source", "CHAT");
        push("arrived", third.toString());
        push("arrived", notify(3).toString());
        assertEquals("[您有新的官方商城订单待处理, 您有新的服务预约订单待处理, 您有新的第三方电商订单待处理]", spoken().toString());
    }

    /** Nothing is spoken before login or for a user with voice broadcast off. */
    @Test
    public void nothingSpokenWithoutBroadcast() {
        push("arrived", notify(1).toString());
        AppHost.signIn("13900000002");
        push("arrived", notify(1).toString());
        assertEquals("[]", spoken().toString());
    }

    private static JsonObject notify(int i) {
        return AppHost.server().db.getAsJsonArray("notifies").get(i).getAsJsonObject();
    }

    private static List<String> spoken() {
        return ShadowLog.getLogsForTag("SpeechSynthesizer").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /** The push reaches the app as the JPush SDK delivers it: a RECEIVE_MESSAGE broadcast to its receiver. */
    private static void push(String kind, String extras) {
        Intent push = new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory("com.galbevel.opo")
                .putExtra("kind", kind).putExtra("extras", extras);
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        AppHost.settle();
    }
}
