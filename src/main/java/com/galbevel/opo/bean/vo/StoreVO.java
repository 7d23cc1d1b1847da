/*
 * Holds a store's address and promissionResult as read-only strings; nothing in the class sets
 * them.
 */
package com.galbevel.opo.bean.vo;

/**
 * 门店信息
 */
public class StoreVO {
    private String address;
    private String promissionResult;

    public String getAddress() {
        return address;
    }

    public String getPromissionResult() {
        return promissionResult;
    }
}
