/*
 * Writes a bitmap into the device's shared images through MediaStore and returns its content Uri.
 * Any failure, including a thrown exception, turns into null.
 */
package com.game.mail.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File

/**
 * Saves bitmaps into the shared pictures collection, where the gallery and share targets see them.
 * Callers: dialog/SaveBitmapCoroutine (share poster), models/wallet/SaveBitmapCoroutine (address QR).
 */
object BitmapSaver {

    /**
     * Writes [bitmap] as a JPEG named [fileName] into Pictures/[dir]. From Android 10 the file goes
     * through MediaStore with no permission; older versions need WRITE_EXTERNAL_STORAGE, which the
     * callers request first. Returns the content Uri, or null when nothing was written.
     */
    fun saveBitmap(bitmap: Bitmap, context: Context, fileName: String, dir: String): Uri? = try {
        val resolver = context.contentResolver
        // From Android 10 the row is inserted first with its name, type and relative folder, and
        // its bytes are streamed in afterwards; either step can fail on its own.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + dir)
            }
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)?.let { uri ->
                val written = resolver.openOutputStream(uri)?.use {
                    // Quality 100 is the highest JPEG quality. use closes the stream even when
                    // compress throws, and compress's Boolean result becomes the written flag.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                } ?: false
                // A row whose bytes could not be written is removed again, so no empty image stays.
                if (written) uri else null.also { resolver.delete(uri, null, null) }
            }
        } else {
            @Suppress("DEPRECATION")
            MediaStore.Images.Media.insertImage(resolver, bitmap, fileName, dir)?.let { Uri.parse(it) }
        }
    } catch (e: Exception) {
        null
    }
}
