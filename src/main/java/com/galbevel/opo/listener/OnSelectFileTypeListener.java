package com.galbevel.opo.listener;

/**
 * 选择文件来源
 */
public interface OnSelectFileTypeListener {
    void onSelect(int type);

    void onCancel();
}
