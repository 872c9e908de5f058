// Stand-in for Huawei ScanKit's HmsScan (com.huawei.hms.ml.scan), a library no registry here serves: only the
// members the app calls.
package com.huawei.hms.ml.scan;

/**
 * One code that was read: its text as it was encoded and its format.
 */
public class HmsScan extends HmsScanBase {
    public final String originalValue;
    public final int scanType;

    public HmsScan(String originalValue, int scanType) {
        this.originalValue = originalValue;
        this.scanType = scanType;
    }
}
