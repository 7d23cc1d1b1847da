/*
 * Records how a task went for one log: its id, deal time, content, check and log statuses, and the
 * CheckLog entries attached to it.
 */
package com.galbevel.opo.bean.vo;

import java.util.ArrayList;
import java.util.List;

public class TaskFinishVO {
    private String log_id;
    private String deal_time;
    private int  check_status; //审核状态  审核状态：1待审核，2已审核，3已退回
    public int getLog_status() {
        return log_status;
    }

    public void setLog_status(int log_status) {
        this.log_status = log_status;
    }

    private int log_status;    //日志状态 是否超时 1超时 0未超

    /**
     * Starts as an empty list, so the getter returns non-null unless setCheck_logs is given null.
     */
    private List<CheckLog> check_logs = new ArrayList<>();

    public String getLog_id() {
        return log_id;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }

    public int getCheck_status() {
        return check_status;
    }

    public void setCheck_status(int check_status) {
        this.check_status = check_status;
    }

    public List<CheckLog> getCheck_logs() {
        return check_logs;
    }

    /**
     * Replaces the initial list reference with the given one rather than copying the entries into
     * the existing list.
     */
    public void setCheck_logs(List<CheckLog> check_logs) {
        this.check_logs = check_logs;
    }

    public String getDeal_time() {
        return deal_time;
    }

    public void setDeal_time(String deal_time) {
        this.deal_time = deal_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    private String content;

}
