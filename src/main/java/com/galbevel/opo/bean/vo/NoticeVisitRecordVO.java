/*
 * One reader of a notice: avatar, staff name, gender and the orgs they belong to.
 */
package com.galbevel.opo.bean.vo;

import java.util.List;

/**
 * 公告阅读人
 */
public class NoticeVisitRecordVO {
    private String userImage;
    private String staff_name;
    private String gender;
    /**
     * A list of orgs, null when the reply leaves it out.
     */
    private List<OrgVO> org;

    public String getUserImage() {
        return userImage;
    }

    public String getStaff_name() {
        return staff_name;
    }

    public String getGender() {
        return gender;
    }

    public List<OrgVO> getOrg() {
        return org;
    }

    public void setOrg(List<OrgVO> org) {
        this.org = org;
    }
}
