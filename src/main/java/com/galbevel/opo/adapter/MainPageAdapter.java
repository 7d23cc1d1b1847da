/*
 * Feeds a ViewPager one page per entry of the fragment list given to the constructor.
 */
package com.galbevel.opo.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager pages over a fixed list of fragments.
 */
public class MainPageAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public MainPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // Held by reference: the page count and pages follow whatever list the caller passed.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
