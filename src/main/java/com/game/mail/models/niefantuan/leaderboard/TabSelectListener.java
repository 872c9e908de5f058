/*
 * Moves the leaderboard pager to whichever tab the user selects, the counterpart of
 * PageChangeSync. Selecting the tab that is already current does nothing.
 */
package com.game.mail.models.niefantuan.leaderboard;

import com.flyco.tablayout.listener.OnTabSelectListener;

public final class TabSelectListener implements OnTabSelectListener {
    public final TotalLeaderboardFragment host;

    public TabSelectListener(TotalLeaderboardFragment totalLeaderboardFragment) {
        this.host = totalLeaderboardFragment;
    }

    @Override  // OnTabSelectListener
    public final void onTabReselect(int i) {
    }

    @Override  // OnTabSelectListener
    public final void onTabSelect(int i) {
        this.host.getBinding().viewPager.setCurrentItem(i);
    }
}
