/*
 * Draws a bordered strip of equal segments; on finger lift, touch x maps to an index (x=150, width
 * 300, three texts gives 1), reported only when it changes from the current one, initially 0.
 */
package cn.carbs.android.segmentcontrolview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

// Stand-in for SegmentControlView: equal segments showing texts; a tap selects one and reports its index.
public class SegmentControlView extends View {
    private static final int COLOR = 0xFF2C7BF6;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] texts = new String[0];
    private int selected;
    private OnSegmentChangedListener listener;

    public interface OnSegmentChangedListener {
        void onSegmentChanged(int newSelectedIndex);
    }

    public SegmentControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTexts(String[] texts) {
        this.texts = texts;
        invalidate();
    }

    public void setOnSegmentChangedListener(OnSegmentChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && texts.length > 0) {
            int index = Math.max(0, Math.min(texts.length - 1, (int) (event.getX() * texts.length / getWidth())));
            if (index != selected) {
                selected = index;
                invalidate();
                if (listener != null) listener.onSegmentChanged(index);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = (float) getWidth() / Math.max(1, texts.length), h = getHeight();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(COLOR);
        canvas.drawRect(1, 1, getWidth() - 1, h - 1, paint);
        for (int i = 0; i < texts.length; i++) {
            paint.setStyle(Paint.Style.FILL);
            if (i == selected) canvas.drawRect(i * w, 0, (i + 1) * w, h, paint);
            paint.setColor(i == selected ? 0xFFFFFFFF : COLOR);
            canvas.drawText(texts[i], i * w + w / 2, h / 2 - (paint.ascent() + paint.descent()) / 2, paint);
            paint.setColor(COLOR);
        }
    }
}
