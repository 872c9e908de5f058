package com.game.mail.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream

/**
 * Saves pictures to the gallery: Pictures/<dirName>/<fileName>, as JPEG.
 */
object BitmapSaver {

    /**
     * Writes [bitmap] to the gallery; returns its Uri, or null when the write failed. Call it off
     * the main thread.
     */
    fun saveBitmap(bitmap: Bitmap, context: Context, fileName: String, dirName: String): Uri? {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + dirName)
                }
                val resolver = context.contentResolver
                val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
                val written = resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) } ?: false
                if (written) uri else {
                    resolver.delete(uri, null, null)
                    null
                }
            } else {
                val dir = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), dirName).apply { mkdirs() }
                val file = File(dir, fileName)
                val written = FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                if (written) Uri.fromFile(file) else null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
