package com.game.mail.models.niefantuan.leaderboard;

import tabs.TabItem;

/**
 * Tab entry that only supplies a title; show and hide do nothing.
 */
public final class TabTitleCallback implements TabItem {

    public final String title;

    public TabTitleCallback(String title) {
        this.title = title;
    }

    @Override  // tabs.TabItem
    public final String getTitle() {
        return this.title;
    }

    @Override  // tabs.TabItem
    public final void onHide() {
    }

    @Override  // tabs.TabItem
    public final void onShow() {
    }
}
