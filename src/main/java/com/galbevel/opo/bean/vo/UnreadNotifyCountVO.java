/*
 * Read-only pair of a notification type and its unread count, which starts at 0.
 */
package com.galbevel.opo.bean.vo;

/**
 * 各类型未读数
 */
public class UnreadNotifyCountVO {
    private String notifyType;
    private int count;

    public String getNotifyType() {
        return notifyType;
    }

    public int getCount() {
        return count;
    }
}
