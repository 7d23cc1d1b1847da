/*
 * Subclasses BaseListResp with WorkHistoryVO bound as its type argument, adding nothing.
 */
package com.galbevel.opo.bean.resp.list;

import com.galbevel.opo.bean.vo.WorkHistoryVO;

public class WorkHistoryListResp extends BaseListResp<WorkHistoryVO> {
}
