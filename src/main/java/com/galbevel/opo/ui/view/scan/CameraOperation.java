package com.galbevel.opo.ui.view.scan;

import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * 扫码用的相机：打开后置相机预览到 SurfaceHolder，按需把一帧 NV21 数据交给解码 Handler
 */
public class CameraOperation {

    private static final int WIDTH = 1920;
    private static final int HEIGHT = 1080;

    public Camera camera;
    private boolean isPreview;
    private Handler frameHandler;

    /**
     * Delivers one frame to frameHandler as what 0, arg1 width, arg2 height, obj the NV21 bytes.
     */
    private Camera.PreviewCallback frameCallback = (data, camera) -> {
        if (frameHandler != null) {
            Camera.Size size = camera.getParameters().getPreviewSize();
            frameHandler.obtainMessage(0, size.width, size.height, data).sendToTarget();
            frameHandler = null;
        }
    };

    /**
     * Opens the back camera, or keeps the one already open (onResume opens again), and previews
     * into holder in portrait.
     */
    public synchronized void open(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
                if (size.width == WIDTH && size.height == HEIGHT) {
                    parameters.setPreviewSize(WIDTH, HEIGHT);
                }
            }
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            camera.setParameters(parameters);
            camera.setDisplayOrientation(90);
        }
        camera.setPreviewDisplay(holder);
    }

    public synchronized void close() {
        if (camera != null) {
            camera.release();
            camera = null;
            isPreview = false;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !isPreview) {
            camera.startPreview();
            isPreview = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && isPreview) {
            camera.stopPreview();
            isPreview = false;
        }
    }

    public boolean isPreview() {
        return isPreview;
    }

    /**
     * Asks for the next preview frame for handler, first zooming to zoomValue (a ratio, 1.0 = none)
     * when the camera can.
     */
    public synchronized void callbackFrame(Handler handler, double zoomValue) {
        if (camera == null) {
            return;
        }
        frameHandler = handler;
        if (zoomValue != 1.0) {
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.isZoomSupported()) {
                List<Integer> ratios = parameters.getZoomRatios();
                int zoom = 0;
                // ratios are in 1/100, e.g. 200 for 2x
                while (zoom < parameters.getMaxZoom() && ratios.get(zoom) < zoomValue * 100) {
                    zoom++;
                }
                parameters.setZoom(zoom);
                camera.setParameters(parameters);
            }
        }
        camera.setOneShotPreviewCallback(frameCallback);
    }
}
