/*
 * Overlays barcode scan results on a camera preview or a still bitmap by placing a 25 dp tappable
 * marker at the centre of each detected code's border rectangle. Tapping a marker passes that
 * code's original value to the activity held in qrcodeActivity. One lock guards the marker
 * container, the preview image, the preview size and the scale factors. onDraw recomputes those
 * factors from the canvas and the size given to setCameraInfo, and the nested HmsScanGraphic draws
 * an outlined box and text through the same factors.
 */
package com.galbevel.opo.ui.view.scan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.galbevel.opo.R;
import com.galbevel.opo.ui.qrcode.QrcodeActivity;
import com.galbevel.opo.ui.view.BaseRView;
import com.galbevel.opo.utils.DensityUtil;
import com.huawei.hms.ml.scan.HmsScan;

import java.util.ArrayList;
import java.util.List;

public class ScanResultView extends BaseRView {


    /**
     * Held while reading or changing overlay state, so calls from other threads and onDraw see one
     * consistent preview size, set of scale factors and marker set.
     */
    private final Object lock = new Object();
    @BindView(R.id.preview_iv)
    public ImageView previewIv;
    @BindView(R.id.buttons_rl)
    public RelativeLayout buttonsRl;
    /**
     * Camera preview size from setCameraInfo; while either value is zero (the default), onDraw
     * leaves the scale factors unchanged.
     */
    protected float previewWidth;
    protected float previewHeight;
    /**
     * Canvas-to-preview ratios are updated only in onDraw, so markers added before the first draw
     * after setCameraInfo are placed with the initial 1.0 factors.
     */
    protected float widthScaleFactor = 1.0f;
    protected float heightScaleFactor = 1.0f;
    private final List<HmsScanGraphic> hmsScanGraphics = new ArrayList<>();
    /**
     * Receives the tapped marker's original value; it must be set before any marker is tapped,
     * because the click listeners read it at click time.
     */
    public QrcodeActivity qrcodeActivity;
    /**
     * Public flag that clear resets to false.
     */
    public boolean hasScaned = false;

    public ScanResultView(Context context) {
        super(context);
    }

    /**
     * used for xml
     */
    public ScanResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_scan_result;
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindListener() {

    }

    /**
     * Removes all graphics and result markers from the overlay.
     */
    public void clear() {
        // The list, preview image and marker container are reset together under the lock, so a
        // concurrent add cannot attach a marker between the list being cleared and the container
        // being emptied.
        synchronized (lock) {
            hasScaned = false;
            hmsScanGraphics.clear();
            previewIv.setImageBitmap(null);
            previewIv.setVisibility(GONE);
            buttonsRl.removeAllViews();
        }
        // postInvalidate can be called from any thread, so the redraw is requested after the lock
        // is released.
        postInvalidate();
    }

