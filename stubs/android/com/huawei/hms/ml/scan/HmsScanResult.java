package com.huawei.hms.ml.scan;

// Stand-in for HMS ScanKit HmsScanResult: the codes found in one frame.
public class HmsScanResult {
    private final HmsScan[] hmsScans;

    public HmsScanResult(HmsScan[] hmsScans) {
        this.hmsScans = hmsScans;
    }

    public HmsScan[] getHmsScans() {
        return hmsScans;
    }
}
