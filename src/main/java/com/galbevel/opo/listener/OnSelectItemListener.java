package com.galbevel.opo.listener;

/**
 * 选中第 position 项
 */
public interface OnSelectItemListener {
    void onSelect(int position);
}
