/*
 * Holds a LinearLayout root with a MagicIndicator and a ViewPager2, set only by the constructor;
 * getRoot returns the root. There is no inflate or bind, and nothing here links the indicator to
 * the pager; that is left to the caller.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class LinearPagerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final ViewPager2 viewPager;

    public LinearPagerBinding(@NonNull LinearLayout rootLayout,
            @NonNull MagicIndicator magicIndicator, @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
