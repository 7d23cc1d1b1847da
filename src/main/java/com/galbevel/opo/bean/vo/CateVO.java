/*
 * Task category as id and name, listed in AddTaskVO.
 */
package com.galbevel.opo.bean.vo;

/**
 * 任务分类
 */
public class CateVO {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
