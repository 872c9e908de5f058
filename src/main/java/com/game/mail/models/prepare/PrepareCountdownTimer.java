/*
 * Runs a 60-second resend cooldown on the prepare screen. Each tick disables the resend button and
 * labels it with the localized resend text plus the seconds left. On finish the button is enabled
 * again with the plain text.
 */
package com.game.mail.models.prepare;

import android.os.CountDownTimer;

import com.game.mail.databinding.ActivityPrepareBinding;

import app.mail.core.AppState;

public final class PrepareCountdownTimer extends CountDownTimer {

    public final PrepareActivity activity;

    public PrepareCountdownTimer(PrepareActivity prepareActivity) {
        // 60,000 ms in total, ticking every 1000 ms.
        super(60000L, 1000L);
        this.activity = prepareActivity;
    }

    @Override  // android.os.CountDownTimer
    public final void onFinish() {
        this.activity.getBinding().resendButton.setEnabled(true);
        ActivityPrepareBinding binding = this.activity.getBinding();
        binding.resendButton.setText(AppState.INSTANCE.getLanguage().getReSendStr());
    }

    @Override  // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        this.activity.getBinding().resendButton.setEnabled(false);
        ActivityPrepareBinding binding = this.activity.getBinding();
        // Integer division truncates, so 42,300 ms left shows " 42".
        binding.resendButton.setText(AppState.INSTANCE.getLanguage().getReSendStr() + " " + String.valueOf(millisUntilFinished / 1000));
    }
}
