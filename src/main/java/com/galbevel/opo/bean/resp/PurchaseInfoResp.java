/*
 * Subclasses BaseResp with PurchaseInfoVO bound as its type argument, adding nothing.
 */
package com.galbevel.opo.bean.resp;

import com.galbevel.opo.bean.vo.PurchaseInfoVO;

public class PurchaseInfoResp extends BaseResp<PurchaseInfoVO> {
}
