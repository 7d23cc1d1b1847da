/*
 * Builds a horizontally scrolling row of text tabs with a cursor image under the current one,
 * optionally kept in step with a ViewPager. setParams rebuilds the tabs and registers as the
 * pager's page listener. A tab tap either moves the pager, which reports back through
 * onPageSelected, or calls onPageSelected directly, and then notifies the select listener.
 * currTabPosition drives the tab colours and the cursor position on every layout. Text size must
 * be set before setParams, while colour changes take effect at the next selection.
 */
package com.galbevel.opo.component.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galbevel.opo.R;
import com.galbevel.opo.listener.OnSelectItemListener;
import com.galbevel.opo.utils.DensityUtil;

/**
 * 可滑动的文字页签，当前页签下有游标，可绑定 ViewPager
 */
public class ViewPagerIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    public ImageView cursor; //游标

    /**
     * Holds the tab TextViews in order, so a child's index equals its tab position.
     */
    private LinearLayout tabLl;
    private ViewPager viewPager;
    private OnSelectItemListener onSelectItemListener;
    private int selectTextColor;
    private int unSelectTextColor;
    private int textSize = 14;
    private int tabMargin;
    private int cursorOffset;
    private int currTabPosition;
    private boolean selectable = true;

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Filling the viewport stretches the content to this view's width, so equal-width tabs
        // spread across the whole view.
        setFillViewport(true);
        FrameLayout contentFl = new FrameLayout(context);
        tabLl = new LinearLayout(context);
        contentFl.addView(tabLl, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cursor = new ImageView(context);
        cursor.setScaleType(ImageView.ScaleType.FIT_XY);
        cursor.setImageResource(R.drawable.background_blue_cursor);
        // The cursor starts 0 wide and 2dp high at the bottom; moveCursor sets its real width once
        // the tabs have been laid out.
        contentFl.addView(cursor, new FrameLayout.LayoutParams(0, DensityUtil.dip2px(context, 2), Gravity.BOTTOM));
        addView(contentFl, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setSelectTextColor(int selectTextColor) {
        this.selectTextColor = selectTextColor;
    }

    public void setUnSelectTextColor(int unSelectTextColor) {
        this.unSelectTextColor = unSelectTextColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setParams(int tabMargin, int cursorOffset, String[] titles, ViewPager viewPager, boolean isEqualWidth, int cursorRes) {
        cursor.setImageResource(cursorRes);
        setParams(tabMargin, cursorOffset, titles, viewPager, isEqualWidth);
    }

    /**
     * tabMargin: space between tab titles (px); cursorOffset: added to the cursor width (px);
     * viewPager may be null; isEqualWidth: tabs share the width equally.
     */
    public void setParams(int tabMargin, int cursorOffset, String[] titles, ViewPager viewPager, boolean isEqualWidth) {
        this.tabMargin = tabMargin;
        this.cursorOffset = cursorOffset;
        // Detaching from the old pager first stops a repeated call from leaving two pagers driving
        // this indicator.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(this);
            // With a pager, the selection follows its current page; without one, the previous
            // index is kept unless the new titles are fewer, so index 4 with 3 titles resets to 0.
            currTabPosition = viewPager.getCurrentItem();
        } else if (currTabPosition >= titles.length) {
            currTabPosition = 0;
        }
        tabLl.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tabTv = new TextView(getContext());
            tabTv.setText(titles[i]);
            tabTv.setTextSize(textSize);
            tabTv.setGravity(Gravity.CENTER);
            // Half the margin on each side puts tabMargin between adjacent titles.
            tabTv.setPadding(tabMargin / 2, 0, tabMargin / 2, 0);
            tabTv.setOnClickListener(v -> {
                if (!selectable) {
                    return;
                }
                if (this.viewPager != null) {
                    // The pager then reports the change through onPageSelected.
                    this.viewPager.setCurrentItem(position);
                } else {
                    onPageSelected(position);
                }
                if (onSelectItemListener != null) {
                    onSelectItemListener.onSelect(position);
                }
            });
            tabLl.addView(tabTv, new LinearLayout.LayoutParams(isEqualWidth ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, isEqualWidth ? 1 : 0));
        }
        updateTabs();
    }

    public void setOnSelectItemListener(OnSelectItemListener onSelectItemListener) {
        this.onSelectItemListener = onSelectItemListener;
    }

    /**
     * false: taps on the tabs are ignored
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public int getCurrTabPosition() {
        return currTabPosition;
    }

    private void updateTabs() {
        for (int i = 0; i < tabLl.getChildCount(); i++) {
            ((TextView) tabLl.getChildAt(i)).setTextColor(i == currTabPosition ? selectTextColor : unSelectTextColor);
        }
        moveCursor(currTabPosition, 0);
    }

    /**
     * Centres the cursor under the tab at position, shifted by offset (0..1) toward the next one.
     */
    private void moveCursor(int position, float offset) {
        View tab = tabLl.getChildAt(position);
        // Before layout a tab has zero width; onLayout calls this method again once sizes are
        // known.
        if (tab == null || tab.getWidth() == 0) {
            return;
        }
        // The cursor spans the text area plus cursorOffset; for example, a 120px tab with
        // tabMargin 40 and cursorOffset 10 gives a 90px cursor.
        int width = tab.getWidth() - tabMargin + cursorOffset;
        ViewGroup.LayoutParams params = cursor.getLayoutParams();
        if (params.width != width) {
            params.width = width;
            cursor.setLayoutParams(params);
        }
        // Centres the cursor in the tab, then shifts it by offset times the tab width; continuing
        // the example, a tab at left 0 gives 15px at offset 0 and 75px at offset 0.5.
        cursor.setTranslationX(tab.getLeft() + (tab.getWidth() - width) / 2f + offset * tab.getWidth());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        moveCursor(currTabPosition, 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the leftmost visible page and positionOffset its fraction toward the next
        // page, so the cursor slides in step with the pager.
        moveCursor(position, positionOffset);
    }

    /**
     * Selects tab position and scrolls it into the middle; does not call the select listener.
     */
    @Override
    public void onPageSelected(int position) {
        currTabPosition = position;
        updateTabs();
        View tab = tabLl.getChildAt(position);
        if (tab != null) {
            // Centres the tab in the view; for example, a 100px tab at left 500 in a 300px view
            // scrolls to 400.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
