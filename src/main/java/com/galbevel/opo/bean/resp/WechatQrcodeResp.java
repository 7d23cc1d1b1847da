/*
 * Subclasses BaseResp with WechatQrcodeVO as the type argument and no members.
 */
package com.galbevel.opo.bean.resp;

import com.galbevel.opo.bean.vo.WechatQrcodeVO;

public class WechatQrcodeResp extends BaseResp<WechatQrcodeVO> {
}
