/*
 * Configures a WebView subclass for web pages and clears its cookies on request. Both constructors
 * keep the context and apply webViewSetting before anything loads. The settings cover JavaScript
 * and popup windows, zoom, wide viewport, DOM storage, an app cache in the application's cache
 * directory, file access, geolocation, and a user agent tagged with the app version.
 * clearCookieFiles empties the WebView cache and cookie store, then removes leftover .cookie files
 * from the app's cache directories.
 */
package com.galbevel.opo.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.galbevel.opo.AppApplication;

import java.io.File;

/**
 * webView
 */
public class XHWebView extends WebView {
    /**
     * Context from the constructor, used for the package manager, the geolocation database
     * directory and the cache directories.
     */
    private Context           mContext;

    public XHWebView(Context context) {
        super(context);
        mContext = context;
        initData();
    }

    public XHWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initData();
    }

    private void initData() {
        webViewSetting();
    }

    /**
     * Runs from the constructors, so a subclass override runs before that subclass's own fields
     * are initialised.
     */
    @SuppressLint("SetJavaScriptEnabled")
    protected void webViewSetting() {
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);//设置是否允许开启加载多窗口。如果是false，JavaScript就不能使用window.open打开窗口。默认为false。
        webSettings.setBuiltInZoomControls(true);//设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setSupportZoom(true);//设置是否支持缩放。
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//保留cache
        webSettings.setPluginState(WebSettings.PluginState.ON);//有flash就是用flash
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        
        String versionName;
        try {
            // Looks up the app's own package. If it isn't found, the catch leaves the default user
            // agent unchanged; otherwise a marker and the version name after a slash are appended,
            // so pages can tell the requests come from this app.
            versionName = mContext.getPackageManager().getPackageInfo("com.galbevel.opo", 0).versionName;
            String userAgentString = webSettings.getUserAgentString();
            webSettings.setUserAgentString(userAgentString + " _giantopoapp" + "/" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String appCacheDir = AppApplication.getInstance().getApplicationContext().getCacheDir().getAbsolutePath();// 获取缓存目录

        webSettings.setDomStorageEnabled(true);//支持DomStorage存储机制
        // 1024 * 1024 * 20 is 20,971,520 bytes.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 20);// 设置缓冲大小为20M
        webSettings.setAppCachePath(appCacheDir);// 设置缓存路径
        webSettings.setAllowFileAccess(true);// 允许访问文件
        webSettings.setAppCacheEnabled(true);// 开启缓存功能

        // The geolocation permission database goes in a private app directory named database,
        // which getDir creates if it is absent.
        webSettings.setGeolocationDatabasePath(mContext.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
        webSettings.setGeolocationEnabled(true);//h5的地理定位
        webSettings.setDomStorageEnabled(true);
        this.requestFocus();

        this.setVerticalScrollBarEnabled(false);
        this.setHorizontalScrollBarEnabled(false);
    }

    /**
     * Clears the WebView's memory and disk cache and asks CookieManager to remove every cookie
     * without waiting for the result (null callback). It then deletes .cookie files in the
     * internal and external cache directories.
     */
    public void clearCookieFiles() {
        clearCache(true);
        CookieManager.getInstance().removeAllCookies(null);

        File appCacheDir = mContext.getApplicationContext().getCacheDir();
        if (appCacheDir != null && appCacheDir.exists()) {
            deleteCookieFiles(appCacheDir);
        }

        // getExternalCacheDir returns null when shared storage is unavailable, hence the null
        // check.
        appCacheDir = mContext.getApplicationContext().getExternalCacheDir();
        if (appCacheDir != null && appCacheDir.exists()) {
            deleteCookieFiles(appCacheDir);
        }
    }

    /**
     * Looks only at entries directly inside dir and deletes the regular files whose names end in
     * .cookie. Subdirectories are not entered, so cache/sub/a.cookie stays; a.cookie is deleted
     * but a.cookies is not.
     */
    private void deleteCookieFiles(File dir) {
        if (!dir.isDirectory()) {
            return;
        }

        for (String children : dir.list()) {
            File temp = new File(dir, children);

            if (temp.isFile() == false) {
                continue;
            }

            // 只删除 .cookie 文件
            String filename = temp.getName();
            if (filename.endsWith(".cookie")) {
                // The boolean result of delete is ignored, so a file that can't be removed is left
                // without notice.
                temp.delete();
            }
        }
    }
}
