/*
 * Binds BaseListResp's type parameter to WorkBenchVO without adding any members.
 */
package com.galbevel.opo.bean.resp.list;

import com.galbevel.opo.bean.vo.WorkBenchVO;

public class WorkBenchCommonListResp extends BaseListResp<WorkBenchVO> {
}
