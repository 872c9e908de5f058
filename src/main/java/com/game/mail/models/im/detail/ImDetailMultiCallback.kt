/*
 * Runs after a permission request. When camera access is granted, it creates a timestamped JPEG
 * file, turns it into a content URI through the app's FileProvider authority and launches the
 * camera with that URI.
 */
package com.game.mail.models.im.detail

import android.Manifest
import android.os.Environment
import androidx.core.content.FileProvider
import java.io.File

/**
 * Result of the camera permission: once granted, the camera writes a new photo into the app's
 * pictures folder, shared through the app's FileProvider; [ImCameraResultCallback] attaches it.
 */
class ImDetailMultiCallback(private val activity: ImDetailActivity) : (Map<String, Boolean>) -> Unit {
    override fun invoke(permissions: Map<String, Boolean>) {
        // A denied entry and a missing entry both count as not granted.
        if (permissions[Manifest.permission.CAMERA] != true) return
        // Falls back to internal storage when external storage is unavailable.
        val dir = activity.getExternalFilesDir(Environment.DIRECTORY_DCIM) ?: activity.filesDir
        val file = File(dir, "IM_${System.currentTimeMillis()}.jpg")
        val uri = FileProvider.getUriForFile(activity, "${activity.packageName}.provider", file)
        // Stored before the launch so the camera result can find its file.
        activity.imageUri = uri
        activity.cameraLauncher.launch(uri)
    }
}
