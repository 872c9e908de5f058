package com.game.mail.models.upgrade;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyDismissListener implements DialogInterface.OnKeyListener {

    // Consumes the back key (keycode 4) so it does not close the dialog
    @Override  // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Other keys return false and keep their default handling.
        return i == 4;
    }
}
