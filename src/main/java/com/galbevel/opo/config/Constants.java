/*
 * Holds one application-wide constant, the WeChat open platform app ID, read statically.
 */
package com.galbevel.opo.config;

public class Constants {
    // 微信开放平台 AppID
    public static final String wx_appid = "";
}
