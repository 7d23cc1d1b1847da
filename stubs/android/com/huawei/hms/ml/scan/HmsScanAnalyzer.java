/*
 * Decodes barcodes in an MLFrame's bitmap with ZXing: the options' type bits choose the formats,
 * the QR multi-reader runs first if chosen, then the generic multi-reader adds codes whose text is
 * not listed. Each result becomes an HmsScan with its text, its format's bit and the box around
 * its points; analyzInAsyn decodes on the calling thread, wrapping list or RuntimeException in a
 * Task.
 */
package com.huawei.hms.ml.scan;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.SparseArray;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

// Stand-in for HMS ScanKit HmsScanAnalyzer: finds every code in a frame with ZXing.
public class HmsScanAnalyzer {
    // ScanKit's type bits in order: 1 QR, 2 Aztec, 4 DataMatrix, ... 4096 Codabar (8191 = all)
    private static final List<BarcodeFormat> FORMATS = Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.AZTEC,
            BarcodeFormat.DATA_MATRIX, BarcodeFormat.PDF_417, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
            BarcodeFormat.CODE_128, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.ITF,
            BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.CODABAR);

    private final HmsScanAnalyzerOptions options;

    public HmsScanAnalyzer(HmsScanAnalyzerOptions options) {
        this.options = options != null ? options : new HmsScanAnalyzerOptions.Creator().create();
    }

    public SparseArray<HmsScan> analyseFrame(MLFrame frame) {
        SparseArray<HmsScan> scans = new SparseArray<>();
        Bitmap bitmap = frame.getPreviewBitmap();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        List<BarcodeFormat> formats = new ArrayList<>();
        for (int i = 0; i < FORMATS.size(); i++) {
            if ((options.type & 1 << i) != 0) formats.add(FORMATS.get(i));
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        if (options.photoMode) hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
        List<Result> results = new ArrayList<>();
        // several QR codes need ZXing's QR multi-detector; the generic reader gives up on them
        try {
            if (formats.contains(BarcodeFormat.QR_CODE)) results.addAll(Arrays.asList(new QRCodeMultiReader().decodeMultiple(image, hints)));
        } catch (NotFoundException e) {
            // no QR code in this frame
        }
        try {
            for (Result r : new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(image, hints))
                if (results.stream().noneMatch(x -> x.getText().equals(r.getText()))) results.add(r);
        } catch (NotFoundException e) {
            // no other code in this frame
        }
        for (int i = 0; i < results.size(); i++) {
            Rect border = null;
            for (ResultPoint p : results.get(i).getResultPoints()) {
                if (p == null) continue;
                if (border == null) border = new Rect((int) p.getX(), (int) p.getY(), (int) p.getX(), (int) p.getY());
                else border.union((int) p.getX(), (int) p.getY());
            }
            if (border == null) border = new Rect();
            scans.put(i, new HmsScan(results.get(i).getText(), 1 << FORMATS.indexOf(results.get(i).getBarcodeFormat()), border, 1.0));
        }
        return scans;
    }

    public Task<List<HmsScan>> analyzInAsyn(MLFrame frame) {
        try {
            SparseArray<HmsScan> scans = analyseFrame(frame);
            List<HmsScan> list = new ArrayList<>();
            for (int i = 0; i < scans.size(); i++) list.add(scans.valueAt(i));
            return new Task<>(list, null);
        } catch (RuntimeException e) {
            return new Task<>(null, e);
        }
    }
}
