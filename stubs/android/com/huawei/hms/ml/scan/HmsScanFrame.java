package com.huawei.hms.ml.scan;

import android.graphics.Bitmap;

// Stand-in for HMS ScanKit HmsScanFrame: an image to decode.
public class HmsScanFrame {
    private final Bitmap bitmap;

    public HmsScanFrame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
