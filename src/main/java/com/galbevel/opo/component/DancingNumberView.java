package com.galbevel.opo.component;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 数字跳动 TextView：dance() 把当前文字当作数值，从 0 动画增长到它
 */
public class DancingNumberView extends TextView {

    private int duration = 1000;
    private String format = "%.2f";

    public DancingNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void dance() {
        // The target is kept as a double and scaled by the fraction, so the last frame is exact.
        final double value = Double.parseDouble(getText().toString());
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> setText(String.format(format, value * animation.getAnimatedFraction())));
        animator.start();
    }
}
