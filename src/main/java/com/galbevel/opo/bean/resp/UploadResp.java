package com.galbevel.opo.bean.resp;

import com.galbevel.opo.bean.vo.UploadVO;

/**
 * @ClassName: UploadResp
 * @Description: 上传
 */

public class UploadResp extends BaseResp<UploadVO> {
}
