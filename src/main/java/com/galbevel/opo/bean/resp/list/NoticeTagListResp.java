/*
 * Subclasses BaseListResp with NoticeTagVO bound as its type argument, adding nothing.
 */
package com.galbevel.opo.bean.resp.list;

import com.galbevel.opo.bean.vo.NoticeTagVO;

public class NoticeTagListResp extends BaseListResp<NoticeTagVO> {
}
