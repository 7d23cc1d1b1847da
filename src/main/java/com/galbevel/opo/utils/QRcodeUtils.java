/*
 * Turns a string into a QR code bitmap with ZXing: optional hints are collected, QRCodeWriter
 * encodes into a bit matrix, and each cell becomes one pixel of an ARGB_8888 bitmap of the
 * requested size. Returns null for empty text, a negative size, or a WriterException.
 */
package com.galbevel.opo.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QRcodeUtils {
    /**
     * 生成二维码 要转换的地址或字符串,可以是中文
     *
     * @param url
     * @param width
     * @param height
     * @return
     */
    public static Bitmap createQRCodeBitmap(String url, int width, int height,
                                            String character_set, String error_correction, String margin, int bg_color, int fg_color) {

        // 判断URL是否为空
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // QRCodeWriter would throw IllegalArgumentException for negative sizes, which the
        // WriterException catch below does not cover.
        if (width < 0 || height < 0) {
            return null;
        }

        try {
            /** 1.设置二维码相关配置 */
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            // 字符转码格式设置
            if (!TextUtils.isEmpty(character_set)) {
                // Hints are added only when supplied, so ZXing keeps its own default for each one
                // left empty.
                hst.put(EncodeHintType.CHARACTER_SET, character_set);
            }

            // 容错级别设置
            if (!TextUtils.isEmpty(error_correction)) {
                hst.put(EncodeHintType.ERROR_CORRECTION, error_correction);
            }
            if (!TextUtils.isEmpty(margin)) {
                // MARGIN is the quiet-zone width around the code, counted in modules.
                hst.put(EncodeHintType.MARGIN, margin);
            }

            /** 2.将配置参数传入到QRCodeWriter的encode方法生成BitMatrix(位矩阵)对象 */
            BitMatrix bitMatrix = new QRCodeWriter().encode(url,
                    BarcodeFormat.QR_CODE, width, height, hst);
            /** 3.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值 */
            int[] pixels = new int[width * height];
            // Row-major fill: cell (x, y) goes to index y * width + x, e.g. width 200 puts (5, 2)
            // at 405; set cells take bg_color and clear cells take fg_color.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = bg_color;// 黑白
                    } else {
                        pixels[y * width + x] = fg_color;
                    }
                }
            }
            /** 4.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值,并返回Bitmap对象 */
            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            // Stride is width because the rows sit back to back in pixels with no padding.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;

        } catch (WriterException e) {
            e.printStackTrace();
        }

        return null;
    }

}
