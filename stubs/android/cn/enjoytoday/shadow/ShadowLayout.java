package cn.enjoytoday.shadow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

// Stand-in for ShadowLayout: a LinearLayout that draws a shadow under its children.
public class ShadowLayout extends LinearLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ShadowConfig config = new ShadowConfig();
    private float blurRadius, yOffset;
    private int shadowColor;

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShadowConfig getShadowConfig() {
        return config;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (blurRadius > 0 && shadowColor != 0) {
            paint.setColor(shadowColor);
            paint.setShadowLayer(blurRadius, 0, yOffset, shadowColor);
            for (int i = 0; i < getChildCount(); i++) {
                View c = getChildAt(i);
                canvas.drawRect(c.getLeft(), c.getTop(), c.getRight(), c.getBottom(), paint);
            }
        }
        super.dispatchDraw(canvas);
    }

    public class ShadowConfig {
        public ShadowConfig setBlurRadius(float radius) {
            blurRadius = radius;
            invalidate();
            return this;
        }

        public ShadowConfig setYOffset(float offset) {
            yOffset = offset;
            invalidate();
            return this;
        }

        public ShadowConfig setShadowColorRes(int colorRes) {
            shadowColor = getContext().getColor(colorRes);
            invalidate();
            return this;
        }
    }
}
