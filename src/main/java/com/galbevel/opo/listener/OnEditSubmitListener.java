package com.galbevel.opo.listener;

/**
 * 编辑提交（类型，内容）
 */
public interface OnEditSubmitListener {
    void onSubmit(String type, String content);
}
