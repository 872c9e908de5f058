package com.game.mail.models.niefantuan.leaderboard;

import tabs.OnTabSelectListener;

public final class TabSelectListener implements OnTabSelectListener {
    public final TotalLeaderboardFragment host;

    public TabSelectListener(TotalLeaderboardFragment totalLeaderboardFragment) {
        this.host = totalLeaderboardFragment;
    }

    @Override  // tabs.OnTabSelectListener
    public final void onTabReselected() {
    }

    @Override  // tabs.OnTabSelectListener
    public final void onTabSelected(int i) {
        // Pairs with PageChangeSync, which keeps the tab in step when the pager is swiped.
        this.host.getBinding().viewPager.setCurrentItem(i);
    }
}
