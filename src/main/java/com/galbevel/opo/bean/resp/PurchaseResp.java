package com.galbevel.opo.bean.resp;

import com.galbevel.opo.bean.vo.PurchaseVO;

/**
 * @ClassName: PurchaseResp
 * @Description: 采购单
 */

public class PurchaseResp extends BaseResp<PurchaseVO> {
}
