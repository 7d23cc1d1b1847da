/*
 * Groups a list of TaskSelectJobVO entries under one nature id and name; all three fields are
 * read-only here and start as 0 or null.
 */
package com.galbevel.opo.bean.vo;

import java.util.List;

/**
 * 任务发送对象（性质）
 */
public class TaskSelectNatureVO {
    private int nature_id;
    private String nature_name;
    private List<TaskSelectJobVO> data;

    public int getNature_id() {
        return nature_id;
    }

    public String getNature_name() {
        return nature_name;
    }

    public List<TaskSelectJobVO> getData() {
        return data;
    }
}
