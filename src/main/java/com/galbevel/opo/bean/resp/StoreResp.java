/*
 * Subclasses BaseResp with StoreVO as the type argument, declaring no members.
 */
package com.galbevel.opo.bean.resp;

import com.galbevel.opo.bean.vo.StoreVO;

public class StoreResp extends BaseResp<StoreVO> {
}
