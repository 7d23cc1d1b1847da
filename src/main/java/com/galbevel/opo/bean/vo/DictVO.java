/*
 * Dictionary entry that pairs a code with a display name.
 */
package com.galbevel.opo.bean.vo;

/**
 * 字典项
 */
public class DictVO {
    private String dictCode;
    private String dictName;

    public String getDictCode() {
        return dictCode;
    }

    public String getDictName() {
        return dictName;
    }
}
