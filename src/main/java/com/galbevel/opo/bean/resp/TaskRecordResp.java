/*
 * Subclasses BaseResp with TaskRecordVO as its type argument and no members.
 */
package com.galbevel.opo.bean.resp;

import com.galbevel.opo.bean.vo.TaskRecordVO;

public class TaskRecordResp extends BaseResp<TaskRecordVO> {
}
