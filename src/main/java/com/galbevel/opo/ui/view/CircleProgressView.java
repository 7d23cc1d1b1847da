package com.galbevel.opo.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.galbevel.opo.R;
import com.galbevel.opo.utils.DensityUtil;

/**
 * 圆环进度条，进度 0~100
 */
public class CircleProgressView extends View {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();
    private int progColor;
    private float progress;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progColor = getResources().getColor(R.color.blue);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(DensityUtil.dip2px(context, 6));
    }

    /**
     * colorRes is a colour resource id, e.g. R.color.orange.
     */
    public void setProgColor(int colorRes) {
        progColor = getResources().getColor(colorRes);
        invalidate();
    }

    /**
     * Animates the ring from 0 to progress over duration ms.
     */
    public void setProgress(int progress, long duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, progress);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            this.progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = paint.getStrokeWidth() / 2;
        float radius = Math.min(getWidth(), getHeight()) / 2f - half;
        rect.set(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
        paint.setColor(getResources().getColor(R.color.lineColor));
        canvas.drawArc(rect, 0, 360, false, paint);
        paint.setColor(progColor);
        canvas.drawArc(rect, -90, 360 * progress / 100, false, paint);
    }
}
