/*
 * One month of sales records, shown by BusinessReportAdapter; all values are strings.
 */
package com.galbevel.opo.bean.vo;

/**
 * 经营报表记录
 */
public class BusinessRecordVO {
    private String month;
    private String saleAmount;
    private String salePrice;

    public String getMonth() {
        return month;
    }

    public String getSaleAmount() {
        return saleAmount;
    }

    public String getSalePrice() {
        return salePrice;
    }
}
