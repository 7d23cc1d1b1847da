/*
 * Subclasses BaseResp with TaskInfoVO, not a TaskVO type, as its argument.
 */
package com.galbevel.opo.bean.resp;

import com.galbevel.opo.bean.vo.TaskInfoVO;

public class TaskResp extends BaseResp<TaskInfoVO> {
}
