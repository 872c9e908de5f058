package com.game.mail.models.account.detail

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * The target must be the AccountDetailActivity that launched the screen.
 */
class ResultRefresher(private val target: Any) : ActivityResultCallback<ActivityResult> {

    /**
     * Runs observeData again after the launched screen returns.
     */
    override fun onActivityResult(result: ActivityResult) {
        (target as AccountDetailActivity).observeData()
    }
}
