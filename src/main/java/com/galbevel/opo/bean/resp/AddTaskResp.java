/*
 * Subclasses BaseResp with AddTaskVO bound as its type argument, adding no members.
 */
package com.galbevel.opo.bean.resp;

import com.galbevel.opo.bean.vo.AddTaskVO;

public class AddTaskResp extends BaseResp<AddTaskVO> {
}
