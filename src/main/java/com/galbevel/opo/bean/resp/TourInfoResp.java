package com.galbevel.opo.bean.resp;

import com.galbevel.opo.bean.vo.TourInfoVO;

/**
 * @ClassName: TourInfoResp
 * @Description: 拜访信息
 */

public class TourInfoResp extends BaseResp<TourInfoVO> {
}
