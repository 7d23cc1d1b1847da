/*
 * Creator-built scan-type bits (all thirteen by default) and a photo-mode flag.
 */
package com.huawei.hms.ml.scan;

// Stand-in for HMS ScanKit HmsScanAnalyzerOptions: scan types and photo mode.
public class HmsScanAnalyzerOptions {
    final int type;
    final boolean photoMode;

    private HmsScanAnalyzerOptions(Creator c) {
        type = c.type;
        photoMode = c.photoMode;
    }

    public static class Creator {
        private int type = 8191;
        private boolean photoMode;

        public Creator setHmsScanTypes(int type) {
            this.type = type;
            return this;
        }

        public Creator setPhotoMode(boolean photoMode) {
            this.photoMode = photoMode;
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(this);
        }
    }
}
