/*
 * Counts down a timed session and refreshes the host fragment's binding once a second. Each tick
 * shows a countdown, sets a progress bar to elapsed seconds and shows an amount built with
 * BigDecimal from elapsed time, an hourly rate and a base amount. It also disables the action
 * image and loads the in-progress GIF through Glide. On finish the image is re-enabled, the bar is
 * set to its max, the amount is taken at the full totalMillis and the other GIF is loaded. Elapsed
 * time is measured against totalMillis, not the countdown length.
 */
package com.game.mail.models.niefantuan;

import android.os.CountDownTimer;

import com.bumptech.glide.Glide;
import com.game.mail.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

import text.StringUtils;

public final class NieFanTuanTimer extends CountDownTimer {

    public final NieFanTuanFragment host;

    public final BigDecimal ratePerHour;

    public final BigDecimal baseAmount;
    /**
     * Full session length in ms. Elapsed time is totalMillis minus the time left, so a timer
     * started with less than totalMillis remaining still counts the earlier part.
     */
    public final long totalMillis;

    public NieFanTuanTimer(long millisInFuture, NieFanTuanFragment fragment, long totalMillis, BigDecimal ratePerHour, BigDecimal baseAmount) {
        // Ticks every 1000 ms, which matches the one-second steps of the progress bar.
        super(millisInFuture, 1000L);
        this.host = fragment;
        this.totalMillis = totalMillis;
        this.ratePerHour = ratePerHour;
        this.baseAmount = baseAmount;
    }

    @Override  // android.os.CountDownTimer
    public final void onFinish() {
        this.host.getBinding().actionImage.setEnabled(true);
        this.host.getBinding().countdownText.setText("00:00:00");
        this.host.getBinding().progressBar.setProgress(this.host.getBinding().progressBar.getMax());
        // Amount = elapsed hours * hourly rate + base amount
        this.host.getBinding().amountText.setText(String.valueOf(new BigDecimal(this.totalMillis * 1.0d).divide(new BigDecimal(3600000L), 5, RoundingMode.HALF_UP).multiply(this.ratePerHour).add(this.baseAmount).setScale(5, RoundingMode.HALF_UP).doubleValue()));
        Glide.with(this.host).asGif().load(R.drawable.icon_nie).into(this.host.getBinding().actionImage);
    }

    @Override  // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        long millisPerSecond = 1000;
        // Example: 3,725,500 ms left gives 3725 s, which is 1 hour with 125 s left over, so 2
        // minutes and 5 seconds. Each part goes through StringUtils.formatTimeUnit.
        long secondsLeft = millisUntilFinished / millisPerSecond;
        long secondsInHour = secondsLeft % ((long) 3600);
        this.host.getBinding().countdownText.setText(StringUtils.formatTimeUnit(String.valueOf(secondsLeft / 3600)) + ":" + StringUtils.formatTimeUnit(String.valueOf(secondsInHour / ((long) 60))) + ":" + StringUtils.formatTimeUnit(String.valueOf(secondsInHour % ((long) 60))));
        // Progress is elapsed whole seconds, e.g. totalMillis 10,000 with 4,000 left gives 6.
        this.host.getBinding().progressBar.setProgress((int) ((this.totalMillis - millisUntilFinished) / millisPerSecond));
        // Example: 1,800,000 ms elapsed / 3,600,000 gives 0.50000 h; at rate 2 with base 0.5 that
        // is 1.50000, shown as the double 1.5.
        this.host.getBinding().amountText.setText(String.valueOf(new BigDecimal((this.totalMillis - millisUntilFinished) * 1.0d).divide(new BigDecimal(3600000L), 5, RoundingMode.HALF_UP).multiply(this.ratePerHour).add(this.baseAmount).setScale(5, RoundingMode.HALF_UP).doubleValue()));
        this.host.getBinding().actionImage.setEnabled(false);
        Glide.with(this.host).asGif().load(R.drawable.icon_nie_ing).into(this.host.getBinding().actionImage);
    }
}
