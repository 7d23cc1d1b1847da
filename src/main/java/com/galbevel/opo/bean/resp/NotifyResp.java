/*
 * Subclasses BaseResp with NotifyVO as the type argument and no members.
 */
package com.galbevel.opo.bean.resp;

import com.galbevel.opo.bean.vo.NotifyVO;

public class NotifyResp extends BaseResp<NotifyVO> {
}
