/*
 * Runs a 60-second resend cooldown for the register phone-code fragment. While ticking, the button
 * is disabled and shows the resend text with the seconds left. When time runs out, the button is
 * enabled again. The text comes from the app view model's language LiveData, which may hold no
 * value yet.
 */
package com.game.mail.models.register.fragment;

import android.os.CountDownTimer;

import com.game.mail.core.LanguageStr;
import com.game.mail.databinding.FragmentBindingPhoneCodeBinding;

public final class PhoneCodeCountdownTimer extends CountDownTimer {

    public final RegisterPhoneCodeFragment fragment;

    public PhoneCodeCountdownTimer(RegisterPhoneCodeFragment registerPhoneCodeFragment) {
        super(60000L, 1000L);
        this.fragment = registerPhoneCodeFragment;
    }

    @Override  // android.os.CountDownTimer
    public final void onFinish() {
        this.fragment.getBinding().resendButton.setEnabled(true);
        FragmentBindingPhoneCodeBinding binding = this.fragment.getBinding();
        // With no language loaded the button text is set to null.
        LanguageStr languageStrValue = this.fragment.getAppViewModel().getLanguage().getValue();
        binding.resendButton.setText(languageStrValue != null ? languageStrValue.getReSendStr() : null);
    }

    @Override  // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        this.fragment.getBinding().resendButton.setEnabled(false);
        FragmentBindingPhoneCodeBinding binding = this.fragment.getBinding();
        StringBuilder append = new StringBuilder();
        LanguageStr languageStrValue = this.fragment.getAppViewModel().getLanguage().getValue();
        // If the language value is null, StringBuilder appends the text "null", so 9,800 ms left
        // reads "null 9".
        binding.resendButton.setText(append.append(languageStrValue != null ? languageStrValue.getReSendStr() : null).append(' ').append(millisUntilFinished / 1000).toString());
    }
}
