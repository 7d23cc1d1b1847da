/*
 * Draws a text message centred on a red filled circle. setMessage stores the text and requests a
 * redraw, onMeasure asks for an 18dp square, and onDraw fits the circle to the smaller side.
 */
package com.galbevel.opo.component.sticky;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.galbevel.opo.R;
import com.galbevel.opo.utils.DensityUtil;

/**
 * 圆形未读数量角标
 */
public class RoundNumber extends View {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts empty, so a badge drawn before setMessage is called shows only the red circle.
     */
    private String message = "";

    public RoundNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DensityUtil.dip2px(context, 10));
    }

    public void setMessage(String message) {
        this.message = message;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = DensityUtil.dip2px(getContext(), 18);
        // resolveSize keeps 18dp unless the parent imposes an exact or smaller size.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setColor(getResources().getColor(R.color.red));
        canvas.drawCircle(cx, cy, Math.min(cx, cy), paint);
        paint.setColor(getResources().getColor(R.color.white));
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative, so subtracting the average of ascent and descent moves the baseline
        // down to centre the glyphs; for example, ascent -10 and descent 3 put the baseline 3.5px
        // below cy.
        canvas.drawText(message, cx, cy - (fm.ascent + fm.descent) / 2, paint);
    }
}
