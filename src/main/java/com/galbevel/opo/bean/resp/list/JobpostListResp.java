/*
 * Binds BaseListResp's type parameter to JobpostVO without adding any members.
 */
package com.galbevel.opo.bean.resp.list;

import com.galbevel.opo.bean.vo.JobpostVO;

public class JobpostListResp extends BaseListResp<JobpostVO> {
}
