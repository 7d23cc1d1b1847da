/*
 * Generic reply wrapper that Gson fills from {status, msg, data}; status 1 means success.
 */
package com.galbevel.opo.bean.resp;

/**
 * 接口返回 {status, msg, data}，status 1 为成功
 */
public class BaseResp<T> {
    private int status;
    private String msg;
    private T data;

    /**
     * 只带状态和提示的返回
     */
    public static BaseResp error(int status, String msg) {
        // Uses the raw type, so data stays null and callers get a reply with no payload.
        BaseResp resp = new BaseResp();
        resp.status = status;
        resp.msg = msg;
        return resp;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
