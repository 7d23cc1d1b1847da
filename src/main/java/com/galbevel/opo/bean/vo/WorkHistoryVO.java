/*
 * Holds one work-history entry: an int id, company, department, job post, start and end dates as
 * strings, and a remark. Every field except id has a setter; id is read-only and starts at 0.
 */
package com.galbevel.opo.bean.vo;

/**
 * 工作经历
 */
public class WorkHistoryVO {
    private int id;
    private String company;
    private String department;
    private String jobpost;
    /**
     * Dates are plain strings, and nothing here checks their format or that startDate comes before
     * endDate.
     */
    private String startDate;
    private String endDate;
    private String remark;

    public int getId() {
        return id;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getJobpost() {
        return jobpost;
    }

    public void setJobpost(String jobpost) {
        this.jobpost = jobpost;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
