package cn.jpush.android.api;

// Stand-in for JPush CustomMessage: the message's extra as JSON.
public class CustomMessage {
    public String extra;
}
