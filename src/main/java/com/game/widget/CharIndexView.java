/*
 * Draws a vertical strip of the letters A to Z plus '#', one equal-height slot each, and turns
 * touches on it into letter selections. onLayout splits the padded height into 27 slots and
 * computes a centered text baseline. onDraw paints each letter at the slot center in textColor, or
 * in highlightColor for the selected slot. onTouchEvent maps the touch y to a slot through
 * getIndexAt and reports to the registered listener.
 */
package com.game.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CharIndexView extends View {
    /**
     * 27 entries; getIndexAt and onTouchEvent hard-code 27 and 26 as bounds, so changing this
     * array means updating those too.
     */
    public static final char[] INDEX_CHARS = new char[]{
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O',
            'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', '#'};
    /**
     * Pixels; overridden from XML before textPaint is set up, so later changes to this field do
     * not reach the paint.
     */
    public float textSize = 24.0F;
    public int textColor = Color.BLACK;
    public int highlightColor = Color.RED;

    public ColorDrawable highlightBackground;
    public float itemHeight;
    public TextPaint textPaint;
    /**
     * -1 means no letter is highlighted.
     */
    public int selectedIndex = -1;
    public CharIndexView.OnCharIndexChangedListener indexChangedListener;
    public float textBaseline;

    public CharIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without attrs, the field defaults stay in place.
        if (attrs != null) {
            final TypedArray array = context.obtainStyledAttributes(attrs, com.game.mail.R.styleable.CharIndexView);
            textSize = array.getDimension(2, textSize);
            textColor = array.getColor(0, textColor);
            highlightColor = array.getColor(1, highlightColor);
            array.recycle();
        }

        // Semi-transparent background shown behind the strip while a finger is down.
        highlightBackground = new ColorDrawable(Color.parseColor("#33000000"));
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public final int getIndexAt(MotionEvent event) {
        // Before the first layout itemHeight is 0, so no slot can be computed and -1 is returned.
        if (itemHeight <= 0.0F) {
            return -1;
        }
        final float y = (float) (event.getY() - (float) this.getPaddingTop());
        // Example: with itemHeight 20 and no padding, a touch at y 45 gives 2.25, truncated to 2,
        // which is 'C'; a touch below the strip is clamped to 26, which is '#'.
        int index = (int) (y / (float) itemHeight);
        if (index < 0) {
            index = 0;
        } else if (index >= 27) {
            index = 26;
        }
        return index;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Half the content width; adding the left padding gives the horizontal center, where
        // Align.CENTER places each letter.
        final float left = (this.getWidth() - this.getPaddingLeft() - this.getPaddingRight()) / 2.0F;
        float x = (float) this.getPaddingLeft() + left;
        float y = this.textBaseline + (float) this.getPaddingTop();

        // Skips drawing while there is no horizontal room or no baseline yet, as before layout.
        if (x <= 0.0F || y <= 0.0F) return;
        final int length = INDEX_CHARS.length;
        final char[] chars = CharIndexView.INDEX_CHARS;

        for (int i = 0; i < length; ++i) {
            final char indexChar = chars[i];
            final TextPaint paint = this.textPaint;

            paint.setColor(i == selectedIndex ? highlightColor : textColor);
            canvas.drawText(String.valueOf(indexChar), x, y, this.textPaint);
            // Each letter's baseline sits one slot below the previous one.
            y += itemHeight;
        }

    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
        // Full line height of the paint's font, from the top metric to the bottom metric.
        float textHeight = fontMetrics.bottom - fontMetrics.top;

        int contentHeight = this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();
        float itemHeight = (float) contentHeight / (float) CharIndexView.INDEX_CHARS.length;
        this.itemHeight = itemHeight;
        // Centers the text box in the slot: for itemHeight 20, top -11 and bottom 3, textHeight is
        // 14 and the margin is 3, so the baseline is 20 - 3 - 3 = 14 below the slot top.
        textBaseline = itemHeight - (itemHeight - textHeight) / 2.0F - fontMetrics.bottom;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int newIndex;
        // Codes match MotionEvent: 0 down, 1 up, 2 move, 3 cancel; the action is not masked, so
        // any other code goes to default.
        switch (event.getAction()) {
            case 0:
                // The highlight background stays until up or cancel.
                setBackground(highlightBackground);
                newIndex = getIndexAt(event);
                if (indexChangedListener != null) {
                    char indexChar = INDEX_CHARS[newIndex];
                    String.valueOf(indexChar);
                    // When a listener is set, onTouchChanged fires on every down, move, up and
                    // cancel, whether or not the slot changed.
                    indexChangedListener.onTouchChanged();

                }
                break;
            case 1:
            case 3:
                setBackground(null);
                if (indexChangedListener != null) {
                    indexChangedListener.onTouchChanged();
                }

                // Releasing or cancelling always deselects.
                newIndex = -1;
                break;
            case 2:
                newIndex = getIndexAt(event);
                if (this.indexChangedListener != null) {
                    final char indexChar = INDEX_CHARS[newIndex];
                    String.valueOf(indexChar);
                    indexChangedListener.onTouchChanged();
                }
                break;
            default:
                // Other actions deselect but leave the background as it is.
                newIndex = -1;
        }

        // Only a slot change redraws and reports, so dragging within one letter calls
        // onCharSelected once; a change back to -1 redraws without calling onCharSelected.
        if (newIndex != selectedIndex) {
            selectedIndex = newIndex;
            invalidate();
            if (selectedIndex != -1 && indexChangedListener != null) {
                this.indexChangedListener.onCharSelected(INDEX_CHARS[selectedIndex]);
            }

        }

        // Returning true for every event keeps the whole gesture coming to this view.
        return true;
    }

    public void setOnCharIndexChangedListener(OnCharIndexChangedListener listener) {
        this.indexChangedListener = listener;
    }

    public interface OnCharIndexChangedListener {
        void onCharSelected(char c);

        void onTouchChanged();
    }

}
