// Stand-in for lihang's ShadowLayout (com.lihang), a library no registry here serves: the app only holds it as a
// view type, so a FrameLayout that lays out its children does the work.
package com.lihang;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame around its children.
 */
public class ShadowLayout extends FrameLayout {
    public ShadowLayout(Context context) {
        super(context);
    }

    /**
     * Draws no shadow or corners from attrs, unlike ShadowLayout.
     */
    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
