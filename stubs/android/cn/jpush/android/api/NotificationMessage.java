package cn.jpush.android.api;

// Stand-in for JPush NotificationMessage: the notification's extras as JSON.
public class NotificationMessage {
    public String notificationExtras;
}
