package com.galbevel.opo.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Base64;

import com.galbevel.opo.AppApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File helpers rooted at the external storage directory. writeFile creates missing parent
 * directories and returns whether the bytes were written; BitmapUtils, DownloadUtils and
 * base64ToFile all save through it.
 */
public class FileUtils {

    /**
     * SD 卡根目录
     */
    public static String getSDPath(Context context) {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * 文件大小（字节）
     */
    public static long getFileSizes(File file) {
        // A missing file counts as 0 bytes.
        return file.exists() ? file.length() : 0;
    }

    /**
     * base64 解码后保存为 SD卡/dir/fileName
     */
    public static void base64ToFile(String dir, String fileName, String base64Data) {
        // dir and fileName are joined directly, so dir needs a trailing separator, as in "img/" +
        // "a.png".
        writeFile(new File(getSDPath(AppApplication.getInstance()) + File.separator + dir + fileName),
                Base64.decode(base64Data, Base64.DEFAULT));
    }

    /**
     * 写文件，目录不存在则创建
     */
    static boolean writeFile(File file, byte[] data) {
        // If the parent directories still cannot be created, opening the stream throws and false
        // is returned.
        file.getParentFile().mkdirs();
        // try-with-resources closes the stream on both success and failure; any existing file is
        // replaced.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}
