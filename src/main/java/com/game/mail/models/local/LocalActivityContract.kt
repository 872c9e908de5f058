package com.game.mail.models.local

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Opens LocalActivity with no input and turns its result into an int.
 */
class LocalActivityContract : ActivityResultContract<Unit, Int>() {
    override fun createIntent(
        context: Context,
        input: Unit
    ): Intent {
        return Intent(context, LocalActivity::class.java)
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): Int {
        // Returns the "data" extra only on RESULT_OK with a non-null intent. A cancel, a null
        // intent or a missing extra all give -1.
        return if (intent != null && resultCode == Activity.RESULT_OK) {
            intent.getIntExtra("data", -1)
        } else -1
    }
}
