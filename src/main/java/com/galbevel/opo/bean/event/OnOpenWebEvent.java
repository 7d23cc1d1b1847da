/*
 * Asks for a web page to be opened and carries its address.
 */
package com.galbevel.opo.bean.event;

/**
 * 打开网页，path 为页面地址
 */
public class OnOpenWebEvent {
    private String path;

    public OnOpenWebEvent(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
