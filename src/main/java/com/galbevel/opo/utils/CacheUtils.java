/*
 * Keeps two strings in the private SharedPreferences file "opo_cache": a web path to open and a
 * CADEX permission string. The getters return an empty string when nothing has been saved. The
 * setters use apply, which updates the in-memory value at once and writes to disk in the
 * background.
 */
package com.galbevel.opo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.galbevel.opo.AppApplication;

/**
 * 本地缓存的小数据（SharedPreferences）
 */
public class CacheUtils {

    private static final String OPEN_WEB = "openWeb";
    private static final String CADEX_PERMISSION = "cadexPermission";

    private static SharedPreferences getSp() {
        // The preferences are fetched through the application instance on every call rather than
        // held in a field.
        return AppApplication.getInstance().getSharedPreferences("opo_cache", Context.MODE_PRIVATE);
    }

    /**
     * 启动链接带来的待打开网页路径
     */
    public static String getOpenWeb() {
        return getSp().getString(OPEN_WEB, "");
    }

    public static void setOpenWeb(String url) {
        // Saving null through putString removes the key, so the getter then returns the empty
        // default.
        getSp().edit().putString(OPEN_WEB, url).apply();
    }

    /**
     * 当前门店的 CADEX 权限串
     */
    public static String getCadexPermission() {
        return getSp().getString(CADEX_PERMISSION, "");
    }

    public static void setCadexPermission(String value) {
        getSp().edit().putString(CADEX_PERMISSION, value).apply();
    }
}
