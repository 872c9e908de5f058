/*
 * A View whose look is configured through a ShapeAttributes object. The constructor reads colors,
 * stroke, gradient, corner radii and the shape kind from the ShapeView styleable into a new
 * ShapeAttributes. It stores that object and hands it to ShapeHelper.apply. The setters afterwards
 * only write into that same stored object, and this class calls ShapeHelper.apply nowhere else.
 */
package com.game.mail.widget.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.game.mail.R;

import shapes.ShapeAttributes;
import shapes.ShapeHelper;

public class ShapeView extends View {
    /**
     * Mutable settings object; the constructor fills it and each setter below writes into it.
     */
    public final ShapeAttributes shapeAttributes;

    public ShapeView(Context context, AttributeSet attrs) {
        // The ShapeView read below passes no default style, so it sees only XML attributes and
        // theme values, not textViewStyle.
        super(context, attrs, android.R.attr.textViewStyle);
        ShapeAttributes sh = new ShapeAttributes();
        {
            // Indices are positions in the R.styleable.ShapeView array; each getter returns its
            // given default, 0 for colors and dimensions, when the attribute is absent.
            final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.ShapeView);
            sh.solidColor = obtainStyledAttributes.getColor(22, 0);
            sh.gradientColor = obtainStyledAttributes.getColor(16, 0);
            sh.pressedSolidColor = obtainStyledAttributes.getColor(10, 0);
            sh.startColor = obtainStyledAttributes.getColor(23, 0);
            sh.centerColor = obtainStyledAttributes.getColor(3, 0);
            sh.endColor = obtainStyledAttributes.getColor(7, 0);
            sh.rippleColor = obtainStyledAttributes.getColor(17, 0);
            sh.disabledColor = obtainStyledAttributes.getColor(13, 0);
            sh.disabledStrokeColor = obtainStyledAttributes.getColor(15, 0);
            sh.checkedColor = obtainStyledAttributes.getColor(11, 0);
            sh.checkedStrokeColor = obtainStyledAttributes.getColor(8, 0);
            sh.pressedStrokeColor = obtainStyledAttributes.getColor(9, 0);
            // Orientation defaults to 1, the same code setColorOrientation uses for LEFT_RIGHT.
            sh.orientation = obtainStyledAttributes.getInt(4, 1);
            sh.strokeColor = obtainStyledAttributes.getColor(24, 0);
            sh.disabledSolidColor = obtainStyledAttributes.getColor(18, 0);
            // getDimension returns pixels, already converted from dp or sp.
            sh.strokeWidth = obtainStyledAttributes.getDimension(27, 0.0f);
            sh.strokeDashWidth = obtainStyledAttributes.getDimension(19, 0.0f);
            sh.gradientType = obtainStyledAttributes.getInt(25, 0);
            sh.cornersRadius = obtainStyledAttributes.getDimension(5, 0.0f);
            sh.topLeftRadius = obtainStyledAttributes.getDimension(29, 0.0f);
            sh.topRightRadius = obtainStyledAttributes.getDimension(30, 0.0f);
            sh.bottomLeftRadius = obtainStyledAttributes.getDimension(1, 0.0f);
            sh.bottomRightRadius = obtainStyledAttributes.getDimension(2, 0.0f);
            sh.shape = obtainStyledAttributes.getInt(21, 0);
            // the remaining attributes are read but their values are not used
            obtainStyledAttributes.getInt(12, 0);
            obtainStyledAttributes.getDimension(26, 0.0f);
            obtainStyledAttributes.getDrawable(31);
            obtainStyledAttributes.getDrawable(14);
            obtainStyledAttributes.getInt(6, 0);
            obtainStyledAttributes.getBoolean(0, false);
            obtainStyledAttributes.getBoolean(28, false);
            obtainStyledAttributes.getBoolean(20, true);
            // recycle must come after the last read, because the TypedArray may not be used once
            // recycled.
            obtainStyledAttributes.recycle();
        }
        shapeAttributes = sh;
        // Applied once, after every field above is set.
        ShapeHelper.apply(this, sh);
    }
    /**
     * Maps each of the eight GradientDrawable orientations to codes 1 to 8, for example TOP_BOTTOM
     * to 3 and TL_BR to 8; null matches no branch and keeps 1.
     */
    public void setColorOrientation(GradientDrawable.Orientation orientation) {
        int i = 1;
        if (orientation == GradientDrawable.Orientation.LEFT_RIGHT) {
            i = 1;
        } else if (orientation == GradientDrawable.Orientation.RIGHT_LEFT) {
            i = 2;
        } else if (orientation == GradientDrawable.Orientation.TOP_BOTTOM) {
            i = 3;
        } else if (orientation == GradientDrawable.Orientation.BOTTOM_TOP) {
            i = 4;
        } else if (orientation == GradientDrawable.Orientation.TR_BL) {
            i = 5;
        } else if (orientation == GradientDrawable.Orientation.BR_TL) {
            i = 6;
        } else if (orientation == GradientDrawable.Orientation.BL_TR) {
            i = 7;
        } else if (orientation == GradientDrawable.Orientation.TL_BR) {
            i = 8;
        }
        // Only the stored code changes here, as with the other setters.
        shapeAttributes.orientation = i;
    }
    /**
     * Stores one corner radius in pixels; cornersRadius is a separate field and is left untouched.
     */
    public void setBottomLeftRadius(float f) {
        shapeAttributes.bottomLeftRadius = f;
    }
    public void setBottomRightRadius(float f) {
        shapeAttributes.bottomRightRadius = f;
    }
    public void setCenterColor(int i) {
        shapeAttributes.centerColor = i;
    }
    public void setCornersRadius(float f) {
        shapeAttributes.cornersRadius = f;
    }
    public void setEndColor(int i) {
        shapeAttributes.endColor = i;
    }
    public void setPressedSolidColor(int i) {
        shapeAttributes.pressedSolidColor = i;
    }
    /**
     * Stores the shape code as given, with no range check.
     */
    public void setShape(int i) {
        shapeAttributes.shape = i;
    }
    public void setSolidColor(int i) {
        shapeAttributes.solidColor = i;
    }
    public void setStartColor(int i) {
        shapeAttributes.startColor = i;
    }
    public void setStrokeColor(int i) {
        shapeAttributes.strokeColor = i;
    }
    /**
     * Width in pixels, the same unit as the value read through getDimension.
     */
    public void setStrokeWidth(float f) {
        shapeAttributes.strokeWidth = f;
    }
    public void setTopLeftRadius(float f) {
        shapeAttributes.topLeftRadius = f;
    }
    public void setTopRightRadius(float f) {
        shapeAttributes.topRightRadius = f;
    }
}
