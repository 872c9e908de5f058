package com.game.mail.models.im.detail

import androidx.activity.result.ActivityResultCallback
import com.game.mail.models.prepare.PrepareActivity

/**
 * Activity results chosen by kind. Kind 1: the country code picked in LocalActivity for
 * PrepareActivity's phone step; a positive code shows as "+86" in its area-code field, anything
 * else leaves the field as it was.
 */
class ImDetailResultCallback(private val owner: Any, private val kind: Int) : ActivityResultCallback<Int> {

    override fun onActivityResult(result: Int) {
        when (kind) {
            1 -> {
                val activity = owner as PrepareActivity
                if (result > 0) {
                    activity.binding.tvAreaCode.text = "+$result"
                }
            }
        }
    }
}
