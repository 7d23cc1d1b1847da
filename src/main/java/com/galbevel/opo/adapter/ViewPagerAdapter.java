/*
 * Shows a fixed list of ready-made views as the pages of a ViewPager, with each view serving as
 * its own page key.
 */
package com.galbevel.opo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter<T extends View> extends PagerAdapter {
    List<T> list = new ArrayList<>();
    Context mContext;
    public ViewPagerAdapter(Context context, List<T> mViews) {
        mContext = context;
        list = mViews;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the key, so an identity check is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page's view so a later instantiateItem can add it again without it still
        // having a parent.
        container.removeView(list.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(list.get(position));
        return list.get(position);

    }

}
