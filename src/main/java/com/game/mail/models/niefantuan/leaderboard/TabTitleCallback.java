/*
 * Wraps a fixed string as a flyco tab entry whose title never changes. Its show and hide hooks do
 * nothing.
 */
package com.game.mail.models.niefantuan.leaderboard;

import com.flyco.tablayout.listener.CustomTabEntity;

public final class TabTitleCallback implements CustomTabEntity {

    public final String title;

    public TabTitleCallback(String title) {
        this.title = title;
    }

    @Override  // CustomTabEntity
    public final String getTabTitle() {
        return this.title;
    }

    public final void onHide() {
    }

    public final void onShow() {
    }
}
