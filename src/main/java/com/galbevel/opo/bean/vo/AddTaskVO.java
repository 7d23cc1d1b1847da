/*
 * Start-up data for creating or editing a task: the task info plus the category list to pick from.
 */
package com.galbevel.opo.bean.vo;

import java.util.List;

/**
 * 新建/编辑任务初始化数据
 */
public class AddTaskVO {
    private TaskInfoVO info;
    private List<CateVO> cate_list;

    public TaskInfoVO getInfo() {
        return info;
    }

    public List<CateVO> getCate_list() {
        return cate_list;
    }
}
