/*
 * Describes one job chosen as a task target: an all-selected flag, nature and job ids as ints, a
 * node_codes string and the job name.
 */
package com.galbevel.opo.bean.vo;

public class TaskSelectJobVO {
    private int is_all;  //是否全选 1 是 0不是
    private int nature_id;
    private int job_id;
    /**
     * Holds node_codes as a single String, so any splitting into separate codes happens outside
     * this class.
     */
    private String node_codes;
    private String job_name;

    public int getIs_all() {
        return is_all;
    }

    public void setIs_all(int is_all) {
        this.is_all = is_all;
    }

    public int getNature_id() {
        return nature_id;
    }

    public void setNature_id(int nature_id) {
        this.nature_id = nature_id;
    }

    public int getJob_id() {
        return job_id;
    }

    public void setJob_id(int job_id) {
        this.job_id = job_id;
    }

    public String getNode_codes() {
        return node_codes;
    }

    public void setNode_codes(String node_codes) {
        this.node_codes = node_codes;
    }

    public String getJob_name() {
        return job_name;
    }

    public void setJob_name(String job_name) {
        this.job_name = job_name;
    }
}
