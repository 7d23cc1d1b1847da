/*
 * Binds BaseListResp's type parameter to NoticeVO, also used by NoticeResp.
 */
package com.galbevel.opo.bean.resp.list;

import com.galbevel.opo.bean.vo.NoticeVO;

public class NoticeListResp extends BaseListResp<NoticeVO> {
}
