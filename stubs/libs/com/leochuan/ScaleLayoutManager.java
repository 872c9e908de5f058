// Stand-in for leochuan's ScaleLayoutManager (com.leochuan), a library no registry here serves: only the members the
// app calls.
package com.leochuan;

import android.content.Context;
import android.view.View;

/**
 * A {@link ViewPagerLayoutManager} that shows the middle item at full size and shrinks the others towards the
 * minimum scale as they move one item width away.
 */
public class ScaleLayoutManager extends ViewPagerLayoutManager {
    private final float mMinScale;

    public ScaleLayoutManager(Builder builder) {
        mMinScale = builder.minScale;
    }

    @Override
    protected void setItemViewProperty(View itemView, float targetOffset) {
        float fraction = mInterval == 0 ? 0f : Math.min(1f, Math.abs(targetOffset) / mInterval);
        float scale = 1f - (1f - mMinScale) * fraction;
        itemView.setScaleX(scale);
        itemView.setScaleY(scale);
    }

    public static class Builder {
        private static final float SCALE_RATE = 0.8f;

        private final Context context;
        private float minScale = SCALE_RATE;

        public Builder(Context context) {
            this.context = context;
        }

        /** The scale of an item one width or more away from the middle. */
        public Builder setMinScale(float minScale) {
            this.minScale = minScale;
            return this;
        }
    }
}
