// Stand-in for Huawei ScanKit's OnResultCallback (com.huawei.hms.hmsscankit), a library no registry here serves: only
// the members the app calls.
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

/**
 * Told the codes a RemoteView has read.
 */
public interface OnResultCallback {
    void onResult(HmsScan[] result);
}
