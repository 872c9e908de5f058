// Stand-in for LoopView (com.weigan.loopview), a wheel picker that no registry here serves: only the members the app
// calls.
package com.weigan.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A looping wheel of text items: the item in the middle row, between two lines, is the selected one. A drag turns
 * the wheel, a fling spins it, and it always comes to rest on a whole item, then tells its listener.
 */
public class LoopView extends View {
    private static final int VISIBLE_ITEMS = 7;
    private static final int MODE_IDLE = 0;
    private static final int MODE_FLING = 1;
    private static final int MODE_SETTLE = 2;

    private List<String> mItems = new ArrayList<>();
    private OnItemSelectedListener mListener;
    private int mInitPosition;
    /** How far the wheel has turned from the initial item, in pixels: one item height per item. */
    private float mTotalScrollY;
    private int mMode = MODE_IDLE;
    private final float mItemHeight;
    private final Paint mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mOuterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller mScroller;
    private final GestureDetector mGestureDetector;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Text size, colors and the seven visible rows are fixed here and no XML attributes are
        // read, unlike LoopView, which takes them from its attributes.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics());
        mCenterPaint.setTextSize(textSize);
        mCenterPaint.setColor(0xff313131);
        mCenterPaint.setTextAlign(Paint.Align.CENTER);
        mOuterPaint.setTextSize(textSize);
        mOuterPaint.setColor(0xffafafaf);
        mOuterPaint.setTextAlign(Paint.Align.CENTER);
        mDividerPaint.setColor(0xffc5c5c5);
        mItemHeight = textSize * 2.2f;
        mScroller = new Scroller(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                mScroller.forceFinished(true);
                mMode = MODE_IDLE;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                mTotalScrollY += distanceY;
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                mScroller.fling(0, Math.round(mTotalScrollY), 0, (int) -velocityY, 0, 0,
                        Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
                mMode = MODE_FLING;
                invalidate();
                return true;
            }
        });
    }

    public void setItems(List<String> items) {
        mItems = items == null ? new ArrayList<>() : items;
        if (mInitPosition >= mItems.size()) {
            mInitPosition = 0;
        }
        requestLayout();
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    /** Turns the wheel to the item at position; a position outside the items turns it to the first. */
    public void setInitPosition(int initPosition) {
        mInitPosition = initPosition >= 0 && initPosition < mItems.size() ? initPosition : 0;
        mScroller.forceFinished(true);
        mMode = MODE_IDLE;
        mTotalScrollY = 0;
        invalidate();
    }

    /** Index of the item in the middle row. */
    public int getSelectedItem() {
        return wrap(mInitPosition + Math.round(mTotalScrollY / mItemHeight));
    }

    private int wrap(int index) {
        int size = mItems.size();
        // The wheel always loops here; the library's LoopView can be told not to loop with
        // setNotLoop.
        return size == 0 ? 0 : ((index % size) + size) % size;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (String item : mItems) {
            widest = Math.max(widest, mCenterPaint.measureText(item));
        }
        int width = resolveSize((int) (widest + mItemHeight) + getPaddingLeft() + getPaddingRight(),
                widthMeasureSpec);
        int height = resolveSize((int) (mItemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - mItemHeight / 2, getWidth(), centerY - mItemHeight / 2, mDividerPaint);
        canvas.drawLine(0, centerY + mItemHeight / 2, getWidth(), centerY + mItemHeight / 2, mDividerPaint);
        if (mItems.isEmpty()) {
            return;
        }
        float turned = mTotalScrollY / mItemHeight;
        int first = (int) Math.floor(turned);
        float fraction = turned - first;
        Paint.FontMetrics metrics = mCenterPaint.getFontMetrics();
        float baseline = -(metrics.ascent + metrics.descent) / 2;
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            // Rows are drawn flat here, without the library's curved, scaled wheel look.
            float y = centerY + (i - fraction) * mItemHeight;
            Paint paint = Math.abs(y - centerY) < mItemHeight / 2 ? mCenterPaint : mOuterPaint;
            canvas.drawText(mItems.get(wrap(mInitPosition + first + i)), centerX, y + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mMode != MODE_FLING) {
            settle();
        }
        // the wheel takes every touch of a drag it began, wherever the finger lifts
        return true;
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            mTotalScrollY = mScroller.getCurrY();
            postInvalidateOnAnimation();
        } else if (mMode == MODE_FLING) {
            settle();
        } else if (mMode == MODE_SETTLE) {
            mMode = MODE_IDLE;
            notifySelected();
        }
    }

    /** Turns the wheel on to the nearest whole item, or tells the listener when it is on one already. */
    private void settle() {
        float target = Math.round(mTotalScrollY / mItemHeight) * mItemHeight;
        int distance = Math.round(target - mTotalScrollY);
        if (distance == 0) {
            mTotalScrollY = target;
            mMode = MODE_IDLE;
            invalidate();
            notifySelected();
            return;
        }
        mScroller.startScroll(0, Math.round(mTotalScrollY), 0, distance, 200);
        mMode = MODE_SETTLE;
        invalidate();
    }

    private void notifySelected() {
        if (mListener != null && !mItems.isEmpty()) {
            mListener.onItemSelected(getSelectedItem());
        }
    }
}
