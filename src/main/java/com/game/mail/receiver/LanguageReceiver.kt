/*
 * Turns each received broadcast into a new LocalLanguageEvent posted on the "LocalLanguageEvent"
 * EventBus channel; the intent's contents are ignored.
 */
package com.game.mail.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import bus.EventBus
import event.LocalLanguageEvent

class LanguageReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        EventBus.get("LocalLanguageEvent").post(LocalLanguageEvent())
    }
}
