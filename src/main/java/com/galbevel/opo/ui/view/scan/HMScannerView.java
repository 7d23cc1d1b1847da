/*
 * Hosts the camera preview surface used for scanning. initData builds an analyzer and registers
 * SurfaceCallBack on the bound SurfaceView's holder. The camera is opened through CameraOperation
 * only once the surface is created and closed when it is destroyed, so the camera's lifetime
 * follows the surface. The public constants are mode codes and keys shared with other classes;
 * CommonHandler compares its mode against BITMAP_CODE and the two MULTIPROCESSOR codes.
 */
package com.galbevel.opo.ui.view.scan;

import android.content.Context;
import android.graphics.Point;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.media.ImageReader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.galbevel.opo.R;
import com.galbevel.opo.ui.view.BaseLView;
import com.huawei.hms.ml.scan.HmsScanAnalyzer;

import java.io.IOException;

/**
 * 扫一扫 View
 */
public class HMScannerView extends BaseLView {

    public static final String RESULT = "SCAN_RESULT";
    public static final int CAMERA_REQ_CODE = 111;
    HmsScanAnalyzer barcodeDetector;
    public static final String DECODE_MODE = "decode_mode";

    public static final String TAG = "HMScannerView";

    public static final int GENERATE = 2;
    public static final int DECODE = 1;

    public static final int DEFINED_CODE = 222;

    /**
     * Decode-mode codes; CommonHandler picks ScanUtil decoding for BITMAP_CODE, and synchronous or
     * asynchronous analyzer decoding for the two MULTIPROCESSOR codes.
     */
    public static final int BITMAP_CODE = 333;

    public static final int MULTIPROCESSOR_SYN_CODE = 444;

    public static final int MULTIPROCESSOR_ASYN_CODE = 555;

    public static final int GENERATE_CODE = 666;

    private CaptureRequest.Builder captureRequestBuilder;
    private CameraCaptureSession cameraCaptureSession;

    private SurfaceCallBack surfaceCallBack;
    private CameraOperation cameraOperation;
    @BindView(R.id.surface_view)
    SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private ImageReader imageReader;

    private CameraDevice cameraDevice;

    public HMScannerView(Context context) {
        super(context);
    }

    public HMScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HMScannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HMScannerView(Context context, AttributeSet attrs, int defStyleAttr,
                         int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * Despite its name, this does not open the camera. It creates CameraOperation and waits for
     * surfaceCreated, because the preview needs a surface that exists. It reads surfaceView, so
     * the binding must have run first.
     */
    private void openCamera(){
        cameraOperation = new CameraOperation();
        surfaceCallBack = new SurfaceCallBack();
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(surfaceCallBack);
    }

    private void adjustSurface(SurfaceView surfaceView){
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)surfaceView.getLayoutParams();
        Display defaultDisply = null;
        if(mContext.getSystemService(Context.WINDOW_SERVICE)!=null){
            defaultDisply = ((WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point point = new Point();
            defaultDisply.getRealSize(point);
            float displayWidth = point.x;
            float displayHeight = point.y;
            int expectWidth = 1080;
            int expectHeight = 1920;
            float scaleWidth = displayWidth / expectWidth;
            float scaleHeight = displayHeight / expectHeight;
            if(scaleWidth > scaleHeight) {
                int height = (int)(scaleWidth * expectHeight);
                layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = height;
                int marginTop = (int) ((-(layoutParams.height - displayHeight) / 2));
                if(marginTop < 0)
                    layoutParams.topMargin = marginTop;
            } else {
                int width = (int)(scaleHeight * expectWidth);
                layoutParams.width = width;
                layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
                int marginLeft = (int) ((-(layoutParams.width - displayWidth) / 2));
                if(marginLeft < 0)
                    layoutParams.leftMargin = marginLeft;
            }
        }
    }

    /**
     * An IOException from open is only logged, so the preview simply does not start and no error
     * reaches the caller.
     */
    private void initCamera() {
        try {
            cameraOperation.open(surfaceHolder);
        } catch (IOException e) {
            Log.w(TAG, e);
        }
    }

    @Override
    public void initData() {
        // The analyzer is built with null options and kept in a package-visible field.
        barcodeDetector = new HmsScanAnalyzer(null);
        openCamera();
    }

    @Override
    public void bindListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.view_hm_scanner;
    }

    /**
     * Ties the camera to the surface: open on create, close on destroy. Size changes are ignored.
     */
    class SurfaceCallBack implements SurfaceHolder.Callback {


        @Override
        public void surfaceCreated(SurfaceHolder holder) {

             initCamera();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Releasing here frees the camera whenever the surface goes away, for example when the
            // view leaves the screen.
            cameraOperation.close();
        }
    }
}
