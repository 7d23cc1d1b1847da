package com.galbevel.opo.utils;

import com.galbevel.opo.AppApplication;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Performs a blocking GET and returns the body decoded as UTF-8. Connect and read timeouts are 20
 * seconds each, and the app token is sent in a "token" header when it is not empty. Callers must
 * be off the main thread, because Android throws NetworkOnMainThreadException for network I/O
 * there.
 */
public class HttpClient {

    /**
     * 同步 GET，带 token 请求头，返回响应内容
     */
    public static String doGet(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(20000);
        conn.setReadTimeout(20000);
        String token = AppApplication.getInstance().getToken();
        if (!StringUtils.isEmpty(token)) {
            conn.setRequestProperty("token", token);
        }
        // getInputStream throws an IOException for error statuses of 400 and above, so those reach
        // the caller as exceptions rather than as a body.
        try (InputStream in = new BufferedInputStream(conn.getInputStream())) {
            return new String(Utils.inputStreamToByte(in), "utf-8");
        } finally {
            // The connection is disconnected whether reading succeeds or throws.
            conn.disconnect();
        }
    }
}
