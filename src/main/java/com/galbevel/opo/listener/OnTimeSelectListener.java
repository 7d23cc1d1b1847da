package com.galbevel.opo.listener;

/**
 * 选择日期
 */
public interface OnTimeSelectListener {
    void onSelect(String date);
}
