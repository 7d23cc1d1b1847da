/*
 * Subclasses BaseResp with NoticeVO bound as the type argument, adding no members.
 */
package com.galbevel.opo.bean.resp;

import com.galbevel.opo.bean.vo.NoticeVO;

public class NoticeResp extends BaseResp<NoticeVO> {
}
