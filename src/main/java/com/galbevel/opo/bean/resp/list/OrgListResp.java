/*
 * Subclasses BaseListResp with OrgVO, the same type OnSelectOrgEvent lists, as argument.
 */
package com.galbevel.opo.bean.resp.list;

import com.galbevel.opo.bean.vo.OrgVO;

public class OrgListResp extends BaseListResp<OrgVO> {
}
