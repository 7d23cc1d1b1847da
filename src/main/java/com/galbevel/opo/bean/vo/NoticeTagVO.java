/*
 * Notice category with id, name, creation date and order; the order is kept as a string.
 */
package com.galbevel.opo.bean.vo;

/**
 * 公告分类
 */
public class NoticeTagVO {
    private String id;
    private String name;
    private String create_date;
    private String orders;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getOrders() {
        return orders;
    }
}
