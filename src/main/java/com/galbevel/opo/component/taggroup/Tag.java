/*
 * Plain data for one TagGroup chip: an int type that TagGroup maps to a colour, and the chip text;
 * type defaults to 0.
 */
package com.galbevel.opo.component.taggroup;

/**
 * TagGroup 的标签：type 决定颜色，tagText 为文字
 */
public class Tag {

    private int type;
    private String tagText;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTagText() {
        return tagText;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }
}
