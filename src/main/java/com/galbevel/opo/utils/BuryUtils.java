/*
 * Forwards buryPoint to Utils.buryPoint unchanged.
 */
package com.galbevel.opo.utils;

public class BuryUtils {

    /**
     * 埋点，同 Utils.buryPoint
     */
    public static void buryPoint(String key) {
        Utils.buryPoint(key);
    }
}
