/*
 * Text watcher that passes false to setVisibleOrGone on its TextView each time the watched text
 * changes; the before and after callbacks are left empty.
 */
package com.game.mail.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.game.mail.extension.ViewVisibilityKt;

public final class ClearErrorWatcher implements TextWatcher {
    public final TextView textView;

    public ClearErrorWatcher(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        TextView textView2 = this.textView;
        // A null TextView is accepted at construction, and then edits do nothing.
        if (textView2 != null) {
            ViewVisibilityKt.setVisibleOrGone(textView2, false);
        }
    }
}
