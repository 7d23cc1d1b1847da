/*
 * Binds BaseResp's type parameter to StaffInfoVO in a member-less subclass.
 */
package com.galbevel.opo.bean.resp;

import com.galbevel.opo.bean.vo.StaffInfoVO;

public class StaffInfoResp extends BaseResp<StaffInfoVO> {
}
