package com.galbevel.opo.ui.action;

/**
 * 页面初始化：布局、数据、监听
 */
public interface InitViews {
    int getLayoutId();

    void initData();

    void bindListener();
}
