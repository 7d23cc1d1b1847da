package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

// Stand-in for JPush JPushMessageReceiver: a RECEIVE_MESSAGE broadcast with EXTRA_KIND
// (arrived / opened / message) and EXTRA_EXTRAS (JSON) reaches the matching callback.
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_KIND = "kind";
    public static final String EXTRA_EXTRAS = "extras";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Unlike JPush's receiver, which also reports registration, connection and alias results,
        // this stub dispatches only these three kinds.
        if (!ACTION.equals(intent.getAction())) return;
        String kind = intent.getStringExtra(EXTRA_KIND);
        String extras = intent.getStringExtra(EXTRA_EXTRAS);
        if ("message".equals(kind)) {
            CustomMessage m = new CustomMessage();
            m.extra = extras;
            onMessage(context, m);
            return;
        }
        NotificationMessage n = new NotificationMessage();
        n.notificationExtras = extras;
        if ("arrived".equals(kind)) onNotifyMessageArrived(context, n);
        else if ("opened".equals(kind)) onNotifyMessageOpened(context, n);
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onMessage(Context context, CustomMessage message) {
    }
}
