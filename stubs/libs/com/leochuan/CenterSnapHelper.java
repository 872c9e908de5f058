// Stand-in for leochuan's CenterSnapHelper (com.leochuan), a library no registry here serves: only the members the
// app calls.
package com.leochuan;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Brings a {@link ViewPagerLayoutManager}'s row to rest with an item in the middle: a fling moves one item on, a drag
 * that ends between items settles on the nearest.
 */
public class CenterSnapHelper extends RecyclerView.OnFlingListener {
    private RecyclerView mRecyclerView;
    private boolean mScrolled;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && mScrolled) {
                mScrolled = false;
                ViewPagerLayoutManager layoutManager = layoutManager();
                if (layoutManager != null) {
                    scrollTo(layoutManager, layoutManager.getCurrentPosition());
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dx != 0 || dy != 0) {
                mScrolled = true;
            }
        }
    };

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (mRecyclerView == recyclerView) {
            return;
        }
        if (mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(mScrollListener);
            mRecyclerView.setOnFlingListener(null);
        }
        mRecyclerView = recyclerView;
        if (mRecyclerView != null) {
            if (mRecyclerView.getOnFlingListener() != null) {
                throw new IllegalStateException("An instance of OnFlingListener already set.");
            }
            mRecyclerView.addOnScrollListener(mScrollListener);
            mRecyclerView.setOnFlingListener(this);
        }
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        ViewPagerLayoutManager layoutManager = layoutManager();
        if (layoutManager == null || Math.abs(velocityX) < mRecyclerView.getMinFlingVelocity()) {
            return false;
        }
        // This stub moves a fling exactly one item on, whatever its speed, and only along a
        // horizontal row; the library's helper works out from the fling's speed how many items to
        // pass and also snaps vertical rows.
        int target = layoutManager.getCurrentPosition() + (velocityX > 0 ? 1 : -1);
        scrollTo(layoutManager, Math.max(0, Math.min(layoutManager.getItemCount() - 1, target)));
        return true;
    }

    private ViewPagerLayoutManager layoutManager() {
        RecyclerView.LayoutManager layoutManager = mRecyclerView == null ? null : mRecyclerView.getLayoutManager();
        return layoutManager instanceof ViewPagerLayoutManager ? (ViewPagerLayoutManager) layoutManager : null;
    }

    private void scrollTo(ViewPagerLayoutManager layoutManager, int position) {
        int delta = layoutManager.getOffsetToPosition(position);
        if (delta != 0) {
            mRecyclerView.smoothScrollBy(delta, 0);
        }
    }
}
