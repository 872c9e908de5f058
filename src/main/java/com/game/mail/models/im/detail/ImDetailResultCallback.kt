/*
 * Delivers an integer activity result to the owner chosen by kind. Kind 1 writes a picked calling
 * code into PrepareActivity's area-code field.
 */
package com.game.mail.models.im.detail

import androidx.activity.result.ActivityResultCallback
import com.game.mail.models.prepare.PrepareActivity

/**
 * Shared activity-result callback: kind picks the owner's type. Kind 1: PrepareActivity gets the
 * country code picked in LocalActivity; only a positive code is shown, 86 as "+86", and -1
 * (cancelled) leaves the field as it was.
 */
class ImDetailResultCallback(private val owner: Any, private val kind: Int) : ActivityResultCallback<Int> {
    override fun onActivityResult(result: Int) {
        when (kind) {
            // Zero is skipped as well as -1; 44 shows "+44".
            1 -> if (result > 0) (owner as PrepareActivity).binding.tvAreaCode.text = "+$result"
        }
    }
}
