/*
 * Carries three pending counts as ints: all, orders and recycling. Nothing here checks that
 * all_count equals order_count plus recycle_count, and each count reads 0 until set.
 */
package com.galbevel.opo.bean.vo;

/**
 * 设置代办数量
 */

public class ToDoCarOrderNumVO {
    private int all_count;
    private int order_count;
    private int recycle_count;
    public int getAll_count() {
        return all_count;
    }

    public void setAll_count(int all_count) {
        this.all_count = all_count;
    }

    public int getRecycle_count() {
        return recycle_count;
    }

    public void setRecycle_count(int recycle_count) {
        this.recycle_count = recycle_count;
    }

    public int getOrder_count() {
        return order_count;
    }

    public void setOrder_count(int order_count) {
        this.order_count = order_count;
    }
}
