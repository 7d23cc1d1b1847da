/*
 * Binds BaseResp's type parameter to ApkVersionVO in a member-less subclass.
 */
package com.galbevel.opo.bean.resp;

import com.galbevel.opo.bean.vo.ApkVersionVO;

public class ApkVersionResp extends BaseResp<ApkVersionVO> {
}
