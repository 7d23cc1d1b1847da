package com.galbevel.opo.listener;

/**
 * 多选弹窗
 */
public interface OnSelectAlertListener {
    void onItemSelected(int position);

    void onConfirm();
}
