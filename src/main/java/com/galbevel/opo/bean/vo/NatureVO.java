/*
 * Org nature with its id, name and code, plus the job posts that belong to it.
 */
package com.galbevel.opo.bean.vo;

import java.util.List;

/**
 * 机构性质及其岗位
 */
public class NatureVO {
    private Integer id;
    private String name;
    private String code;
    /**
     * The JobpostVO entries under this nature; null until Gson or setJobpostVOS supplies a list.
     */
    private List<JobpostVO> jobpostVOS;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns the list itself, so selection changes on its jobs are visible to every holder.
     */
    public List<JobpostVO> getJobpostVOS() {
        return jobpostVOS;
    }

    public void setJobpostVOS(List<JobpostVO> jobpostVOS) {
        this.jobpostVOS = jobpostVOS;
    }
}
