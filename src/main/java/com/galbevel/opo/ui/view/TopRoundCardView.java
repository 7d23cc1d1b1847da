/*
 * Draws a Material card whose children are clipped to a path with rounded top corners and square
 * bottom corners. The radius defaults to 5dp and can be changed through setTopRadius, which takes
 * dp.
 */
package com.galbevel.opo.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.google.android.material.card.MaterialCardView;

public class TopRoundCardView extends MaterialCardView {


    private Path mPath;
    private RectF mRect;
    /**
     * Stored in pixels, already scaled by screen density.
     */
    private float mRadius;

    public TopRoundCardView(Context context) {
        super(context);
        init();
    }

    public TopRoundCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopRoundCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPath = new Path();
        mRect = new RectF();
        mRadius = 0;

        mRadius = dpToPx(5);
        setClipToPadding(true);
        setClipChildren(true);
    }

    public void setTopRadius(float radius) {
        mRadius = dpToPx(radius);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int saveCount = canvas.save();
        // The path is rebuilt from the current size on every draw, so a resize needs no extra
        // step.
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        // only the top-left and top-right corners are rounded
        mPath.addRoundRect(mRect,
                new float[]{mRadius, mRadius, mRadius, mRadius, 0, 0, 0, 0},
                Path.Direction.CW);
        // Clipping inside dispatchDraw cuts only what the children draw, and restoreToCount
        // removes the clip before later drawing.
        canvas.clipPath(mPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    private float dpToPx(float dp) {
        // At density 2.0, the default 5dp becomes 10 pixels.
        return dp * (getResources().getDisplayMetrics().density);
    }
}
