/*
 * Binds BaseListResp's type parameter to BannerVO in a member-less subclass.
 */
package com.galbevel.opo.bean.resp.list;

import com.galbevel.opo.bean.vo.BannerVO;

public class BannerListResp extends BaseListResp<BannerVO> {
}
