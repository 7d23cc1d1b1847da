/*
 * Pairs a resume URL with a boxed staff id.
 */
package com.galbevel.opo.bean.vo;

public class StaffResumeVO {
    private String resumeUrl;
    private Long staffId;

    public String getResumeUrl() {
        return resumeUrl;
    }

    public void setResumeUrl(String resumeUrl) {
        this.resumeUrl = resumeUrl;
    }

    public Long getStaffId() {
        return staffId;
    }

    public void setStaffId(Long staffId) {
        this.staffId = staffId;
    }

    /**
     * This is the only constructor, so the class has no no-argument form, and either value may
     * still be passed as null.
     */
    public StaffResumeVO(String resumeUrl, Long staffId) {
        this.resumeUrl = resumeUrl;
        this.staffId = staffId;
    }
}
