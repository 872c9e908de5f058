/*
 * Click listener that shows a toast with the current language's close-current-account tip text.
 */
package com.game.mail.models.account;

import android.view.View;

import com.game.mail.utils.UiUtils;

import app.mail.core.AppState;

public final class CloseAccountTipClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        UiUtils.INSTANCE.showToast(AppState.INSTANCE.getLanguage().getCloseCurrentAccountTipStr());
    }
}
