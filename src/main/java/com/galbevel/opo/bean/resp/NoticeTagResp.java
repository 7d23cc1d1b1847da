/*
 * Binds BaseResp's type parameter to NoticeTagVO without adding any members.
 */
package com.galbevel.opo.bean.resp;

import com.galbevel.opo.bean.vo.NoticeTagVO;

public class NoticeTagResp extends BaseResp<NoticeTagVO> {
}
