/*
 * Home carousel item: image, jump URL and an open type kept as a string.
 */
package com.galbevel.opo.bean.vo;

/**
 * 首页轮播图
 */
public class MainBannerVO {
    private String img;
    private String skip_url;
    private String open_type;

    public String getImg() {
        return img;
    }

    public String getSkip_url() {
        return skip_url;
    }

    public String getOpen_type() {
        return open_type;
    }
}
