/*
 * Reports a permission change with the granted flag set at construction.
 */
package com.galbevel.opo.bean.event;

/**
 * 权限变化
 */
public class OnPermissionChangeEvent {
    private boolean granted;

    public OnPermissionChangeEvent(boolean granted) {
        this.granted = granted;
    }
}
