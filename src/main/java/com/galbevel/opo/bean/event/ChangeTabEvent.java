package com.galbevel.opo.bean.event;

/**
 * 切换首页 tab（0 首页 1 工作台 2 消息 3 我的）
 */
public class ChangeTabEvent {
    private int tab;

    public ChangeTabEvent(int tab) {
        this.tab = tab;
    }

    public int getTab() {
        return tab;
    }
}
