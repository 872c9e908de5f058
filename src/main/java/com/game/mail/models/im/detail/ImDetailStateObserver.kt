/*
 * Routes a colour-change value to the owner chosen by kind, and other kinds do nothing.
 */
package com.game.mail.models.im.detail

import androidx.lifecycle.Observer
import com.game.mail.models.im.list.ImListFragment
import event.ColorChangedEvent

/**
 * Shared "ColorEvent" observer: kind picks the owner's type. Kind 1: ImListFragment reapplies its
 * theme colour, for enabled events only.
 */
class ImDetailStateObserver(private val owner: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            // A disabled event leaves the current colours as they are.
            1 -> if ((value as ColorChangedEvent).enabled) (owner as ImListFragment).applyThemeColor()
        }
    }
}
