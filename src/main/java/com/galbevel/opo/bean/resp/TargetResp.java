/*
 * Subclasses BaseResp with TargetVO bound as its type argument, adding nothing.
 */
package com.galbevel.opo.bean.resp;

import com.galbevel.opo.bean.vo.TargetVO;

public class TargetResp extends BaseResp<TargetVO> {
}
