package com.galbevel.opo.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

/**
 * Window helpers: a layout that draws under the status bar with dark icons and a tinted or
 * transparent bar, the status bar height, and a plain bar colour.
 */
public class StatusBarUtil {

    /**
     * 沉浸式透明状态栏，深色图标
     */
    public static void darkMode(Activity activity) {
        darkMode(activity, android.R.color.transparent, 0f);
    }

    /**
     * 沉浸式状态栏，深色图标；color 为颜色资源，alpha 为其不透明度
     */
    public static void darkMode(Activity activity, int color, float alpha) {
        Window window = activity.getWindow();
        // FLAG_TRANSLUCENT_STATUS is cleared and DRAWS_SYSTEM_BAR_BACKGROUNDS set, because
        // setStatusBarColor takes effect only with both.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // alpha runs from 0 to 1 and is scaled to 0–255: 0.5 gives 127, and the default 0 makes
        // the bar fully transparent.
        window.setStatusBarColor(ColorUtils.setAlphaComponent(ContextCompat.getColor(activity, color), (int) (alpha * 255)));
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE lays content under the bar; LIGHT_STATUS_BAR
        // darkens the icons on API 23 and above.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static int getStatusBarHeight(Context context) {
        // Reads the platform dimension by name and returns 0 when it is not found.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 状态栏颜色，colorResId 为颜色资源
     */
    public static void setWindowStatusBarColor(Activity activity, int colorResId) {
        // Only the colour changes; the window flags must already allow the bar background to be
        // drawn.
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorResId));
    }
}
