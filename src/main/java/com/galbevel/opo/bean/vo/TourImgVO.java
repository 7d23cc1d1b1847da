/*
 * Pairs one tour image string with a type string; both can be read and written freely, with no
 * validation.
 */
package com.galbevel.opo.bean.vo;

/**
 * 巡店照片
 */
public class TourImgVO {
    private String img;
    private String type;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
