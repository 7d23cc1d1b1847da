/*
 * Advert shown to the user: title, content, image and link, with linkType and readTime. readTime
 * is the only field with a setter.
 */
package com.galbevel.opo.bean.vo;

/**
 * 广告
 */
public class AdverVO {
    private int id;
    private String title;
    private String content;
    private String imgUrl;
    private String linkUrl;
    private int linkType;
    private int readTime;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getLinkType() {
        return linkType;
    }

    public int getReadTime() {
        return readTime;
    }

    public void setReadTime(int readTime) {
        this.readTime = readTime;
    }
}
