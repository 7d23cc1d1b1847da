/*
 * Holds the unionid from a WeChat authorization reply.
 */
package com.galbevel.opo.bean.resp;

/**
 * 微信授权结果
 */
public class WxAuthResp {
    private String unionid;

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
