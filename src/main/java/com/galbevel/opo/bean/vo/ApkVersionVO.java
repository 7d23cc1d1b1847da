/*
 * Latest version reply: the version name and the package download URL.
 */
package com.galbevel.opo.bean.vo;

/**
 * 最新版本
 */
public class ApkVersionVO {
    private String versionName;
    private String packageUrl;

    public String getVersionName() {
        return versionName;
    }

    public String getPackageUrl() {
        return packageUrl;
    }
}
