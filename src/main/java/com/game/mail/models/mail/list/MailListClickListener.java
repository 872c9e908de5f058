/*
 * Click listener whose onClick reads MailListFragment.DEFAULT_FILTER into a local and changes
 * nothing else.
 */
package com.game.mail.models.mail.list;

import android.view.View;

public final class MailListClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        int DEFAULT_FILTER = MailListFragment.DEFAULT_FILTER;
    }
}
