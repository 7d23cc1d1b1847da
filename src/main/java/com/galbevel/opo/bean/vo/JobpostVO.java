/*
 * Job post under an org nature. Besides the ids and names it carries UI selection state that
 * ChooseRoleAdapter reads and toggles: whether the job is picked and whether all orgs or only the
 * listed ones apply.
 */
package com.galbevel.opo.bean.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * 岗位
 */
public class JobpostVO {
    private Integer id;
    private String jobName;
    private Integer natureId;
    private String natureName;
    private String natureCode;
    /**
     * Toggled in place by row taps in ChooseRoleAdapter.
     */
    private boolean isSelect;
    /**
     * When true, ChooseRoleAdapter shows "全部" and gives the org dialog null rather than orgVOS.
     */
    private boolean isSelectAll;
    /**
     * Starts empty rather than null, so its size can be read before anything is chosen.
     */
    private List<OrgVO> orgVOS = new ArrayList<>();

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public Integer getNatureId() {
        return natureId;
    }

    public void setNatureId(Integer natureId) {
        this.natureId = natureId;
    }

    /**
     * natureName has a setter but no getter in this class.
     */
    public void setNatureName(String natureName) {
        this.natureName = natureName;
    }

    public String getNatureCode() {
        return natureCode;
    }

    public void setNatureCode(String natureCode) {
        this.natureCode = natureCode;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isSelectAll() {
        return isSelectAll;
    }

    public void setSelectAll(boolean selectAll) {
        isSelectAll = selectAll;
    }

    public List<OrgVO> getOrgVOS() {
        return orgVOS;
    }

    public void setOrgVOS(List<OrgVO> orgVOS) {
        this.orgVOS = orgVOS;
    }
}
