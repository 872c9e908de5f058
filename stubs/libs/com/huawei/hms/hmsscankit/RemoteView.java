// Stand-in for Huawei ScanKit's RemoteView (com.huawei.hms.hmsscankit), the camera scanning view of a library no
// registry here serves: only the members the app calls. There is no camera here: the codes come from deliverResult.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;

import java.util.ArrayList;
import java.util.List;

/**
 * The scanner view. It follows its host's lifecycle through onCreate ... onDestroy and scans only while resumed;
 * what it reads in the set format goes to the result callback.
 */
public class RemoteView extends FrameLayout {
    private static final int DESTROYED = 0;
    private static final int CREATED = 1;
    private static final int STARTED = 2;
    private static final int RESUMED = 3;

    private final int mFormat;
    private int mState = DESTROYED;
    private OnResultCallback mOnResultCallback;

    private RemoteView(Activity context, int format) {
        super(context);
        mFormat = format;
        // Where the camera preview would be.
        setBackgroundColor(Color.BLACK);
    }

    public void setOnResultCallback(OnResultCallback onResultCallback) {
        mOnResultCallback = onResultCallback;
    }

    /**
     * The codes the camera read, as a test hands them: while scanning, those of the set format go to the callback.
     */
    public void deliverResult(HmsScan... scans) {
        if (mState != RESUMED || mOnResultCallback == null) {
            return;
        }
        List<HmsScan> read = new ArrayList<>();
        for (HmsScan scan : scans) {
            if (scan.scanType == mFormat) {
                read.add(scan);
            }
        }
        mOnResultCallback.onResult(read.toArray(new HmsScan[0]));
    }

    public void onCreate(Bundle savedInstanceState) {
        mState = CREATED;
    }

    public void onStart() {
        mState = STARTED;
    }

    public void onResume() {
        mState = RESUMED;
    }

    public void onPause() {
        mState = STARTED;
    }

    public void onStop() {
        mState = CREATED;
    }

    public void onDestroy() {
        mState = DESTROYED;
        mOnResultCallback = null;
    }

    public static class Builder {
        private Activity mContext;
        private int mFormat;

        public Builder setContext(Activity context) {
            mContext = context;
            return this;
        }

        public Builder setFormat(int format) {
            mFormat = format;
            return this;
        }

        public RemoteView build() {
            return new RemoteView(mContext, mFormat);
        }
    }
}
