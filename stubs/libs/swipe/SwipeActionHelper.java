// Stand-in for the swipe-menu library the app holds under package swipe (the helper that swipes rows open), a
// library no registry here serves: only the members the app calls.
package swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lets the rows of a RecyclerView be swiped to the left to reveal their buttons ([SwipeViewHolder.addAction]).
 * A row swiped past half its menu stays open, others close; one row is open at a time. A tap on a button tells
 * the [Callback]; a tap outside the open row closes it.
 */
public class SwipeActionHelper extends RecyclerView.ItemDecoration implements RecyclerView.OnItemTouchListener,
        RecyclerView.OnChildAttachStateChangeListener {
    private static final long ANIMATION_MILLIS = 200;

    private final Callback mCallback;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mTextBounds = new Rect();
    private RecyclerView mRecyclerView;
    private int mTouchSlop;
    /** The row whose menu is open, or null. */
    private SwipeViewHolder mOpened;
    /** The row the current gesture may drag, and its offset when the gesture began. */
    private SwipeViewHolder mCandidate;
    private float mStartOffset;
    private boolean mDragging;
    private SwipeAction mTapAction;
    private float mDownX;
    private float mDownY;
    private final Map<View, ValueAnimator> mSliding = new HashMap<>();

    /** What the app decides for the rows of the list. */
    public abstract static class Callback {
        /** 0 where the row cannot be swiped; any other value lets it swipe open to the left. */
        public abstract int getMovementFlags(@NonNull RecyclerView recyclerView,
                @NonNull RecyclerView.ViewHolder viewHolder);

        /** A button of an open row was tapped. */
        public abstract void onSwiped(@NonNull SwipeActionHelper helper, @NonNull RecyclerView.ViewHolder viewHolder,
                SwipeAction action);

        /** The row has closed and is back in its place. */
        public abstract void clearView(@NonNull RecyclerView.ViewHolder viewHolder);
    }

    public SwipeActionHelper(Callback callback) {
        mCallback = callback;
    }

    /** Watches [recyclerView]'s rows, leaving the list it watched before; null only leaves. */
    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (mRecyclerView == recyclerView) {
            return;
        }
        if (mRecyclerView != null) {
            closeOpened(null, true);
            mRecyclerView.removeItemDecoration(this);
            mRecyclerView.removeOnItemTouchListener(this);
            mRecyclerView.removeOnChildAttachStateChangeListener(this);
        }
        mRecyclerView = recyclerView;
        if (recyclerView != null) {
            mTouchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
            recyclerView.addItemDecoration(this);
            recyclerView.addOnItemTouchListener(this);
            recyclerView.addOnChildAttachStateChangeListener(this);
        }
    }

    /** Closes the open row unless it is [except]: at once when [immediately], else sliding back. */
    public void closeOpened(RecyclerView.ViewHolder except, boolean immediately) {
        SwipeViewHolder opened = mOpened;
        if (opened == null || opened == except) {
            return;
        }
        mOpened = null;
        if (immediately) {
            stopSliding(opened.itemView);
            setOffset(opened, 0f);
            mCallback.clearView(opened);
        } else {
            slide(opened, 0f);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                mDownX = e.getX();
                mDownY = e.getY();
                mDragging = false;
                mTapAction = null;
                mCandidate = null;
                View child = rv.findChildViewUnder(mDownX, mDownY);
                if (mOpened != null) {
                    mTapAction = actionAt(mOpened, mDownX, mDownY);
                    if (mTapAction != null) {
                        return true;
                    }
                    if (child != mOpened.itemView) {
                        closeOpened(null, false);
                        return true;
                    }
                }
                if (child != null) {
                    RecyclerView.ViewHolder holder = rv.getChildViewHolder(child);
                    if (holder instanceof SwipeViewHolder && !((SwipeViewHolder) holder).actions.isEmpty()
                            && mCallback.getMovementFlags(rv, holder) != 0) {
                        mCandidate = (SwipeViewHolder) holder;
                        mStartOffset = child.getTranslationX();
                    }
                }
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                float dx = e.getX() - mDownX;
                float dy = e.getY() - mDownY;
                if (mCandidate != null && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mDragging = true;
                    stopSliding(mCandidate.itemView);
                    mStartOffset = mCandidate.itemView.getTranslationX() - dx;
                    closeOpened(mCandidate, false);
                    if (rv.getParent() != null) {
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    return true;
                }
                return false;
            }
            default:
                return false;
        }
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        int action = e.getActionMasked();
        if (mDragging && mCandidate != null) {
            float menuWidth = menuWidth(mCandidate);
            if (action == MotionEvent.ACTION_MOVE) {
                float offset = mStartOffset + e.getX() - mDownX;
                setOffset(mCandidate, Math.max(-menuWidth, Math.min(0f, offset)));
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                SwipeViewHolder holder = mCandidate;
                mDragging = false;
                mCandidate = null;
                if (holder.itemView.getTranslationX() < -menuWidth / 2) {
                    mOpened = holder;
                    slide(holder, -menuWidth);
                } else {
                    if (mOpened == holder) {
                        mOpened = null;
                    }
                    slide(holder, 0f);
                }
            }
        } else if (mTapAction != null && action == MotionEvent.ACTION_UP) {
            SwipeAction tapped = mTapAction;
            SwipeViewHolder holder = mOpened;
            mTapAction = null;
            if (holder != null && actionAt(holder, e.getX(), e.getY()) == tapped) {
                if (tapped.autoClose) {
                    closeOpened(null, false);
                }
                mCallback.onSwiped(this, holder, tapped);
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            mTapAction = null;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // A child that keeps the touch to itself ends any swipe that could start.
        if (disallowIntercept) {
            mCandidate = null;
        }
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        // A row shows up closed; a recycled one was reset when it left.
        view.setTranslationX(0f);
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        if (view.getTranslationX() == 0f || mRecyclerView == null) {
            return;
        }
        stopSliding(view);
        view.setTranslationX(0f);
        RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(view);
        if (holder == mOpened) {
            mOpened = null;
        }
        if (holder == mCandidate) {
            mCandidate = null;
            mDragging = false;
        }
        mCallback.clearView(holder);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            float offset = child.getTranslationX();
            if (offset >= 0f) {
                continue;
            }
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
            if (!(holder instanceof SwipeViewHolder)) {
                continue;
            }
            SwipeViewHolder swipeHolder = (SwipeViewHolder) holder;
            int[] widths = widths(swipeHolder);
            float left = child.getRight() - sum(widths);
            c.save();
            c.clipRect(child.getRight() + offset, child.getTop(), child.getRight(), child.getBottom());
            for (int k = 0; k < widths.length; k++) {
                drawAction(c, swipeHolder.actions.get(k), left, child.getTop(), left + widths[k], child.getBottom());
                left += widths[k];
            }
            c.restore();
        }
    }

    private void drawAction(Canvas c, SwipeAction action, float left, float top, float right, float bottom) {
        mPaint.setColor(action.backgroundColor);
        c.drawRect(left, top, right, bottom, mPaint);
        Drawable icon = action.mode == SwipeAction.MODE_TEXT ? null : action.icon;
        CharSequence text = action.mode == SwipeAction.MODE_ICON ? null : action.text;
        int iconWidth = icon == null ? 0 : icon.getIntrinsicWidth();
        int iconHeight = icon == null ? 0 : icon.getIntrinsicHeight();
        mPaint.setTextSize(action.textSize);
        float textWidth = text == null ? 0f : mPaint.measureText(text, 0, text.length());
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        float textHeight = text == null ? 0f : metrics.descent - metrics.ascent;
        float gap = icon != null && text != null ? spacing() / 2f : 0f;
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;
        float iconLeft;
        float iconTop;
        float textLeft;
        float textTop;
        if (action.drawableAboveText) {
            float height = iconHeight + gap + textHeight;
            iconLeft = cx - iconWidth / 2f;
            iconTop = cy - height / 2f;
            textLeft = cx - textWidth / 2f;
            textTop = iconTop + iconHeight + gap;
        } else {
            float width = iconWidth + gap + textWidth;
            iconLeft = cx - width / 2f;
            iconTop = cy - iconHeight / 2f;
            textLeft = iconLeft + iconWidth + gap;
            textTop = cy - textHeight / 2f;
        }
        if (icon != null) {
            icon.setBounds((int) iconLeft, (int) iconTop, (int) iconLeft + iconWidth, (int) iconTop + iconHeight);
            icon.draw(c);
        }
        if (text != null) {
            mPaint.setColor(action.textColor);
            c.drawText(text, 0, text.length(), textLeft, textTop - metrics.ascent, mPaint);
        }
    }

    /** The width of each button of [holder]'s menu, the buttons of one group at the widest one's. */
    private int[] widths(SwipeViewHolder holder) {
        List<SwipeAction> actions = holder.actions;
        int[] widths = new int[actions.size()];
        Map<Integer, Integer> widest = new HashMap<>();
        for (int i = 0; i < widths.length; i++) {
            SwipeAction action = actions.get(i);
            widths[i] = action.width > 0 ? action.width : contentWidth(action);
            Integer known = widest.get(action.group);
            widest.put(action.group, known == null ? widths[i] : Math.max(known, widths[i]));
        }
        for (int i = 0; i < widths.length; i++) {
            widths[i] = widest.get(actions.get(i).group);
        }
        return widths;
    }

    private int contentWidth(SwipeAction action) {
        Drawable icon = action.mode == SwipeAction.MODE_TEXT ? null : action.icon;
        CharSequence text = action.mode == SwipeAction.MODE_ICON ? null : action.text;
        int iconWidth = icon == null ? 0 : icon.getIntrinsicWidth();
        int textWidth = 0;
        if (text != null) {
            mPaint.setTextSize(action.textSize);
            mPaint.getTextBounds(text.toString(), 0, text.length(), mTextBounds);
            textWidth = mTextBounds.width();
        }
        int content = action.drawableAboveText ? Math.max(iconWidth, textWidth)
                : iconWidth + textWidth + (icon != null && text != null ? spacing() / 2 : 0);
        return content + 2 * spacing();
    }

    private int spacing() {
        return (int) (16 * mRecyclerView.getResources().getDisplayMetrics().density);
    }

    private static int sum(int[] values) {
        int total = 0;
        for (int value : values) {
            total += value;
        }
        return total;
    }

    private float menuWidth(SwipeViewHolder holder) {
        return sum(widths(holder));
    }

    /** The button of [holder]'s open menu under (x, y), or null. */
    private SwipeAction actionAt(SwipeViewHolder holder, float x, float y) {
        View view = holder.itemView;
        if (y < view.getTop() || y > view.getBottom() || x < view.getRight() + view.getTranslationX()
                || x > view.getRight()) {
            return null;
        }
        int[] widths = widths(holder);
        float left = view.getRight() - sum(widths);
        for (int i = 0; i < widths.length; i++) {
            if (x >= left && x <= left + widths[i]) {
                return holder.actions.get(i);
            }
            left += widths[i];
        }
        return null;
    }

    private void setOffset(SwipeViewHolder holder, float offset) {
        holder.itemView.setTranslationX(offset);
        if (mRecyclerView != null) {
            mRecyclerView.invalidate();
        }
    }

    /** Slides [holder] to [target]; a row that comes back to 0 is cleared. */
    private void slide(SwipeViewHolder holder, float target) {
        stopSliding(holder.itemView);
        ValueAnimator animator = ValueAnimator.ofFloat(holder.itemView.getTranslationX(), target);
        animator.setDuration(ANIMATION_MILLIS);
        animator.addUpdateListener(animation -> setOffset(holder, (float) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mSliding.remove(holder.itemView);
                if (target == 0f && holder != mOpened) {
                    mCallback.clearView(holder);
                }
            }
        });
        mSliding.put(holder.itemView, animator);
        animator.start();
    }

    private void stopSliding(View view) {
        ValueAnimator animator = mSliding.remove(view);
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
    }
}
