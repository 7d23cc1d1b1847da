/*
 * Guide page entry that holds only an image URL.
 */
package com.galbevel.opo.bean.vo;

/**
 * 引导页
 */
public class BannerVO {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
