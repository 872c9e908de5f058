package com.game.mail.dialog;

import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the four LoopView wheels and their item list together. Every field is final, so this set
 * is fixed once constructed.
 */
public final class WheelColumnsHolder implements OnItemSelectedListener {
    public final LoopView firstWheel;
    public final LoopView secondWheel;
    public final LoopView thirdWheel;
    public final LoopView fourthWheel;
    public final List items;

    public WheelColumnsHolder(LoopView firstWheel,
                              LoopView secondWheel,
                              LoopView thirdWheel,
                              LoopView fourthWheel,
                              ArrayList items) {
        this.firstWheel = firstWheel;
        this.secondWheel = secondWheel;
        this.thirdWheel = thirdWheel;
        this.fourthWheel = fourthWheel;
        this.items = items;
    }

    /**
     * A wheel came to rest (first: end minute, second: start hour, third: end hour, fourth: start minute). The end
     * may not fall before the start: within the same hour, an end minute before the start minute moves one step past
     * it (end equal to start reads as "all day"); a start on the hour's last step steps back one instead.
     */
    @Override
    public void onItemSelected(int index) {
        if (firstWheel == null || secondWheel == null || thirdWheel == null || fourthWheel == null) return;
        if (secondWheel.getSelectedItem() == thirdWheel.getSelectedItem()
                && firstWheel.getSelectedItem() < fourthWheel.getSelectedItem()) {
            int start = fourthWheel.getSelectedItem();
            if (start == items.size() - 1) fourthWheel.setInitPosition(start - 1); else start++;
            firstWheel.setInitPosition(start);
        }
    }
}
