/*
 * A ViewPager that never intercepts touch events, so its children always receive gestures first
 * and the pager never takes over a drag from a child.
 */
package com.galbevel.opo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class XHViewPager extends ViewPager {

    public XHViewPager(Context context) {
        super(context);
    }

    public XHViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }
}
