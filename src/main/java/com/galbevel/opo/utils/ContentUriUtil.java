/*
 * Converts a Uri to a file path by delegating to FileUtils2.getFilePathForN, which copies content
 * Uris into the cache directory.
 */
package com.galbevel.opo.utils;

import android.content.Context;
import android.net.Uri;

public class ContentUriUtil {

    /**
     * Uri 转文件路径，同 FileUtils2.getFilePathForN
     */
    public static String getPath(Context context, Uri uri) {
        return FileUtils2.getFilePathForN(context, uri);
    }
}
