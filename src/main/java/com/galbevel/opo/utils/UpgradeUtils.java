/*
 * Downloads an APK to opo/download/opo.apk under external storage and, once it is saved, opens the
 * system package installer on it.
 */
package com.galbevel.opo.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

/**
 * 下载新版本安装包并打开安装
 */
public class UpgradeUtils {

    public void downLoadApk(Context context, String url) {
        // The application context is kept because the callback runs later, after the download
        // completes; starting an activity from it needs FLAG_ACTIVITY_NEW_TASK.
        Context appContext = context.getApplicationContext();
        ToastUtils.showToast("正在下载新版本", context);
        // Each call starts a new download, and the fixed file name overwrites any earlier copy.
        new DownloadUtils(url, file -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From API 24, file Uris cannot be passed to other apps, so a FileProvider content
                // Uri is used with read permission granted. The authority must match the provider
                // declared in the manifest.
                uri = FileProvider.getUriForFile(appContext, "com.galbevel.opo.fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            appContext.startActivity(intent);
        }).getRequest("opo/download/", "opo.apk");
    }
}
