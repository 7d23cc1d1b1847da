/*
 * Extends BaseResp, not BaseListResp, with the two-list WorkBenchResp as its argument.
 */
package com.galbevel.opo.bean.resp.list;

import com.galbevel.opo.bean.resp.BaseResp;
import com.galbevel.opo.bean.resp.WorkBenchResp;

public class WorkBenchListResp extends BaseResp<WorkBenchResp> {
}
