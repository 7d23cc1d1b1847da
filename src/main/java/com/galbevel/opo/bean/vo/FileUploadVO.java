/*
 * Task attachment given as a file name and a URL, both settable.
 */
package com.galbevel.opo.bean.vo;

/**
 * 任务附件
 */
public class FileUploadVO {
    private String filename;
    private String url;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
