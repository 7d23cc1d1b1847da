/*
 * Labels the system as "sys_miui" when Build.MANUFACTURER matches a fixed brand name, ignoring
 * case, and as "sys_android" otherwise.
 */
package com.galbevel.opo.utils;

import android.os.Build;

/**
 * 手机系统（ROM）识别
 */
public class BrandUtils {

    public static SystemInfo getSystemInfo() {
        SystemInfo info = new SystemInfo();
        info.os = "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER) ? "sys_miui" : "sys_android";
        return info;
    }

    public static class SystemInfo {
        /**
         * Set only by getSystemInfo.
         */
        private String os;

        public String getOs() {
            return os;
        }
    }
}
