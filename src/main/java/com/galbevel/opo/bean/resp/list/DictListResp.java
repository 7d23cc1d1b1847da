/*
 * Subclasses BaseListResp with DictVO bound as the type argument and no members.
 */
package com.galbevel.opo.bean.resp.list;

import com.galbevel.opo.bean.vo.DictVO;

public class DictListResp extends BaseListResp<DictVO> {
}
