/*
 * A GridView that measures itself tall enough for all its rows instead of a scrollable window.
 */
package com.galbevel.opo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class XHGridView extends GridView {
    public XHGridView(Context context) {
        super(context);
    }

    public XHGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XHGridView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    /**
     * Shifting right by two keeps the size clear of the two high bits that MeasureSpec reserves
     * for the mode. AT_MOST lets the grid take only the height its rows need.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // expand to full height so all items are shown inside scrolling parents
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
