/*
 * Subclasses BaseResp with UserVO bound as its type argument, adding nothing.
 */
package com.galbevel.opo.bean.resp;

import com.galbevel.opo.bean.vo.UserVO;

public class UserResp extends BaseResp<UserVO> {
}
