/*
 * Posted when the login is no longer valid and carries the server's message.
 */
package com.galbevel.opo.bean.event;

/**
 * 登录失效，errMsg 为服务端提示
 */
public class LogoutEvent {
    private String errMsg;

    public LogoutEvent(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
