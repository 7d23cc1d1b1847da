/*
 * Loads, downsizes and saves bitmaps. compressBitmap keeps the aspect ratio and never enlarges.
 * saveBitmap encodes the bitmap as JPEG at quality 90 and writes it under the external storage
 * root through FileUtils.writeFile.
 */
package com.galbevel.opo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class BitmapUtils {

    public static Bitmap getImageFromPath(String path) {
        // BitmapFactory.decodeFile returns null when the file is missing or not a decodable image.
        return BitmapFactory.decodeFile(path);
    }

    /**
     * 等比缩小到 maxWidth x maxHeight 以内
     */
    public static Bitmap compressBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        // Example: 4000x3000 with limits 1000x1000 gives min(0.25, 0.333) = 0.25, so the result is
        // 1000x750; an 800x600 image gives a ratio above 1, which is capped at 1.
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        if (scale >= 1f) {
            // The same Bitmap object is returned when no shrinking is needed.
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    /**
     * 保存为 SD卡/opo/images/fileName（jpg），返回路径
     */
    public static String saveBitmap(Context context, String fileName, Bitmap bitmap) {
        // No extension is added, so fileName should carry its own, such as .jpg.
        File file = new File(FileUtils.getSDPath(context) + File.separator + "opo/images" + File.separator + fileName);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Encoded into memory first so the whole JPEG can be written in one writeFile call.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        FileUtils.writeFile(file, out.toByteArray());
        return file.getAbsolutePath();
    }
}
