// Stand-in for the stepped seek bar the app names com.game.mail.widget.ASeekBar, a library copy the first commit
// does not hold: only the members the app calls.
package com.game.mail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A seek bar of four stalls (0 to 3) that tells its listener the stall the user moves it to.
 */
public class ASeekBar extends SeekBar {
    private OnASeekBarListener mListener;

    /** Told the stall the user chose. */
    public interface OnASeekBarListener {
        void SeekBarChange(int stall);
    }

    public ASeekBar(Context context) {
        this(context, null);
    }

    public ASeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(3);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && mListener != null) {
                    mListener.SeekBarChange(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Only the stall the bar moves to is told, not the touch around it.
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Each stall was told as the bar reached it.
            }
        });
    }

    public void setOnASeekBarListener(OnASeekBarListener listener) {
        mListener = listener;
    }

    /** Shows [stall] as the current one without telling the listener. */
    public void setStall(int stall) {
        setProgress(stall);
    }
}
