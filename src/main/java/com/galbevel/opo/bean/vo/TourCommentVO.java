/*
 * Holds one store-tour comment: a type, a title, an int star rating, a remark and a list of image
 * strings, each with a plain getter and setter that applies no checks.
 */
package com.galbevel.opo.bean.vo;

import java.util.List;

/**
 * 巡店点评
 */
public class TourCommentVO {
    private String type;
    private String title;
    /**
     * No range is enforced on star, so any int, including a negative one, is stored.
     */
    private int star;
    private String remark;
    private List<String> imgs;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
