/*
 * Holds a full-size ViewPager and a 20dp bottom hint view kept in step by the page listener. A
 * posted runnable moves to the next page, wrapping from last to first, and reposts every delay;
 * setAdapter, setPlayDelay and attaching restart it, detaching cancels it, and setAnimationDurtion
 * swaps ViewPager's private scroller by reflection.
 */
package com.jude.rollviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

// Stand-in for RollViewPager's RollPagerView: a ViewPager with a hint view, turning pages every play delay.
public class RollPagerView extends RelativeLayout {
    private final ViewPager pager;
    private HintView hintView;
    private int delay = 3000;
    private final Runnable play = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = pager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % adapter.getCount());
            postDelayed(this, delay);
        }
    };

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintView != null) hintView.setCurrent(position);
            }
        });
    }

    public void setHintView(HintView hintView) {
        if (this.hintView instanceof View) removeView((View) this.hintView);
        this.hintView = hintView;
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (20 * getResources().getDisplayMetrics().density));
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView((View) hintView, lp);
        if (pager.getAdapter() != null) {
            hintView.initView(pager.getAdapter().getCount());
            hintView.setCurrent(pager.getCurrentItem());
        }
    }

    public void setPlayDelay(int delay) {
        this.delay = delay;
        restart();
    }

    // duration of one page turn
    public void setAnimationDurtion(final int duration) {
        try {
            Field f = ViewPager.class.getDeclaredField("mScroller");
            f.setAccessible(true);
            f.set(pager, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int d) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (ReflectiveOperationException e) {
            // keep ViewPager's own duration
        }
    }

    public void setAdapter(PagerAdapter adapter) {
        pager.setAdapter(adapter);
        if (hintView != null) hintView.initView(adapter.getCount());
        restart();
    }

    private void restart() {
        removeCallbacks(play);
        if (pager.getAdapter() != null) postDelayed(play, delay);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(play);
        super.onDetachedFromWindow();
    }
}
