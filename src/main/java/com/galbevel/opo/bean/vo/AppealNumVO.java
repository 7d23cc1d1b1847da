/*
 * Holds one dictionary name string behind a plain getter and setter and has no other state.
 */
package com.galbevel.opo.bean.vo;

/**
 * 申诉数量
 */

public class AppealNumVO {
    private String dictName;

    public String getDictName() {
        return dictName;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }
}
