/*
 * Describes a workbench group: a title, add and delete flags, and a list of WorkBenchVO items.
 */
package com.galbevel.opo.bean.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作台分组
 */
public class WorkBenchGroupVO {
    private String title;
    private boolean isAdd;
    private boolean isDel;
    /**
     * The list starts empty rather than null and has no setter, so callers add items through
     * getList, which returns this same list.
     */
    private List<WorkBenchVO> list = new ArrayList<>();

    public WorkBenchGroupVO(String title, boolean isEdit, boolean isDrag, boolean isAdd, boolean isDel) {
        this.title = title;
        this.isAdd = isAdd;
        this.isDel = isDel;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public boolean isDel() {
        return isDel;
    }

    public List<WorkBenchVO> getList() {
        return list;
    }
}