    /**
     * Adds a clickable marker for a camera scan result to the overlay.
     */
    public void add(final HmsScanGraphic hmsScanGraphic) {
        synchronized (lock) {

            // The border rectangle is in camera-frame coordinates, whose axes are swapped relative
            // to the screen. The frame's vertical centre therefore sets the horizontal margin, and
            // its horizontal centre sets the top margin.
            RectF graphicRectF = new RectF(hmsScanGraphic.hmsScan.getBorderRect());
            Log.i("ScanResultView", "LayoutParams Width: " + ScreenUtils.getScreenWidth());
            Log.i("ScanResultView", String.format("left:%s,right:%s,top:%s,bottom:%s", graphicRectF.left, graphicRectF.right, graphicRectF.top, graphicRectF.bottom));

            ImageView imageView = new ImageView(mContext);
            imageView.setImageResource(R.drawable.icon_scan_select);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DensityUtil.dip2px(mContext, 25), DensityUtil.dip2px(mContext, 25));
            // Example: with both factors at 1.5, a screen width of 1080 and a border centred at
            // x=400, y=300, the left margin is 1080 - 450 = 630 px less 13 dp, and the top margin
            // is 600 px less 35 dp.
            lp.setMargins(ScreenUtils.getScreenWidth() - (int) scaleX((graphicRectF.bottom + graphicRectF.top) / 2f) - DensityUtil.dip2px(mContext, 13f), (int) scaleY((graphicRectF.left + graphicRectF.right) / 2f) - DensityUtil.dip2px(mContext, 35f), 0, 0);

            // Each listener captures its own graphic, so a tap reports the value of the code that
            // marker was placed on.
            imageView.setOnClickListener(v -> {
                qrcodeActivity.handleResult(hmsScanGraphic.hmsScan.getOriginalValue());
            });
            buttonsRl.addView(imageView, lp);

        }
    }

    /**
     * Adds a clickable marker for a scan result found in a photo to the overlay.
     */
    public void addFromPhoto(Bitmap bitmap, final HmsScanGraphic hmsScanGraphic) {
        synchronized (lock) {


            RectF graphicRectF = new RectF(hmsScanGraphic.hmsScan.getBorderRect());
            Log.i("ScanResultView", "LayoutParams Width: " + ScreenUtils.getScreenWidth());
            Log.i("ScanResultView", String.format("left:%s,right:%s,top:%s,bottom:%s", graphicRectF.left, graphicRectF.right, graphicRectF.top, graphicRectF.bottom));

            ImageView imageView = new ImageView(mContext);
            imageView.setImageResource(R.drawable.icon_scan_select);

            // 获取控件显示范围
            int vw = getWidth();
            int vh = getHeight();
            float fw;
            float fh;
// 获取图片在imageView中的显示范围
            if ((float) bitmap.getWidth() / bitmap.getHeight() > (float) vw / vh) {
                // When the bitmap is relatively wider than this view, it fills the width and is
                // padded above and below. For example, a 1000x500 bitmap in a 1080x1920 view gives
                // fw 1080 and fh 540.
                fw = vw;
                fh = vw / ((float) bitmap.getWidth() / bitmap.getHeight());
            } else {
                // Otherwise it fills the height. For example, a 500x1000 bitmap in the same view
                // gives fh 1920 and fw 960, because vh divided by height/width equals vh times
                // width/height.
                fh = vh;
                fw = vh / ((float) bitmap.getHeight() / bitmap.getWidth());
            }

            float dxw;
            float dxh;

            // The marker position is the border centre scaled from bitmap size to displayed size,
            // plus the padding offset on the padded axis, minus the helper's value for 12.5 dp
            // (half the 25 dp marker size). In the 1000x500 example, a border centred at (500,
            // 250) maps to x 540 and y (1920-540)/2 + 270 = 960 before that subtraction.
            if ((float) bitmap.getWidth() / bitmap.getHeight() > (float) vw / vh) {//左右适应
                dxw = (graphicRectF.left + graphicRectF.right) / 2 * fw / bitmap.getWidth() - DensityUtil.dip2px(mContext, 25f / 2f);
                dxh = (vh - fh)/2 + (graphicRectF.top + graphicRectF.bottom) / 2 * fh / bitmap.getHeight() - DensityUtil.dip2px(mContext, 25f / 2f);
            } else {
                // Here the horizontal offset is (vw - fw)/2, which is 60 px in the 500x1000
                // example, and no vertical offset is added.
                dxw = (vw - fw)/2 + (graphicRectF.left + graphicRectF.right) / 2 * fw / bitmap.getWidth() - DensityUtil.dip2px(mContext, 25f / 2f);
                dxh = (graphicRectF.top + graphicRectF.bottom) / 2 * fh / bitmap.getHeight() - DensityUtil.dip2px(mContext, 25f / 2f);
            }

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DensityUtil.dip2px(mContext, 25), DensityUtil.dip2px(mContext, 25));

            // Margins are truncated to int, and only the left and top margins position the marker
            // inside the RelativeLayout.
            lp.setMargins((int) dxw, (int) dxh, 0, 0);

            imageView.setOnClickListener(v -> {
                qrcodeActivity.handleResult(hmsScanGraphic.hmsScan.getOriginalValue());
            });
            buttonsRl.addView(imageView, lp);

        }
    }

    /**
     * Sets the camera preview size, which informs how to transform
     * image coordinates later.
     */
    public void setCameraInfo(int previewWidth, int previewHeight) {
        // The sizes are stored under the lock and a redraw is requested, so the next onDraw
        // derives the scale factors from them.
        synchronized (lock) {
            this.previewWidth = previewWidth;
            this.previewHeight = previewHeight;
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        synchronized (lock) {
            // Skipping zero sizes avoids dividing by zero, and the factors keep their previous
            // values. Example: a 1080x1920 canvas with setCameraInfo(720, 1280) gives factors of
            // 1.5 and 1.5.
            if ((previewWidth != 0) && (previewHeight != 0)) {
                widthScaleFactor = canvas.getWidth() / previewWidth;
                heightScaleFactor = canvas.getHeight() / previewHeight;
            }
            // Graphics are drawn while the lock is still held, so they use the factors just
            // computed.
            for (HmsScanGraphic graphic : hmsScanGraphics) {
                graphic.drawGraphic(canvas);
            }
        }
    }

    /**
     * Multiplies by the width factor from the last onDraw; add applies it to the frame's vertical
     * coordinate because of the swapped axes.
     */
    public float scaleX(float horizontal) {
        return horizontal * widthScaleFactor;
    }

    public float scaleY(float vertical) {
        return vertical * heightScaleFactor;
    }

    /**
     * Draws one scan result's border and original value on the overlay canvas, mapping frame
     * coordinates through the owning view's scale factors.
     */
    public static class HmsScanGraphic {

        private static final float STROKE_WIDTH = 4.0f;

        private static final int TEXT_COLOR = Color.WHITE;
        private static final float TEXT_SIZE = 35.0f;

        private final Paint rectPaint;
        private final Paint hmsScanResult;
        private final HmsScan hmsScan;
        private ScanResultView scanResultView;

        public HmsScanGraphic(ScanResultView scanResultView, HmsScan hmsScan) {
            this(scanResultView, hmsScan, TEXT_COLOR);
        }

        /**
         * The colour argument affects only the outline; the text is always drawn in white at 35
         * px.
         */
        public HmsScanGraphic(ScanResultView scanResultView, HmsScan hmsScan, int color) {
            this.scanResultView = scanResultView;
            this.hmsScan = hmsScan;

            rectPaint = new Paint();
            rectPaint.setColor(color);
            rectPaint.setStyle(Paint.Style.STROKE);
            rectPaint.setStrokeWidth(STROKE_WIDTH);

            hmsScanResult = new Paint();
            hmsScanResult.setColor(TEXT_COLOR);
            hmsScanResult.setTextSize(TEXT_SIZE);
        }

        public void drawGraphic(Canvas canvas) {
            // A graphic without a scan draws nothing.
            if (hmsScan == null) {
                return;
            }
            RectF rectF = new RectF(this.hmsScan.getBorderRect());
            RectF rect = new RectF();
            // Scales all the calculated graphics coordinate points
            rect.left = canvas.getWidth() - scaleX(rectF.top);
            // Source top and bottom become screen x measured back from the right edge, and source
            // left and right become screen y. add uses the same axis swap to place markers.
            rect.top = scaleY(rectF.left);
            rect.right = canvas.getWidth() - scaleX(rectF.bottom);
            rect.bottom = scaleY(rectF.right);

            canvas.drawRect(rect, rectPaint);

            // The text baseline starts at the mapped image of the source rectangle's right-bottom
            // corner.
            canvas.drawText(this.hmsScan.getOriginalValue(), rect.right, rect.bottom, hmsScanResult);
        }

        public float scaleX(float horizontal) {
            // Reads the owner's factors without taking the lock itself; onDraw calls drawGraphic
            // while already holding it.
            return horizontal * scanResultView.widthScaleFactor;
        }

        public float scaleY(float vertical) {
            return vertical * scanResultView.heightScaleFactor;
        }

    }
}
