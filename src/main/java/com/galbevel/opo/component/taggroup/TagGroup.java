/*
 * Lays out text chips left to right, wrapping to a new row when a row is full. setTags replaces
 * all children with outlined chips coloured by tag type. onMeasure measures each chip and calls
 * place to get the total height, and onLayout runs the same place pass to position the chips, so
 * the two passes agree.
 */
package com.galbevel.opo.component.taggroup;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galbevel.opo.R;
import com.galbevel.opo.utils.DensityUtil;

import java.util.List;

/**
 * 自动换行的标签组
 */
public class TagGroup extends ViewGroup {

    /**
     * The 5dp gap between chips and rows, also reused for the corner radius and the padding.
     */
    private int space;

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        space = DensityUtil.dip2px(context, 5);
    }

    public void setTags(List<Tag> tags) {
        removeAllViews();
        for (Tag tag : tags) {
            // type 0 blue, any other type orange
            int color = getResources().getColor(tag.getType() == 0 ? R.color.blue : R.color.orange);
            GradientDrawable background = new GradientDrawable();
            background.setStroke(DensityUtil.dip2px(getContext(), 1), color);
            background.setCornerRadius(space);
            TextView textView = new TextView(getContext());
            textView.setText(tag.getTagText());
            textView.setTextSize(11);
            textView.setTextColor(color);
            textView.setBackground(background);
            textView.setPadding(space, space / 5, space, space / 5);
            addView(textView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Each chip may be at most as wide as the group, with unbounded height.
        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Width takes the full offered size, and height is the packed rows' height limited by the
        // parent's spec.
        setMeasuredDimension(width, resolveSize(place(width, false), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(r - l, true);
    }

    /**
     * Puts the chips in rows, wrapping when a chip would pass the right edge; returns the height.
     */
    private int place(int width, boolean layout) {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A chip wraps only when it is not first in its row, so an oversized chip still sits
            // alone on one row; with no padding, width 100, x 70 and a 40px chip moves the chip to
            // the next row.
            if (x > getPaddingLeft() && x + w > width - getPaddingRight()) {
                x = getPaddingLeft();
                y += rowHeight + space;
                rowHeight = 0;
            }
            if (layout) {
                child.layout(x, y, x + w, y + h);
            }
            x += w + space;
            rowHeight = Math.max(rowHeight, h);
        }
        // With no children this returns just the vertical padding.
        return y + rowHeight + getPaddingBottom();
    }
}
