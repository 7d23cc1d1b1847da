/*
 * Holds two int ids and a list of OrgVO, each read and written through plain accessors without any
 * checks. Both ints start at zero and the list starts null until the matching setter runs.
 */
package com.galbevel.opo.bean.event;

import com.galbevel.opo.bean.vo.OrgVO;

import java.util.List;

public class OnSelectOrgEvent {

    private int natureId;
    private int jobid;
    private List<OrgVO> list;

    public int getNatureId() {
        return natureId;
    }

    public void setNatureId(int natureId) {
        this.natureId = natureId;
    }

    public int getJobid() {
        return jobid;
    }

    public void setJobid(int jobid) {
        this.jobid = jobid;
    }

    public List<OrgVO> getList() {
        return list;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getList.
     */
    public void setList(List<OrgVO> list) {
        this.list = list;
    }
}
