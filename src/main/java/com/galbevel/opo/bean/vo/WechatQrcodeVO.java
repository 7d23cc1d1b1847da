/*
 * Read-only holder for one QR code string; a new instance returns null.
 */
package com.galbevel.opo.bean.vo;

/**
 * 微信二维码
 */
public class WechatQrcodeVO {
    private String qr_code;

    public String getQr_code() {
        return qr_code;
    }
}
