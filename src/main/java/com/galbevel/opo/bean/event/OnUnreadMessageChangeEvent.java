/*
 * Carries the new unread message count, fixed when the event is constructed.
 */
package com.galbevel.opo.bean.event;

/**
 * 未读消息数变化
 */
public class OnUnreadMessageChangeEvent {
    private int unreadCount;

    public OnUnreadMessageChangeEvent(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
