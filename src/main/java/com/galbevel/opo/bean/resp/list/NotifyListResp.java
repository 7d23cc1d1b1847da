/*
 * Binds BaseListResp's type parameter to NotifyVO in a member-less subclass.
 */
package com.galbevel.opo.bean.resp.list;

import com.galbevel.opo.bean.vo.NotifyVO;

public class NotifyListResp extends BaseListResp<NotifyVO> {
}
