/*
 * Keeps the leaderboard tab strip in step with the pager. Whenever a page becomes selected, the
 * tab at the same index is highlighted. TabSelectListener handles the opposite direction.
 */
package com.game.mail.models.niefantuan.leaderboard;

import androidx.viewpager2.widget.ViewPager2;

public final class PageChangeSync extends ViewPager2.OnPageChangeCallback {

    public final TotalLeaderboardFragment host;

    public PageChangeSync(TotalLeaderboardFragment totalLeaderboardFragment) {
        this.host = totalLeaderboardFragment;
    }

    @Override  // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int i) {
        this.host.getBinding().tabLayout.setCurrentTab(i);
    }
}
