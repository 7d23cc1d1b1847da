/*
 * Scroll view that calls a listener each time a scroll change leaves the bottom edge of its first
 * child exactly at the bottom of the viewport.
 */
package com.galbevel.opo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

    private OnScrollToBottomListener listener;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollToBottomListener(OnScrollToBottomListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(null != listener && getChildAt(0) != null) {
            // This is the distance from the viewport's bottom to the child's bottom. For example,
            // a child bottom of 2000, a height of 800 and a scrollY of 1200 give 0, so the
            // listener fires. Only an exact zero counts.
            if(getChildAt(0).getBottom() - (getHeight() + getScrollY()) == 0) {
                listener.onScrollToBottom();
            }
        }
    }

    public interface OnScrollToBottomListener {
        void onScrollToBottom();
    }
}
