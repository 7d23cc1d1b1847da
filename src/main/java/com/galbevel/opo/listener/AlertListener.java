package com.galbevel.opo.listener;

/**
 * 确认/取消
 */
public interface AlertListener {
    void onConfirm();

    void onCancel();
}
