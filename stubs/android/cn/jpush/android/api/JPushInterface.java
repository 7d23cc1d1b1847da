package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

// Stand-in for JPush JPushInterface: registration gives the install a lasting registration id.
public class JPushInterface {
    private static boolean debug;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        SharedPreferences sp = prefs(context);
        // Unlike JPush, whose servers assign the id, this stub makes a random one locally.
        if (!sp.contains("rid")) sp.edit().putString("rid", UUID.randomUUID().toString().replace("-", "")).apply();
        if (debug) Log.d("JPush", "registrationId " + getRegistrationID(context));
    }

    // empty until init has registered
    public static String getRegistrationID(Context context) {
        return prefs(context).getString("rid", "");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }
}
