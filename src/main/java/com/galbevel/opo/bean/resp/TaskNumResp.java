/*
 * Binds BaseResp's type parameter to TaskNumVO without adding any members.
 */
package com.galbevel.opo.bean.resp;

import com.galbevel.opo.bean.vo.TaskNumVO;

public class TaskNumResp extends BaseResp<TaskNumVO> {
}
