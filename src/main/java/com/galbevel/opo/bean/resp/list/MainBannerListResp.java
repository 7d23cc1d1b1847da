/*
 * Subclasses BaseListResp with MainBannerVO, distinct from BannerVO, as its argument.
 */
package com.galbevel.opo.bean.resp.list;

import com.galbevel.opo.bean.vo.MainBannerVO;

public class MainBannerListResp extends BaseListResp<MainBannerVO> {
}
