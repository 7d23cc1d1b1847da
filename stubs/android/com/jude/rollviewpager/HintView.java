package com.jude.rollviewpager;

// Stand-in for RollViewPager's HintView: shows how many pages there are and which is current.
public interface HintView {
    void initView(int length);

    void setCurrent(int current);
}
