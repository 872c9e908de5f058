// Stand-in for the swipe-menu library the app holds under package swipe (one button of a row's swipe menu), a
// library no registry here serves: only the members the app calls.
package swipe;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * One button of the menu a swiped row reveals at its right end: a coloured box with an icon and a text.
 */
public class SwipeAction {
    /** Shows only the text. */
    public static final int MODE_TEXT = 0;
    /** Shows only the icon. */
    public static final int MODE_ICON = 1;
    /** Shows the icon and the text. */
    public static final int MODE_ICON_TEXT = 2;

    /** Width in px; 0 or less fits the icon and the text. */
    public final int width;
    public final int backgroundColor;
    public final int textColor;
    /** Text size in px. */
    public final int textSize;
    public final CharSequence text;
    public final Drawable icon;
    /** Tint of the icon; 0 leaves it as drawn. */
    public final int iconColor;
    public final int mode;
    /** The icon above the text (true) or before it. */
    public final boolean drawableAboveText;
    /** Whether the row closes by itself once the button is tapped. */
    public final boolean autoClose;
    /** Buttons of one group on a row share one width, the widest one's. */
    public final int group;

    public SwipeAction(Builder builder) {
        width = builder.width;
        backgroundColor = builder.backgroundColor;
        textColor = builder.textColor;
        textSize = builder.textSize;
        text = builder.text;
        icon = builder.icon;
        iconColor = builder.iconColor;
        mode = builder.mode;
        drawableAboveText = builder.drawableAboveText;
        autoClose = builder.autoClose;
        group = builder.group;
        if (icon != null && iconColor != 0) {
            icon.setTint(iconColor);
        }
    }

    /** The settings of a button, read once by [SwipeAction]'s constructor. */
    public static class Builder {
        public int width;
        public int backgroundColor = Color.LTGRAY;
        public int textColor = Color.WHITE;
        public int textSize = 40;
        public CharSequence text;
        public Drawable icon;
        public int iconColor;
        public int mode = MODE_ICON_TEXT;
        public boolean drawableAboveText = true;
        public boolean autoClose = true;
        public int group;

        public SwipeAction build() {
            return new SwipeAction(this);
        }
    }
}
