package com.huawei.hms.ml.scan;

// Stand-in for HMS ScanKit HmsScanFrameOptions: scan types, several codes or one, photo mode.
public class HmsScanFrameOptions {
    public final int type;
    public final boolean multiMode;
    public final boolean photoMode;

    private HmsScanFrameOptions(Creator c) {
        type = c.type;
        multiMode = c.multiMode;
        photoMode = c.photoMode;
    }

    public static class Creator {
        private int type = 8191;
        private boolean multiMode;
        private boolean photoMode;

        public Creator setHmsScanTypes(int type) {
            this.type = type;
            return this;
        }

        public Creator setMultiMode(boolean multiMode) {
            this.multiMode = multiMode;
            return this;
        }

        // parsing into structured results is not offered: the raw text is kept
        public Creator setParseResult(boolean parseResult) {
            return this;
        }

        public Creator setPhotoMode(boolean photoMode) {
            this.photoMode = photoMode;
            return this;
        }

        public HmsScanFrameOptions create() {
            return new HmsScanFrameOptions(this);
        }
    }
}
