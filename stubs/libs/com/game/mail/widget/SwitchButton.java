// Stand-in for the switch the app names com.game.mail.widget.SwitchButton, a library copy the first commit does not
// hold: only the members the app calls.
package com.game.mail.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A two-state switch: a rounded track with a round thumb, green and to the right when checked. A tap toggles it
 * (the thumb slides when the effect is enabled) and tells the listener.
 */
public class SwitchButton extends View {
    private static final int COLOR_ON = Color.parseColor("#51D367");
    private static final int COLOR_OFF = Color.parseColor("#DDDDDD");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mChecked;
    private boolean mEnableEffect = true;
    /** Where the thumb is, 0 at the left (off) to 1 at the right (on). */
    private float mThumbPosition;
    private ValueAnimator mAnimator;
    private CheckedChangeListener mListener;

    /** Told each change of the checked state. */
    public interface CheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // android:checked in the layout gives the starting state
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.checked});
        mChecked = a.getBoolean(0, false);
        mThumbPosition = mChecked ? 1f : 0f;
        a.recycle();
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        moveThumb();
        if (mListener != null) {
            mListener.onCheckedChanged(this, checked);
        }
    }

    public void toggle() {
        setChecked(!mChecked);
    }

    /** Whether the thumb slides to its new side (true) or jumps there. */
    public void setEnableEffect(boolean enable) {
        mEnableEffect = enable;
    }

    public void setOnCheckedChangeListener(CheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    public boolean performClick() {
        toggle();
        return super.performClick();
    }

    private void moveThumb() {
        float target = mChecked ? 1f : 0f;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (!mEnableEffect || !isAttachedToWindow()) {
            mThumbPosition = target;
            invalidate();
            return;
        }
        mAnimator = ValueAnimator.ofFloat(mThumbPosition, target);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(animation -> {
            mThumbPosition = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = height / 2f;
        mRect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        mPaint.setColor(mThumbPosition > 0.5f ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        float cx = getPaddingLeft() + radius + (width - 2 * radius) * mThumbPosition;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, getPaddingTop() + radius, radius - 2 * getResources().getDisplayMetrics().density,
                mPaint);
    }
}
