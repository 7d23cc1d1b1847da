/*
 * Subclasses BaseListResp with BusinessRecordVO as its element type, adding nothing.
 */
package com.galbevel.opo.bean.resp.list;

import com.galbevel.opo.bean.vo.BusinessRecordVO;

public class BusinessRecordListResp extends BaseListResp<BusinessRecordVO> {
}
