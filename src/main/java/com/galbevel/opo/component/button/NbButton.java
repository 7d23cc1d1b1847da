/*
 * A button that morphs into a spinning loader. buttonClickAnimation clears the text, narrows the
 * layered background from the full view width to a square the size of the view height, and
 * animates a cornerRadius property on it from 5dp up to half the height. It then starts an endless
 * arc rotation that onDraw paints. buttonCancelAnimation reverses the width and corner change,
 * restores the label and stops the arc. The isMorphing flag and startAngle field are shared
 * between the animators and onDraw, and the arc is drawn only while isMorphing is true.
 */
package com.galbevel.opo.component.button;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatButton;

import com.galbevel.opo.R;
import com.galbevel.opo.utils.DensityUtil;

public class NbButton extends AppCompatButton {

    private Context mContext;
    private boolean isMorphing;
    private int startAngle;
    private Paint paint;
    private ValueAnimator arcValueAnimator;
    private LayerDrawable backDrawable;

    public NbButton(Context context) {
        super(context);
        this.mContext = context;
        init();
    }
    public NbButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public NbButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    /**
     * Caches the background as a LayerDrawable for the bounds animations, so the cast fails if the
     * button has any other drawable type. Also sets up a white stroke paint, 4px wide, for the
     * arc.
     */
    private void init() {
        backDrawable = (LayerDrawable) getBackground();
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.white));
        paint.setStrokeWidth(4f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setTextSize(2f);

    }

    /**
     * Must run after layout, because getWidth and getHeight are read at call time; at zero size
     * both animations run from 0 to 0.
     */
    public void buttonClickAnimation() {
        setText("");
        isMorphing = true;
        // Animates the drawable width from the view width down to its height; on a 600x100 view
        // the value goes from 600 to 100.
        ValueAnimator animator=ValueAnimator.ofInt(getWidth(), getHeight());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int widthValue=(int)valueAnimator.getAnimatedValue();
                // Centers the narrowing bounds: at widthValue 100 on a 600-wide view, left is 250
                // and right is 350, so the shape stays in the middle.
                int leftValue=(getWidth()-widthValue)/2;
                int rightValue=getWidth()-leftValue;
                backDrawable.setBounds(leftValue, 0, rightValue, getHeight());
            }
        });
        // 配置圆角
        ObjectAnimator cornerAnimation =
                ObjectAnimator.ofFloat(backDrawable, "cornerRadius",
                        DensityUtil.dip2px(mContext, 5), getHeight() / 2);

        // Both animators share the 500 ms duration and start together, so the width and corner
        // changes finish at the same time.
        AnimatorSet set = new AnimatorSet();
        set.setDuration(500);
        set.playTogether(animator, cornerAnimation);
        set.start();

        // The arc starts at once rather than after the morph ends, and isMorphing is already true,
        // so onDraw shows it during the shrink.
        showArc();
    }

    /**
     * Reverses the click animation: it restores the label text, stops the arc, and widens the
     * bounds from the height back to the full width while the corner radius returns to 5dp.
     */
    public void buttonCancelAnimation() {
        setText("登录");
        // Clearing isMorphing stops onDraw from painting the arc, and the cancel below stops
        // further rotation updates.
        isMorphing = false;
        if (arcValueAnimator != null) {
            arcValueAnimator.cancel();
        }
        ValueAnimator animator=ValueAnimator.ofInt(getHeight(),getWidth());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int widthValue=(int)valueAnimator.getAnimatedValue();
                int leftValue=(getWidth()-widthValue)/2;
                int rightValue=getWidth()-leftValue;
                backDrawable.setBounds(leftValue, 0, rightValue, getHeight());
            }
        });
        // 配置圆角
        ObjectAnimator cornerAnimation =
                ObjectAnimator.ofFloat(backDrawable, "cornerRadius", getHeight() / 2,
                        DensityUtil.dip2px(mContext, 5));

        AnimatorSet set = new AnimatorSet();
        set.setDuration(500);
        set.playTogether(animator, cornerAnimation);
        set.start();

    }

    /**
     * Cancels any running arc animator first, so repeated clicks do not leave two animators both
     * writing startAngle.
     */
    private void showArc() {
        if (arcValueAnimator != null) {
            arcValueAnimator.cancel();
        }
        // Runs from 0 to 1080 degrees, three full turns, over 3000 ms, which is 360 degrees per
        // second at the linear rate. It then restarts from 0 with no visible jump, since 1080 and
        // 0 point the same way.
        arcValueAnimator = ValueAnimator.ofInt(0, 1080);
        arcValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override                                                  // 角度的变化
            public void onAnimationUpdate(ValueAnimator animation) {
                startAngle = (int) animation.getAnimatedValue();
                // invalidate schedules onDraw so each new angle gets painted.
                invalidate();
            }
        });
        arcValueAnimator.setInterpolator(new LinearInterpolator());  //不停顿
        arcValueAnimator.setRepeatCount(ValueAnimator.INFINITE);           //循环播放 设置-1 为无限循环
        arcValueAnimator.setDuration(3000);
        arcValueAnimator.start();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isMorphing) {
            // The arc's box spans the middle tenth of the width and the height minus a seventh at
            // top and bottom. On a 600x100 view that is x 270 to 330 and y 14 to 86, and 270 of
            // 360 degrees are stroked, leaving a gap that shows the spin.
            canvas.drawArc(new RectF(getWidth() * 9 / 20, getHeight() / 7,
                    getWidth() * 11 / 20, getHeight() - getHeight() / 7), startAngle, 270, false, paint);
        }
    }

}
