/*
 * Subclasses BaseListResp with UnreadNotifyCountVO despite lacking a List suffix.
 */
package com.galbevel.opo.bean.resp.list;

import com.galbevel.opo.bean.vo.UnreadNotifyCountVO;

public class UnreadNotifyCountResp extends BaseListResp<UnreadNotifyCountVO> {
}
