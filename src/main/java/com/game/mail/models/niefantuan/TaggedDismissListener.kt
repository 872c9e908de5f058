package com.game.mail.models.niefantuan

import android.content.DialogInterface
import com.game.mail.utils.PreferenceStore
import java.lang.ref.WeakReference

// kind 0: target is the fragment's notify dialog owner; otherwise target is a weak reference to release
class TaggedDismissListener(private val target: Any, private val kind: Int) :
    DialogInterface.OnDismissListener {
    /**
     * target is cast by kind without a check, so a mismatched pair throws ClassCastException on
     * dismiss.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        when (kind) {
            0 -> {
                with(target as NieFanTuanFragment) {
                    dialogStates[2] = DialogState.DISMISS
                    // Records the time the notify dialog was last closed, in epoch milliseconds.
                    PreferenceStore.put(
                        "NIE_FAN_TUAN_NOTIFY_TIME", System.currentTimeMillis()
                    )
                }
            }

            else -> {
                (target as WeakReference<*>).clear()
            }
        }
    }
}
