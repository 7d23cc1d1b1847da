/*
 * Draws a pill, green when checked, with a white knob at that end; the check attribute is matched
 * by name in any namespace.
 */
package com.jackwang.ioscheck;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

// Stand-in for IOSSwitchButton: an iOS-style switch; a click toggles it and reports the state.
// Layout attribute app:check sets the start state.
public class IOSSwitchButton extends View implements View.OnClickListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    private SwitchListener switchListener;

    public IOSSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("check".equals(attrs.getAttributeName(i))) checked = attrs.getAttributeBooleanValue(i, false);
        }
        setOnClickListener(this);
    }

    public void setSwitchListener(SwitchListener switchListener) {
        this.switchListener = switchListener;
    }

    @Override
    public void onClick(View v) {
        checked = !checked;
        invalidate();
        if (switchListener != null) switchListener.changeCheck(checked);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), w = getWidth(), r = h / 2;
        paint.setColor(checked ? 0xFF4CD964 : 0xFFE5E5E5);
        canvas.drawRoundRect(0, 0, w, h, r, r, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(checked ? w - r : r, r, r - 2, paint);
    }
}
