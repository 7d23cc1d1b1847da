/*
 * Describes one check or log entry: ids, a creation time held as text, integer log and check
 * statuses, two text contents and a list of picture strings. Through its checkLog field it can
 * hold another CheckLog, so entries may nest to any depth. Every field is set and read through
 * plain accessors with no validation.
 */
package com.galbevel.opo.bean.vo;

import java.util.List;

public class CheckLog {
    /**
     * Has the same type as the enclosing class and is null until set, so code that descends into
     * it must check for null first.
     */
    private CheckLog checkLog;
    private String id;
    private String check_log_id;
    private String create_time;
    /**
     * Both statuses are primitive ints that default to 0, so an unset status cannot be told apart
     * from a status of 0.
     */
    private int  log_status;
    private int  check_status;
    private String  check_content;
    private String  log_content;
    private List<String> pic; //图片列表

    public CheckLog getCheckLog() {
        return checkLog;
    }

    public void setCheckLog(CheckLog checkLog) {
        this.checkLog = checkLog;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCheck_log_id() {
        return check_log_id;
    }

    public void setCheck_log_id(String check_log_id) {
        this.check_log_id = check_log_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getLog_status() {
        return log_status;
    }

    public void setLog_status(int log_status) {
        this.log_status = log_status;
    }

    public int getCheck_status() {
        return check_status;
    }

    public void setCheck_status(int check_status) {
        this.check_status = check_status;
    }

    public String getCheck_content() {
        return check_content;
    }

    public void setCheck_content(String check_content) {
        this.check_content = check_content;
    }

    public String getLog_content() {
        return log_content;
    }

    public void setLog_content(String log_content) {
        this.log_content = log_content;
    }

    public List<String> getPic() {
        return pic;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through this
     * object.
     */
    public void setPic(List<String> pic) {
        this.pic = pic;
    }
}
