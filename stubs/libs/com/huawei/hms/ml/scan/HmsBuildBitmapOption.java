// Stand-in for Huawei ScanKit's HmsBuildBitmapOption (com.huawei.hms.ml.scan), a library no registry here serves: only
// the members the app calls.
package com.huawei.hms.ml.scan;

/**
 * How ScanUtil.buildBitmap draws a code: the quiet zone around it, in modules.
 */
public class HmsBuildBitmapOption {
    public final int bitmapMargin;

    private HmsBuildBitmapOption(int bitmapMargin) {
        this.bitmapMargin = bitmapMargin;
    }

    public static class Creator {
        private int bitmapMargin = 1;

        public Creator setBitmapMargin(int bitmapMargin) {
            this.bitmapMargin = bitmapMargin;
            return this;
        }

        public HmsBuildBitmapOption create() {
            return new HmsBuildBitmapOption(bitmapMargin);
        }
    }
}
