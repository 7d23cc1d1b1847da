/*
 * Builds and keeps a single notification that opens MainActivity, shows the launcher icon and the
 * text "voice service running", and plays the default sound. getInstance lazily creates one shared
 * instance on first call, and the constructor builds the notification straight away using the
 * given context. On Android O and later, a high-importance channel is registered and assigned,
 * because notifications without a channel are not shown there.
 */
package com.galbevel.opo.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.service.notification.NotificationListenerService;

import com.galbevel.opo.R;
import com.galbevel.opo.ui.MainActivity;

public class AudioListenService extends NotificationListenerService {

    private Context context;
    private static AudioListenService instance;
    // 通知
    private Notification notification = null;
    // 扫描时间
    private int scanSpan = 3000;

    private Object objLock = new Object();

    public AudioListenService(Context context) {
        this.context = context;
        synchronized (objLock) {
            initNotification();
        }
    }

    /**
     * Only the first caller's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static AudioListenService getInstance(Context context) {
        if (instance == null) {
            instance = new AudioListenService(context);
        }
        return instance;
    }

    /**
     * 初始化通知信息
     */
    private void initNotification() {
        Notification.Builder builder = new Notification.Builder(context);

        Intent intent = new Intent(context, MainActivity.class);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),R.mipmap.ic_launcher);

        NotificationManager notificationManager = (NotificationManager)context.getSystemService(NOTIFICATION_SERVICE);
        // Request code 0 with no flags means a repeated call gets the same PendingIntent for
        // MainActivity.
        builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, 0))
                .setLargeIcon(bitmap) // 设置下拉列表中的图标(大图标)
                .setContentTitle("示例应用") // 设置下拉列表里的标题
                .setSmallIcon(R.mipmap.ic_launcher) // 设置状态栏内的小图标
                .setContentText("语音服务正在运行...") // 设置上下文内容
                .setWhen(System.currentTimeMillis()); // 设置该通知发生的时间

        // 设置Notification的ChannelID
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            // The channel id must match setChannelId below. Re-creating an existing channel leaves
            // it unchanged.
            NotificationChannel channel = new NotificationChannel("giant_trace", "trace_channel", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
            builder.setChannelId("giant_trace");
        }

        notification = builder.build(); // 获取构建好的Notification
        // defaults is set on the built object, so it must come after build().
        notification.defaults = Notification.DEFAULT_SOUND;//设置为默认的声音
    }
}
