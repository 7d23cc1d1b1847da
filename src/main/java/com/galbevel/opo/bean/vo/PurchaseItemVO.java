/*
 * Purchase, sales and stock figures, all kept as strings. amount and suggestPrice are read-only,
 * while saleAmount, salePrice and totalReach can also be set locally.
 */
package com.galbevel.opo.bean.vo;

/**
 * 进销存数据
 */
public class PurchaseItemVO {
    private String amount;
    private String suggestPrice;
    private String saleAmount;
    private String salePrice;
    private String totalReach;

    public String getAmount() {
        return amount;
    }

    public String getSuggestPrice() {
        return suggestPrice;
    }

    public String getSaleAmount() {
        return saleAmount;
    }

    /**
     * Sets the value as given; nothing here checks that it is a number.
     */
    public void setSaleAmount(String saleAmount) {
        this.saleAmount = saleAmount;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getTotalReach() {
        return totalReach;
    }

    public void setTotalReach(String totalReach) {
        this.totalReach = totalReach;
    }
}
