/*
 * Pairs the decoded results with the frame they came from, so one Message.obj carries both from
 * the decode thread to CommonHandler.handleMessage, which sends the results back and shows the
 * bitmap behind the drawn boxes. Both are stored as the given references.
 */
package com.galbevel.opo.ui.view.scan;

import android.graphics.Bitmap;

import com.huawei.hms.ml.scan.HmsScan;

public class HmsScanAndBitmap {

    private HmsScan[] hmsScans;

    private Bitmap bitmap;

    public HmsScanAndBitmap(HmsScan[] hmsScans, Bitmap bitmap) {
        this.hmsScans = hmsScans;
        this.bitmap = bitmap;
    }

    public HmsScan[] getHmsScans() {
        return hmsScans;
    }

    public void setHmsScans(HmsScan[] hmsScans) {
        this.hmsScans = hmsScans;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
