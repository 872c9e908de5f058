// Stand-in for Huawei ScanKit's HmsScanBase (com.huawei.hms.ml.scan), a library no registry here serves: only the
// members the app calls.
package com.huawei.hms.ml.scan;

/**
 * The code formats ScanKit reads and builds.
 */
public class HmsScanBase {
    public static final int QRCODE_SCAN_TYPE = 1;
}
