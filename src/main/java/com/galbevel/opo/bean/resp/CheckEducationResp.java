/*
 * Subclasses BaseResp with CheckEducationVO as its type argument, adding nothing else.
 */
package com.galbevel.opo.bean.resp;

import com.galbevel.opo.bean.vo.CheckEducationVO;

public class CheckEducationResp extends BaseResp<CheckEducationVO> {
}
