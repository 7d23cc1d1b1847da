package com.galbevel.opo.bean.resp;

import com.galbevel.opo.bean.resp.list.BaseListResp;
import com.galbevel.opo.bean.vo.AppealNumVO;

/**
 * 申诉天数
 */
public class AppealNumResp extends BaseListResp<AppealNumVO> {
}
