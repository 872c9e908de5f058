/*
 * Launches PickImageActivity with the caller's intent and turns its result into the chosen image's
 * path or URI string.
 */
package com.game.mail.models.pick.image

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class PickImageContract : ActivityResultContract<Intent, String?>() {

    override fun createIntent(context: Context, input: Intent): Intent {
        // Sets the class on the caller's own intent, so its extras, such as those from newIntent,
        // reach the activity.
        return input.apply { setClass(context, PickImageActivity::class.java) }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        // A cancel, a missing intent or a failed extra read all yield null.
        if (resultCode != Activity.RESULT_OK) {
            return null
        }
        intent ?: return null
        val out = try {
             intent.getStringExtra("INTENT_KEY_OUT_FILE_URI")
        } catch (e: Exception) {
            null
        }
        return out
    }
}
