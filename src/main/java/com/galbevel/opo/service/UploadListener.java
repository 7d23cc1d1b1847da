/*
 * Callback interface that receives an UploadVO through onUpload.
 */
package com.galbevel.opo.service;

import com.galbevel.opo.bean.vo.UploadVO;

public interface UploadListener {
    void onUpload(UploadVO vo);
}
