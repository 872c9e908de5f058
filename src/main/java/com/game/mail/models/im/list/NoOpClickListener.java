/*
 * Click listener whose onClick ignores the click and does nothing.
 */
package com.game.mail.models.im.list;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
    }
}
