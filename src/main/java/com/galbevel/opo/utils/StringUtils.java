package com.galbevel.opo.utils;

/**
 * Forwards isEmpty to MiscUtils.isEmpty unchanged.
 */
public class StringUtils {

    /**
     * 判空，同 MiscUtils.isEmpty
     */
    public static boolean isEmpty(String str) {
        return MiscUtils.isEmpty(str);
    }
}
