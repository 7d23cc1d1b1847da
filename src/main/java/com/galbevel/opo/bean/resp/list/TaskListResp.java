/*
 * Subclasses BaseListResp with TaskInfoVO as its type argument, as TaskResp does.
 */
package com.galbevel.opo.bean.resp.list;

import com.galbevel.opo.bean.vo.TaskInfoVO;

public class TaskListResp extends BaseListResp<TaskInfoVO> {
}
