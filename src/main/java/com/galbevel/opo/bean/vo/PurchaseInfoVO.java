/*
 * Carries purchase totals: bike, electric and total quantities as ints, and part, reach and total
 * prices as strings. Nothing here computes totalAmount or totalPrice from the other fields, since
 * each value is set on its own. Unset quantities read 0 and unset prices stay null.
 */
package com.galbevel.opo.bean.vo;

public class PurchaseInfoVO {

    private int bikeAmount;
    private int elecAmount;
    private String partPrice;
    private String reachPrice;
    private int totalAmount;
    private String totalPrice;

    public int getBikeAmount() {
        return bikeAmount;
    }

    public void setBikeAmount(int bikeAmount) {
        this.bikeAmount = bikeAmount;
    }

    public int getElecAmount() {
        return elecAmount;
    }

    public void setElecAmount(int elecAmount) {
        this.elecAmount = elecAmount;
    }

    public String getPartPrice() {
        return partPrice;
    }

    public void setPartPrice(String partPrice) {
        this.partPrice = partPrice;
    }

    public String getReachPrice() {
        return reachPrice;
    }

    public void setReachPrice(String reachPrice) {
        this.reachPrice = reachPrice;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
