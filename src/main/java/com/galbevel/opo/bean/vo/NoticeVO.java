/*
 * Notice as the server sends it. Most fields are strings, including is_top, type and the visit
 * count; read_num is the only int. Sender, send date and time, category, images and video travel
 * with the text.
 */
package com.galbevel.opo.bean.vo;

/**
 * 公告
 */
public class NoticeVO {
    private String id;
    private String title;
    private String content;
    private String type;
    private String is_top;
    private String cate_id;
    private String catename;
    private String roleCode;
    private String user_node_name;
    private String send_date;
    private String send_time;
    /**
     * Images are carried in a single string field.
     */
    private String imgs;
    private String video;
    /**
     * The visit count is a string while read_num below is an int, so the two are read and set in
     * different types.
     */
    private String visit_num;
    private int read_num;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIs_top() {
        return is_top;
    }

    public void setIs_top(String is_top) {
        this.is_top = is_top;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getCatename() {
        return catename;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public String getUser_node_name() {
        return user_node_name;
    }

    public String getSend_date() {
        return send_date;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVisit_num() {
        return visit_num;
    }

    public void setVisit_num(String visit_num) {
        this.visit_num = visit_num;
    }

    /**
     * An int that defaults to 0 when the reply leaves it out.
     */
    public int getRead_num() {
        return read_num;
    }

    public void setRead_num(int read_num) {
        this.read_num = read_num;
    }
}
