/*
 * Reads image rows from the device's external MediaStore, newest first, and turns each one into an
 * AttachmentItem whose path is that image's content URI string. query blocks while the provider
 * answers, and GetAllImagesEmitter calls it on the IO dispatcher.
 */
package com.game.mail.extension

import android.content.ContentResolver
import android.content.ContentUris
import android.database.Cursor
import android.provider.MediaStore
import app.model.AttachmentItem

internal class ImageQueryTask(private val contentResolver: ContentResolver) {

    fun query(): ArrayList<AttachmentItem> {
        val items = ArrayList<AttachmentItem>()
        val externalUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val cursor: Cursor? = contentResolver.query(
            externalUri,
            ImageProjection.imageProjection.value,
            SELECTION,
            null,
            SORT_ORDER
        )
        // A null cursor or a cursor with no rows leaves the returned list empty.
        if (cursor != null && cursor.moveToFirst()) {
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            val displayNameColumn = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
            val dateTaken = cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED)
            val fileSize = cursor.getColumnIndex(MediaStore.Images.Media.SIZE)
            do {
                val id = cursor.getLong(idColumn)
                val name = cursor.getString(displayNameColumn)
                val date = cursor.getLong(dateTaken)
                val size = cursor.getLong(fileSize)
                // The path is the external images URI with the row id appended, so id 42 gives
                // that URI followed by /42.
                val path = ContentUris.withAppendedId(externalUri, id).toString()
                items.add(AttachmentItem(date, size, name, path))
            } while (cursor.moveToNext())
        }
        cursor?.close()
        return items
    }

    companion object {
        private const val SELECTION = ""
        /**
         * Sorting by DATE_ADDED descending puts the most recently added image first in the list.
         */
        private const val SORT_ORDER = MediaStore.Images.Media.DATE_ADDED + " DESC"
    }
}
