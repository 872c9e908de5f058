/*
 * Forwards focus changes of a contact edit field to ContactView.handleEditFocus, together with the
 * edit text and FlexboxLayout captured at construction, so the contact view decides how to react.
 */
package com.game.mail.widget;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.flexbox.FlexboxLayout;

public final class ContactFocusListener implements View.OnFocusChangeListener {
    public final ContactView contactView;
    public final AppCompatEditText editText;
    public final FlexboxLayout flexboxLayout;

    public ContactFocusListener(AppCompatEditText editText, ContactView contactView, FlexboxLayout flexboxLayout) {
        this.contactView = contactView;
        this.editText = editText;
        this.flexboxLayout = flexboxLayout;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        FlexboxLayout flexboxLayout = this.flexboxLayout;
        contactView.handleEditFocus(editText, flexboxLayout, hasFocus);
    }
}
