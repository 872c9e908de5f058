// Stand-in for leochuan's ViewPagerLayoutManager (com.leochuan), a library no registry here serves: only the members
// the app calls.
package com.leochuan;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the items out in one horizontal row like pager pages: the item at the current position sits in the middle,
 * its neighbours beside it, one item width apart. Scrolling moves the row; {@link CenterSnapHelper} brings it to rest
 * with an item in the middle. Subclasses style each item by its distance from the middle.
 */
public abstract class ViewPagerLayoutManager extends RecyclerView.LayoutManager {
    /** Width and height of an item, measured from the first one. */
    protected int mDecoratedMeasurement;
    protected int mDecoratedMeasurementInOther;
    /** Distance between the centres of two neighbouring items. */
    protected int mInterval;
    /** How far the row has scrolled: item i is in the middle when this is i * mInterval. */
    protected int mOffset;
    private int mLastSelected = -1;
    private RecyclerView mRecyclerView;
    private OnPageChangeListener mOnPageChangeListener;

    /**
     * Told when a scroll settles on another item, and of every change of the scroll state.
     */
    public interface OnPageChangeListener {
        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        mOnPageChangeListener = onPageChangeListener;
    }

    /**
     * Sets scale, alpha... of an item whose centre lies targetOffset pixels right of the middle (left when negative).
     */
    protected abstract void setItemViewProperty(View itemView, float targetOffset);

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    /**
     * The row is always horizontal in this stub, whereas the library's ViewPagerLayoutManager
     * scrolls vertically when it is given a vertical orientation.
     */
    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        mRecyclerView = null;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            mOffset = 0;
            return;
        }
        detachAndScrapAttachedViews(recycler);
        View first = recycler.getViewForPosition(0);
        measureChildWithMargins(first, 0, 0);
        // an item takes its margins too, as the library's getDecoratedMeasurement counts them
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) first.getLayoutParams();
        mDecoratedMeasurement = getDecoratedMeasuredWidth(first) + params.leftMargin + params.rightMargin;
        mDecoratedMeasurementInOther = getDecoratedMeasuredHeight(first) + params.topMargin + params.bottomMargin;
        recycler.recycleView(first);
        // Neighbouring items always touch in this stub, whereas the library's managers add their
        // item space to the item width to get the interval.
        mInterval = mDecoratedMeasurement;
        mOffset = Math.max(0, Math.min(mOffset, maxOffset()));
        layoutItems(recycler);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (mRecyclerView == null || mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            dispatchPageSelected();
        }
    }

    private int maxOffset() {
        return Math.max(0, (getItemCount() - 1) * mInterval);
    }

    /** Puts every item that shows at its place for the current offset, and recycles the others. */
    private void layoutItems(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float centre = getPaddingLeft() + width / 2f;
        int top = getPaddingTop()
                + (getHeight() - getPaddingTop() - getPaddingBottom() - mDecoratedMeasurementInOther) / 2;
        for (int i = 0; i < getItemCount(); i++) {
            float target = (float) i * mInterval - mOffset;
            if (Math.abs(target) > width / 2f + mDecoratedMeasurement) {
                continue;
            }
            View item = recycler.getViewForPosition(i);
            addView(item);
            measureChildWithMargins(item, 0, 0);
            int left = (int) (centre + target - mDecoratedMeasurement / 2f);
            layoutDecoratedWithMargins(item, left, top, left + mDecoratedMeasurement,
                    top + mDecoratedMeasurementInOther);
            setItemViewProperty(item, target);
        }
        List<RecyclerView.ViewHolder> unused = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : unused) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || dx == 0) {
            return 0;
        }
        int consumed = Math.max(0, Math.min(mOffset + dx, maxOffset())) - mOffset;
        mOffset += consumed;
        layoutItems(recycler);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        mOffset = position * mInterval;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        recyclerView.smoothScrollBy(getOffsetToPosition(position), 0);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrollStateChanged(state);
        }
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            dispatchPageSelected();
        }
    }

    private void dispatchPageSelected() {
        if (getItemCount() == 0) {
            return;
        }
        int position = getCurrentPosition();
        if (position != mLastSelected) {
            mLastSelected = position;
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageSelected(position);
            }
        }
    }

    /** The item nearest the middle. */
    public int getCurrentPosition() {
        if (mInterval == 0 || getItemCount() == 0) {
            return 0;
        }
        return Math.max(0, Math.min(getItemCount() - 1, Math.round((float) mOffset / mInterval)));
    }

    /** Pixels to scroll so that the item at position sits in the middle. */
    int getOffsetToPosition(int position) {
        return position * mInterval - mOffset;
    }
}
