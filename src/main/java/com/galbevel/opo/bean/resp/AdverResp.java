/*
 * Subclasses BaseResp with AdverVO as the type argument and no members.
 */
package com.galbevel.opo.bean.resp;

import com.galbevel.opo.bean.vo.AdverVO;

public class AdverResp extends BaseResp<AdverVO> {
}
