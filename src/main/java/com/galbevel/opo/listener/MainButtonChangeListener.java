package com.galbevel.opo.listener;

/**
 * 常用应用添加/删除
 */
public interface MainButtonChangeListener {
    void onAdd(int position);

    void onDel(int position);
}
