/*
 * Adds nothing to RoundNumber beyond its own type, so it is measured and drawn exactly the same
 * way.
 */
package com.galbevel.opo.component.sticky;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 消息角标的气泡（与 RoundNumber 同样绘制数量）
 */
public class BounceCircle extends RoundNumber {

    public BounceCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
