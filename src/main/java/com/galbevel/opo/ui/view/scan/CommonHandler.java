/*
 * Runs the camera scanning loop. The constructor starts a background HandlerThread whose handler
 * receives preview frames from CameraOperation.callbackFrame, turns each NV21 frame into a Bitmap
 * and decodes it. Decoding is synchronous in BITMAP_CODE and MULTIPROCESSOR_SYN_CODE modes and
 * asynchronous in MULTIPROCESSOR_ASYN_CODE mode. Every decode attempt ends in restart, which asks
 * the camera for the next frame, so frames are handled one at a time. A result with text is posted
 * back to this handler on its own thread, where handleMessage hands it to QrcodeActivity and draws
 * it; quit stops the preview and the decode thread.
 */
package com.galbevel.opo.ui.view.scan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import com.galbevel.opo.ui.qrcode.QrcodeActivity;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzer;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class CommonHandler extends Handler {

    private static final String TAG = "MainHandler";

    private static final double DEFAULT_ZOOM=1.0;

    private CameraOperation cameraOperation;

    private Activity activity;

    /**
     * Handler on decodeThread's looper; it is passed to the camera, so frame decoding happens off
     * the thread that owns this handler.
     */
    private Handler decodeHandle;

    private HandlerThread decodeThread;

    /**
     * Lock taken only while a decode result is applied in handleMessage.
     */
    private Object syncObj=new Object();

    /**
     * One of the HMScannerView mode codes. It picks the decode path for each frame and whether a
     * result stops the preview.
     */
    private int mode;


    public CommonHandler(Activity activity, CameraOperation cameraOperation, int mode) {
        this.cameraOperation = cameraOperation;
        this.activity = activity;
        this.mode = mode;
        // The thread must be started before getLooper is called, because getLooper returns null
        // for a thread that is not alive.
        decodeThread = new HandlerThread("DecodeThread");
        decodeThread.start();
        decodeHandle = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                // arg1 and arg2 carry the frame width and height, and obj carries the NV21 bytes,
                // as passed to convertToBitmap.
                if (message == null) {
                    return;
                }
                if (mode == HMScannerView.BITMAP_CODE || mode == HMScannerView.MULTIPROCESSOR_SYN_CODE) {
                    Bitmap qrCode = convertToBitmap(message.arg1, message.arg2, (byte[]) message.obj);
                    // 8191: all scan types
                    HmsScan[] results = decodeSyn(qrCode, activity, 8191, mode);
                    // Four outcomes. Nothing found requests the next frame at zoom 1.0. No text
                    // but a zoom other than 1.0 (for example 2.0) requests the next frame at 2.0.
                    // Text posts the results and the bitmap with the incoming what, then continues
                    // at 1.0. Anything else retries at 1.0.
                    if (results == null || results.length == 0) {
                        restart(1.0);
                    } else if (TextUtils.isEmpty(results[0].getOriginalValue()) && results[0].getZoomValue() != 1.0) {
                        restart(results[0].getZoomValue());
                    } else if (!TextUtils.isEmpty(results[0].getOriginalValue())) {
                        Message msg = new Message();
                        msg.what = message.what;
                        msg.obj = new HmsScanAndBitmap(results,qrCode);
                        CommonHandler.this.sendMessage(msg);
                        restart(1.0);
                    } else {
                        restart(1.0);
                    }
                }
                // Asynchronous mode only starts the task here; restart is called later from the
                // task's listeners, so no frame is requested on this path.
                if (mode == HMScannerView.MULTIPROCESSOR_ASYN_CODE) {
                    decodeAsyn(message.arg1, message.arg2, (byte[]) message.obj, activity, 8191);
                }
            }
        };
        // The preview is started before the first restart so the first frame request has a running
        // camera.
        cameraOperation.startPreview();
        restart(1.0);
    }

    /**
     * BITMAP_CODE decodes through ScanUtil with photo mode off. MULTIPROCESSOR_SYN_CODE runs a new
     * analyzer over an MLFrame for each frame. Any other mode, or a multiprocessor result whose
     * first entry has no text, returns null, which the caller treats as "nothing found".
     */
    private HmsScan[] decodeSyn(Bitmap qrCode, Activity activity, int type, int defined) {
        HmsScan[] results = null;
        if (defined == HMScannerView.BITMAP_CODE) {
            results = ScanUtil.decodeWithBitmap(activity, qrCode, new HmsScanAnalyzerOptions.Creator()
                    .setHmsScanTypes(type)
                    .setPhotoMode(false)
                    .create());
            //The MLFrame object convert start here
        } else if (defined == HMScannerView.MULTIPROCESSOR_SYN_CODE) {
            MLFrame frame = MLFrame.fromBitmap(qrCode);
            HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator()
                    .setHmsScanTypes(type)
                    .create();
            HmsScanAnalyzer analyzer = new HmsScanAnalyzer(options);
            //The MLFrame object convert end here
            SparseArray<HmsScan> result = analyzer.analyseFrame(frame);
            // All results are kept once the first one has text, in SparseArray index order, so
            // later entries may still have empty values.
            if (result != null && result.size() > 0 && result.valueAt(0) != null && !TextUtils.isEmpty(result.valueAt(0).getOriginalValue())) {
                results = new HmsScan[result.size()];
                for (int k = 0; k < result.size(); k++) {
                    results[k] = result.valueAt(k);
                }
                return results;
            }
        }
        return results;
    }

    /**
     * Compresses the NV21 frame to JPEG at quality 100 over the full frame and decodes it back.
     * The data must hold width*height*3/2 bytes; a 1920x1080 frame is 3,110,400 bytes.
     */
    private Bitmap convertToBitmap(int width, int height, byte[] data) {
        YuvImage img = new YuvImage(data, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        img.compressToJpeg(new Rect(0, 0, width, height), 100, os);
        byte[] tmp = os.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(tmp, 0, tmp.length);
        return bitmap;
    }

    /**
     * The listeners run when the task completes. Success with text posts a message whose what
     * stays at its default 0, which handleMessage treats as a result, then requests the next
     * frame. Failure logs, requests the next frame and recycles the bitmap.
     */
    private void decodeAsyn(int width, int height, byte[] data, Activity activity, int type) {
        Bitmap bitmap = convertToBitmap(width, height, data);
        MLFrame frame = MLFrame.fromBitmap(bitmap);
        HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator()
                .setHmsScanTypes(type)
                .create();
        HmsScanAnalyzer analyzer = new HmsScanAnalyzer(options);
        Task<List<HmsScan>> task = analyzer.analyzInAsyn(frame);
        task.addOnSuccessListener(new OnSuccessListener<List<HmsScan>>() {
            @Override
            public void onSuccess(List<HmsScan> hmsScans) {
                // Optical discern success.
                if (hmsScans != null && hmsScans.size() > 0 && hmsScans.get(0) != null && !TextUtils.isEmpty(hmsScans.get(0).getOriginalValue())) {
                    // The presized array is filled by toArray, so no second array is allocated.
                    HmsScan[] zz = new HmsScan[hmsScans.size()];
                    Message msg = new Message();
                    msg.obj = new HmsScanAndBitmap(hmsScans.toArray(zz),bitmap);
                    sendMessage(msg);
                    restart(1.0);
                } else {
                    restart(1.0);
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Optical discern failed.
                Log.w(TAG, e);
                restart(1.0);
                bitmap.recycle();
            }
        });
    }

    @Override
    public void handleMessage(Message message) {
        Log.e(TAG, String.valueOf(message.what));
        // Drops queued what==1 clear requests before this message is handled.
        removeMessages(1);
        if (message.what == 0) {

            // A result is applied only while the preview runs and the result view is not marked as
            // scanned. The multiprocessor modes set that mark below, so only their first result is
            // applied.
            synchronized (syncObj){
                QrcodeActivity barcodeScannerCommonActivity = (QrcodeActivity) activity;

                if(cameraOperation.isPreview() && (!barcodeScannerCommonActivity.scanResultView.hasScaned)) {
                    HmsScanAndBitmap  hmsScanAndBitmap = (HmsScanAndBitmap) message.obj;
                    barcodeScannerCommonActivity.scanResultView.clear();
                    Intent intent = new Intent();
                    intent.putExtra("scanResult", hmsScanAndBitmap.getHmsScans());
                    // Results go back to the caller under "scanResult". In BITMAP_CODE mode
                    // nothing else happens, the preview keeps running, and a later result replaces
                    // this one.
                    activity.setResult(Activity.RESULT_OK, intent);
                    // The multiprocessor modes freeze on the result: they stop the preview and the
                    // scan line, then show the captured frame rotated by 90 degrees as a still
                    // image under the drawn boxes.
                    if (mode == HMScannerView.MULTIPROCESSOR_ASYN_CODE || mode == HMScannerView.MULTIPROCESSOR_SYN_CODE) {
                        cameraOperation.stopPreview();
                        barcodeScannerCommonActivity.scanResultView.hasScaned=true;
                        barcodeScannerCommonActivity.stopScanLine();
                        HmsScan[] hmsScans=hmsScanAndBitmap.getHmsScans();
                        if(hmsScanAndBitmap.getBitmap()!=null){
                            Log.i(TAG, "hmsScanAndBitmap bitmap");
                            barcodeScannerCommonActivity.scanResultView.previewIv.setVisibility(View.VISIBLE);
                            barcodeScannerCommonActivity.scanResultView.previewIv.setScaleType(ImageView.ScaleType.FIT_START);
                            barcodeScannerCommonActivity.scanResultView.previewIv.setImageBitmap(rotateBitmap(hmsScanAndBitmap.getBitmap(),90));
                        }
                        // The first four results are drawn in yellow, blue, red and green; the
                        // fifth and later ones use HmsScanGraphic's default colour.
                        for (int i = 0; i < hmsScans.length; i++) {
                            if(i==0){
                                barcodeScannerCommonActivity.scanResultView.add(new ScanResultView.HmsScanGraphic(barcodeScannerCommonActivity.scanResultView,hmsScans[i],Color.YELLOW));
                            }else if(i == 1){
                                barcodeScannerCommonActivity.scanResultView.add(new ScanResultView.HmsScanGraphic(barcodeScannerCommonActivity.scanResultView,hmsScans[i],Color.BLUE));
                            }else if(i == 2){
                                barcodeScannerCommonActivity.scanResultView.add(new ScanResultView.HmsScanGraphic(barcodeScannerCommonActivity.scanResultView,hmsScans[i],Color.RED));
                            }else if(i == 3){
                                barcodeScannerCommonActivity.scanResultView.add(new ScanResultView.HmsScanGraphic(barcodeScannerCommonActivity.scanResultView,hmsScans[i],Color.GREEN));
                            }else{
                                barcodeScannerCommonActivity.scanResultView.add(new ScanResultView.HmsScanGraphic(barcodeScannerCommonActivity.scanResultView,hmsScans[i]));
                            }
                        }
                        // Gives the overlay the 1080x1920 frame size used to map result positions
                        // onto the view.
                        barcodeScannerCommonActivity.scanResultView.setCameraInfo(1080, 1920);
                        barcodeScannerCommonActivity.scanResultView.invalidate();
                        // The text is handed on only when exactly one code was found; with
                        // several, the boxes are drawn and none is picked here.
                        if(hmsScans.length==1){
                            barcodeScannerCommonActivity.handleResult(hmsScans[0].getOriginalValue());
                        }
                    }
                }
            }



        } else if (message.what == 1) {
            // what 1 only clears the overlay.
            QrcodeActivity barcodeScannerCommonActivity = (QrcodeActivity) activity;
            barcodeScannerCommonActivity.scanResultView.clear();
        }
    }

    private Bitmap yuvToBitmap(byte[] data, int width, int height) {
        int[] rgba = new int[width * height];

        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int Y = (data[i * width + j] & 0xff) - 16;
                if (Y < 0) Y = 0;
                int U = (data[width * height + (i >> 1) * (width >> 1) + (j >> 1)] & 0xff) - 128;
                int V = (data[width * height + (i >> 1) * (width >> 1) + (j >> 1) + ((width * height) >> 2)] & 0xff) - 128;
                float R = 1.164F * (float) Y + 1.596F * (float) V;
                float G = 1.164F * (float) Y - 0.813F * (float) V - 0.391F * (float) U;
                float B = 1.164F * (float) Y + 2.018F * (float) U;
                int r = Math.max(0, Math.min(255, (int) R));
                int g = Math.max(0, Math.min(255, (int) G));
                int b = Math.max(0, Math.min(255, (int) B));
                rgba[i * width + j] = 0xff000000 + (r << 16) + (g << 8) + b;
            }
        }
        Log.i(TAG, "yuvToBitmap");
        return Bitmap.createBitmap(rgba, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Rotates about the origin. createBitmap moves the result back into view, so 90 degrees swaps
     * the sides: a 1920x1080 frame becomes 1080x1920. Filtering is on for a smoother result.
     */
    private Bitmap rotateBitmap(Bitmap source,int degrees){
//将该图片进行旋转
        int width = source.getWidth();
        int height= source.getHeight();
        Matrix matrix = new Matrix();
        Bitmap lastBitmap;
        matrix.postRotate(degrees);
        lastBitmap = Bitmap.createBitmap(source, 0, 0, width , height ,matrix, true);
        return lastBitmap;
    }
    /**
     * Quit the scanning threads
     */
    public void quit() {
        // The preview stops first so no new frames are sent. The decode looper then quits and the
        // wait for its thread is capped at 500 ms; an interrupt is only logged.
        try {
            cameraOperation.stopPreview();
            decodeHandle.getLooper().quit();
            decodeThread.join(500L);
        } catch (InterruptedException ie) {
            Log.w(TAG, ie);
        }
    }

    /**
     * Requests the next preview frame for decoding with the given zoom value.
     */
    public void restart(double zoomValue) {
        // Every decode path ends here; the zoom value applies to the next frame the camera
        // delivers.
        cameraOperation.callbackFrame(decodeHandle, zoomValue);
    }
}
