// Stand-in for the ViewPager2 page-change callback that drives a MagicIndicator (the app reaches it as
// indicator.TabPageChangeListener and under an obfuscated name in the library's package; MagicIndicator, a library no
// registry here serves, binds only ViewPager).
package net.lucode.hackware.magicindicator;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Registered on a ViewPager2, it passes every page event on to the indicator, so the indicator follows its pager.
 */
public class TabPageChangeListener extends ViewPager2.OnPageChangeCallback {
    private final MagicIndicator mIndicator;

    public TabPageChangeListener(MagicIndicator indicator) {
        mIndicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        mIndicator.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mIndicator.onPageScrollStateChanged(state);
    }
}
