/*
 * Describes one job post by a boxed id, a name and a code, plus a list of platform code strings.
 */
package com.galbevel.opo.bean.vo;

import java.util.List;

public class JobVO {
    private Integer id;
    private String jobpostName;
    private String jobpostCode;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getJobpostName() {
        return jobpostName;
    }

    public void setJobpostName(String jobpostName) {
        this.jobpostName = jobpostName;
    }

    /**
     * OrgVO.isStoreManager compares this code with the exact literal storeManager, so spelling and
     * case decide whether a post counts there.
     */
    public String getJobpostCode() {
        return jobpostCode;
    }

    public void setJobpostCode(String jobpostCode) {
        this.jobpostCode = jobpostCode;
    }

    private List<String> platformCodes;

    public List<String> getPlatformCodes() {
        return platformCodes;
    }

    public void setPlatformCodes(List<String> platformCodes) {
        this.platformCodes = platformCodes;
    }
}
