/*
 * Read-only upload result holding a preview URL and a name; neither is set within the class.
 */
package com.galbevel.opo.bean.vo;

/**
 * 上传结果
 */
public class UploadVO {
    private String preview_url;
    private String name;

    public String getPreview_url() {
        return preview_url;
    }

    public String getName() {
        return name;
    }
}
