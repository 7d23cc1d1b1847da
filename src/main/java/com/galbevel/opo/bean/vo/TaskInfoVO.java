/*
 * Describes one task: its ids, category, user, title, content and attachment, start, end and send
 * times as Long values, send, watermark and check flags, its status, and the names of assigned,
 * finished, unfinished and unchecked staff. It also carries the selection used to change owners,
 * through all_select and a list of TaskSelectNatureVO entries. The constructor sets the send-now,
 * watermark and check flags, and every other field starts null, 0 or false. The three times are
 * Longs while create_time and deal_time are strings, so callers deal with two representations.
 */
package com.galbevel.opo.bean.vo;

import java.util.List;

public class TaskInfoVO {

    /**
     * id and task_id are separate strings, and nothing in this class keeps them equal.
     */
    private String id;
    private String cate_id;
    private String user_id;
    private String title;
    private String content;
    private String attachment;
    /**
     * These are boxed Long values, so an unset time is null, and unboxing one into a long without
     * a check throws NullPointerException.
     */
    private Long start_time;
    private Long end_time;
    private Integer is_send_now; //是否立即发送 0：否 1：是
    private Long send_time;
    /**
     * These are boxed flags, but the constructor sets both to 0, so they are non-null on a new
     * instance unless a setter later passes null.
     */
    private Integer is_watermark;
    private Integer is_check;


    private Integer all_select; //是否全选更改负责人
    /**
     * Because the field is named isSelect, its accessors are isSelect and setSelect.
     */
    private boolean isSelect;
    private List<TaskSelectNatureVO> select_object; // 选择更改负责人
    /**
     * Because it is a primitive, a new instance reads 0, which is not one of the states listed in
     * the comment, until setStatus is called.
     */
    private int status; //任务状态  1草稿箱 2任务尚未开始 3进行中任务 4已完成任务 5已过期
    private String create_time;
    /**
     * send_node_code and user_node_code are independent strings, as are send_nature_id and
     * user_nature_id, and nothing here relates the sender values to the user values.
     */
    private String send_node_code;
    private String user_node_code;
    private String user_nature_id;
    private String deal_time; //审核时间
    private String to_name;

    /**
     * A primitive int that reads 0 until set; nothing here derives it from not_finish_user or the
     * other name fields.
     */
    private int not_finish;
    private String finish_user; //已完成人员名称
    private String not_finish_user; //尚未完成人员名称
    private String total_user; //已分配人员名称


    private String not_check_user; //未审核人员名称
    private String task_id;
    private String  auth_name; //创建人
    private String send_nature_id;

    public String getUser_nature_id() {
        return user_nature_id;
    }

    public void setUser_nature_id(String user_nature_id) {
        this.user_nature_id = user_nature_id;
    }

    public String getUser_node_code() {
        return user_node_code;
    }

    public void setUser_node_code(String user_node_code) {
        this.user_node_code = user_node_code;
    }




    public String getNot_check_user() {
        return not_check_user;
    }

    public void setNot_check_user(String not_check_user) {
        this.not_check_user = not_check_user;
    }

    public String getSend_nature_id() {
        return send_nature_id;
    }

    public void setSend_nature_id(String send_nature_id) {
        this.send_nature_id = send_nature_id;
    }

    public int getNot_finish() {
        return not_finish;
    }

    public void setNot_finish(int not_finish) {
        this.not_finish = not_finish;
    }


    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    /**
     * Returns the stored list reference itself, so callers can change the selection through it.
     */
    public List<TaskSelectNatureVO> getSelect_object() {
        return select_object;
    }

    public void setSelect_object(List<TaskSelectNatureVO> select_object) {
        this.select_object = select_object;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getSend_node_code() {
        return send_node_code;
    }

    public void setSend_node_code(String send_node_code) {
        this.send_node_code = send_node_code;
    }

    public String getDeal_time() {
        return deal_time;
    }

    public void setDeal_time(String deal_time) {
        this.deal_time = deal_time;
    }

    public String getTo_name() {
        return to_name;
    }

    public void setTo_name(String to_name) {
        this.to_name = to_name;
    }

    public String getNot_finish_user() {
        return not_finish_user;
    }

    public void setNot_finish_user(String not_finish_user) {
        this.not_finish_user = not_finish_user;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getAuth_name() {
        return auth_name;
    }

    public void setAuth_name(String auth_name) {
        this.auth_name = auth_name;
    }

    public String getTotal_user() {
        return total_user;
    }

    public void setTotal_user(String total_user) {
        this.total_user = total_user;
    }

    public String getFinish_user() {
        return finish_user;
    }

    public void setFinish_user(String finish_user) {
        this.finish_user = finish_user;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getAll_select() {
        return all_select;
    }

    public void setAll_select(Integer all_select) {
        this.all_select = all_select;
    }


    public Long getStart_time() {
        return start_time;
    }

    public void setStart_time(Long start_time) {
        this.start_time = start_time;
    }

    public Long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(Long end_time) {
        this.end_time = end_time;
    }

    public Integer getIs_send_now() {
        return is_send_now;
    }

    public void setIs_send_now(Integer is_send_now) {
        this.is_send_now = is_send_now;
    }

    public Long getSend_time() {
        return send_time;
    }

    public void setSend_time(Long send_time) {
        this.send_time = send_time;
    }

    public Integer getIs_watermark() {
        return is_watermark;
    }

    public void setIs_watermark(Integer is_watermark) {
        this.is_watermark = is_watermark;
    }

    public Integer getIs_check() {
        return is_check;
    }

    public void setIs_check(Integer is_check) {
        this.is_check = is_check;
    }

    /**
     * Defaults to sending immediately (1) with watermark and check both off (0). The chained
     * assignment first sets is_watermark to 0 and then gives is_check the same value. Callers that
     * need other values must set them after construction.
     */
    public TaskInfoVO(){
        is_send_now = 1;
        is_check = is_watermark = 0;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
