/*
 * Message notification. Beyond title, content and time it carries type, notifyType, source, a
 * redirect, an attachment and orgCode. AppApplication keeps one pending instance through setNotify
 * and getNotify.
 */
package com.galbevel.opo.bean.vo;

/**
 * 消息通知
 */
public class NotifyVO {
    /**
     * A boxed Long, so it can be null when the reply has no id.
     */
    private Long id;
    private String title;
    private String content;
    private String createTime;
    private String type;
    private String notifyType;
    private String source;
    private String redirect;
    private String attach;
    private String orgCode;
    /**
     * natureId has only a getter and defaults to 0 when absent.
     */
    private int natureId;
    /**
     * An int read flag that defaults to 0 when absent; setIsRead changes it locally.
     */
    private int isRead;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(String notifyType) {
        this.notifyType = notifyType;
    }

    public String getSource() {
        return source;
    }

    public String getRedirect() {
        return redirect;
    }

    public void setRedirect(String redirect) {
        this.redirect = redirect;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public int getNatureId() {
        return natureId;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
