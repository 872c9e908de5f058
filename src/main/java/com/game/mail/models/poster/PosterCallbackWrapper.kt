package com.game.mail.models.poster

import android.net.Uri
import androidx.activity.result.ActivityResultCallback

/**
 * The target must be the PosterActivity that picked the file, or the cast throws
 * ClassCastException.
 */
class PosterCallbackWrapper(
    val target: Any?
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        (target as PosterActivity).addAttachment(result as Uri?)
    }
}
