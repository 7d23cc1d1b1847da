/*
 * Subclasses BaseListResp with NatureVO as its type argument and no members.
 */
package com.galbevel.opo.bean.resp.list;

import com.galbevel.opo.bean.vo.NatureVO;

public class NatureListResp extends BaseListResp<NatureVO> {
}
