/*
 * Describes one store-tour picture slot by title, image URL and int type; imgUrl is the only field
 * that can change after construction.
 */
package com.galbevel.opo.bean.vo;

/**
 * 巡店图片
 */
public class StoreTourPicVO {
    private String title;
    private String imgUrl;
    private int type;

    /**
     * imgUrl stays null here until setImgUrl supplies it.
     */
    public StoreTourPicVO(String title, int type) {
        this.title = title;
        this.type = type;
    }

    /**
     * type is left at 0.
     */
    public StoreTourPicVO(String title, String imgUrl) {
        this.title = title;
        this.imgUrl = imgUrl;
    }

    public StoreTourPicVO(String title, String imgUrl, int type) {
        this.title = title;
        this.imgUrl = imgUrl;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getType() {
        return type;
    }
}
