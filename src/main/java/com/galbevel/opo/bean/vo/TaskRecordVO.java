/*
 * Pairs a task's details, as a TaskInfoVO, with its finish record; the field named list holds a
 * single TaskFinishVO, not a collection.
 */
package com.galbevel.opo.bean.vo;

public class TaskRecordVO {
    private TaskInfoVO task_info;
    private TaskFinishVO list;

    public TaskInfoVO getTask_info() {
        return task_info;
    }

    public void setTask_info(TaskInfoVO task_info) {
        this.task_info = task_info;
    }

    public TaskFinishVO getList() {
        return list;
    }

    public void setList(TaskFinishVO list) {
        this.list = list;
    }
}
