/*
 * Scrolls a RecyclerView driven by a LinearLayoutManager to an adapter position, instantly in
 * moveToPosition or animated in smoothMoveToPosition. Both compare the target with the first and
 * last visible positions: outside that window the view scrolls the item into sight, while inside
 * it the view scrolls by the item's top offset so it lands at the top edge.
 */
package com.galbevel.opo.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecycleViewUtils {

    /**
     * 滑动到指定位置
     *
     * @param layoutManager
     * @param recycleView
     * @param mIndex
     */
    public static void moveToPosition(LinearLayoutManager layoutManager, RecyclerView recycleView, int mIndex) {
        // 第一个可见位置
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        // 最后一个可见位置
        int lastItem = layoutManager.findLastVisibleItemPosition();
        if (mIndex <= firstItem) {
            // 如果跳转位置在firstItem 之前(滑出屏幕的情况)，就scrollToPosition直接跳转
            recycleView.scrollToPosition(mIndex);
        } else if (mIndex <= lastItem) {
            // 跳转位置在firstItem 之后，lastItem 之间（已经显示在屏幕上的item）
            // scrollBy 来滑动到指定位置
            int top = recycleView.getChildAt(mIndex - firstItem).getTop();
            recycleView.scrollBy(0, top);
        } else {
            // 如果要跳转的位置在lastItem 之后，则调用scrollToPosition 将要跳转的位置滚动到可见位置
            recycleView.scrollToPosition(mIndex);
        }
    }


    /**
     * 平滑移动RecyclerView到index位置
     *
     * @param layoutManager
     * @param recycleView
     * @param mIndex
     */
    public static void smoothMoveToPosition(LinearLayoutManager layoutManager, RecyclerView recycleView, int mIndex) {
        // 第一个可见位置
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        // 最后一个可见位置
        int lastItem = layoutManager.findLastVisibleItemPosition();
        if (mIndex <= firstItem) {
            // 如果跳转位置在firstItem 之前(滑出屏幕的情况)，就smoothScrollToPosition可以直接跳转
            recycleView.smoothScrollToPosition(mIndex);
        } else if (mIndex <= lastItem) {
            // 跳转位置在firstItem 之后，lastItem 之间（已经显示在屏幕上的item）
            // smoothScrollBy 来滑动到指定位置
            int top = recycleView.getChildAt(mIndex - firstItem).getTop();
            recycleView.smoothScrollBy(0, top);
        } else {
            // 如果要跳转的位置在lastItem 之后，则调用smoothScrollToPosition 将要跳转的位置滚动到可见位置
            recycleView.smoothScrollToPosition(mIndex);
        }
    }
}
