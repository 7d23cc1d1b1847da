/*
 * Splits an order into three PurchaseItemVO parts, for electric vehicles, bikes and goods, and
 * carries the order's total price as a string. Each part is null until it is set, and nothing in
 * this class sums the parts into totalPrice.
 */
package com.galbevel.opo.bean.vo;

public class PurchaseVO {

    private PurchaseItemVO elec; //电车
    private PurchaseItemVO bike; //脚踏车
    private PurchaseItemVO good; //用品

    //订单总价
    private String totalPrice;
    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public PurchaseItemVO getElec() {
        return elec;
    }

    public void setElec(PurchaseItemVO elec) {
        this.elec = elec;
    }

    public PurchaseItemVO getBike() {
        return bike;
    }

    public void setBike(PurchaseItemVO bike) {
        this.bike = bike;
    }

    public PurchaseItemVO getGood() {
        return good;
    }

    public void setGood(PurchaseItemVO good) {
        this.good = good;
    }

}
