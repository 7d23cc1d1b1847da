/*
 * Binds BaseResp's type parameter to WorkBenchVO, the same VO WorkBenchResp lists.
 */
package com.galbevel.opo.bean.resp;

import com.galbevel.opo.bean.vo.WorkBenchVO;

public class WorkBenchInfoResp extends BaseResp<WorkBenchVO> {
}
