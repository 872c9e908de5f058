/*
 * Holds the MediaStore image columns (id, display name, date added, size), built lazily once on
 * first use.
 */
package com.game.mail.extension

import android.provider.MediaStore

object ImageProjection {

    val imageProjection: Lazy<Array<String>> = lazy {
        arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.SIZE
        )
    }
}
