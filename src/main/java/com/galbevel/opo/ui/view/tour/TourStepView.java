/*
 * Draws one step of the tour header, with a number, an icon, a title and a pointer triangle.
 * setSelect switches between a highlighted look and a normal look. The view fields are public and
 * set by the _ViewBinding class, so code outside the class can fill in the step text and icon
 * directly.
 */
package com.galbevel.opo.ui.view.tour;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galbevel.opo.R;
import com.galbevel.opo.ui.view.BaseLView;

public class TourStepView extends BaseLView {
    @BindView(R.id.step_tv)
    public TextView stepTv;
    @BindView(R.id.step_iv)
    public ImageView stepIv;
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.base_ll)
    public RelativeLayout baseLl;
    @BindView(R.id.triangle_iv)
    public ImageView triangleIv;

    public TourStepView(Context context) {
        super(context);
    }

    public TourStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TourStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TourStepView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * true gives a white rounded background, a visible triangle and black tint on the icon and
     * title; false gives the step background and white tint.
     */
    public void setSelect(boolean isSelect) {
        if (isSelect) {
            baseLl.setBackgroundResource(R.drawable.round10dp_white);
            triangleIv.setVisibility(VISIBLE);
            // getColor resolves the colour resource through the context held by BaseLView in
            // mContext.
            stepIv.setColorFilter(mContext.getResources().getColor(R.color.black));
            titleTv.setTextColor(mContext.getResources().getColor(R.color.black));
        } else {
            baseLl.setBackgroundResource(R.drawable.round10dp_tour_step_background);
            // INVISIBLE rather than GONE keeps the triangle's space, so the layout does not shift
            // when selection changes.
            triangleIv.setVisibility(INVISIBLE);
            stepIv.setColorFilter(mContext.getResources().getColor(R.color.white));
            titleTv.setTextColor(mContext.getResources().getColor(R.color.white));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_tour_step_store_info;
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void initData() {

    }
}
