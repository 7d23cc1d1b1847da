package com.galbevel.opo.listener;

/**
 * 选中某一项
 */
public interface OnItemSelectListener<T> {
    void onSelect(T item);
}
