// Stand-in for MagicIndicator's LinePagerIndicator (net.lucode.hackware.magicindicator), a library no registry here
// serves: only the members the app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.Arrays;
import java.util.List;

/**
 * A line at the bottom of the tab row that slides from tab to tab with the pager. Its width is the whole tab
 * ({@link #MODE_MATCH_EDGE}), the tab's text ({@link #MODE_WRAP_CONTENT}) or the set line width, centred
 * ({@link #MODE_EXACTLY}); with several colours it blends from the colour of one page to the next.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mMode = MODE_MATCH_EDGE;
    private float mYOffset;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private List<Integer> mColors;
    private List<PositionData> mPositionDataList;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private final ArgbEvaluator mEvaluator = new ArgbEvaluator();

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
        mLineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        // Any value is stored here, and span treats an unknown mode as MODE_MATCH_EDGE, whereas
        // MagicIndicator rejects a mode other than the three with an IllegalArgumentException.
        mMode = mode;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }
        if (mColors != null && !mColors.isEmpty()) {
            int from = mColors.get(Math.abs(position) % mColors.size());
            int to = mColors.get(Math.abs(position + 1) % mColors.size());
            mPaint.setColor((Integer) mEvaluator.evaluate(positionOffset, from, to));
        }
        int last = mPositionDataList.size() - 1;
        // A position past either end is clamped to the first or last tab, so the line stays under
        // the end tab. MagicIndicator instead imagines a tab one tab-width beyond that end and
        // slides toward it.
        PositionData current = mPositionDataList.get(Math.max(0, Math.min(last, position)));
        PositionData next = mPositionDataList.get(Math.max(0, Math.min(last, position + 1)));
        float[] a = span(current);
        float[] b = span(next);
        mLineRect.left = a[0] + (b[0] - a[0]) * positionOffset;
        mLineRect.right = a[1] + (b[1] - a[1]) * positionOffset;
        mLineRect.top = getHeight() - mLineHeight - mYOffset;
        mLineRect.bottom = getHeight() - mYOffset;
        invalidate();
    }

    /** Left and right end of the line under one tab, by the mode. */
    private float[] span(PositionData data) {
        switch (mMode) {
            case MODE_WRAP_CONTENT:
                return new float[]{data.contentLeft, data.contentRight};
            case MODE_EXACTLY:
                float left = data.left + (data.width() - mLineWidth) / 2;
                return new float[]{left, left + mLineWidth};
            default:
                return new float[]{data.left, data.right};
        }
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
    }
}
