/*
 * Collects dashboard counts as primitive ints: tasks, shops maintained today, shops awaiting
 * maintenance, to-do items, care items, third-party care shops, next follow-ups and current deals.
 * Each count is set on its own, and nothing here derives one count from another. Every count reads
 * 0 until set, so 0 cannot signal a missing value.
 */
package com.galbevel.opo.bean.vo;

public class TaskNumVO {
    private int task_num;  //任务数量
    private int maintain_num; //今日维护店铺数量
    private int shop_num; //待维护店铺总数量
    /**
     * to_do_num and care_num carry no unit comment here; like the others, they are plain ints
     * whose values come from outside.
     */
    private int to_do_num;

    public int getThird_shop_count() {
        return third_shop_count;
    }

    public void setThird_shop_count(int third_shop_count) {
        this.third_shop_count = third_shop_count;
    }

    private int care_num;

    //三方关怀数量
    private int third_shop_count;

    public int getNext_count() {
        return next_count;
    }

    public void setNext_count(int next_count) {
        this.next_count = next_count;
    }

    //下次跟进数量
    private int next_count;

    public int getTo_do_num() {
        return to_do_num;
    }

    public void setTo_do_num(int to_do_num) {
        this.to_do_num = to_do_num;
    }

    public int getTask_num() {
        return task_num;
    }

    public void setTask_num(int task_num) {
        this.task_num = task_num;
    }

    public int getMaintain_num() {
        return maintain_num;
    }

    public void setMaintain_num(int maintain_num) {
        this.maintain_num = maintain_num;
    }

    public int getShop_num() {
        return shop_num;
    }

    public void setShop_num(int shop_num) {
        this.shop_num = shop_num;
    }

    public int getTotal_orders_num() {
        return total_orders_num;
    }

    public void setTotal_orders_num(int total_orders_num) {
        this.total_orders_num = total_orders_num;
    }

    private int total_orders_num; //当前成交数

    public int getCare_num() {
        return care_num;
    }

    public void setCare_num(int care_num) {
        this.care_num = care_num;
    }
}
