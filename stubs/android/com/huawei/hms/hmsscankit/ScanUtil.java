package com.huawei.hms.hmsscankit;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzer;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.huawei.hms.ml.scan.HmsScanFrame;
import com.huawei.hms.ml.scan.HmsScanFrameOptions;
import com.huawei.hms.ml.scan.HmsScanResult;
import com.huawei.hms.mlsdk.common.MLFrame;

// Stand-in for HMS ScanKit ScanUtil: decodes images through HmsScanAnalyzer (ZXing).
public class ScanUtil {

    public static HmsScanResult decode(Context context, HmsScanFrame frame, HmsScanFrameOptions options) {
        HmsScanAnalyzerOptions o = new HmsScanAnalyzerOptions.Creator()
                .setHmsScanTypes(options.type).setPhotoMode(options.photoMode).create();
        return new HmsScanResult(scan(frame.getBitmap(), o, options.multiMode));
    }

    public static HmsScan[] decodeWithBitmap(Context context, Bitmap bitmap, HmsScanAnalyzerOptions options) {
        return scan(bitmap, options, false);
    }

    private static HmsScan[] scan(Bitmap bitmap, HmsScanAnalyzerOptions options, boolean multi) {
        SparseArray<HmsScan> found = new HmsScanAnalyzer(options).analyseFrame(MLFrame.fromBitmap(bitmap));
        HmsScan[] scans = new HmsScan[multi ? found.size() : Math.min(1, found.size())];
        for (int i = 0; i < scans.length; i++) scans[i] = found.valueAt(i);
        return scans;
    }
}
