/*
 * A confirm dialog that requests permissions from its positive button. The abstract base holds the
 * flow, and each subclass supplies the texts and the permission list through getters. Each
 * subclass also has a newInstance that stores the grant callback in a field. The camera picker
 * asks for CAMERA, and the editor picker chooses media or storage permissions by API level.
 */
package com.game.mail.models.poster

import android.Manifest
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.mail.core.AppState
import com.game.mail.utils.UiUtils
import permission.PermissionRequester

/**
 * Says why the compose screen asks for a permission and, on confirm, asks for it: [onGranted] runs once it is
 * granted (at once where it was before); a denial shows [denied].
 */
abstract class PermissionPicker : DialogFragment() {

    var onGranted: (() -> Unit)? = null

    /**
     * Getters, not stored values, so the subclasses' texts follow the current language each time
     * the dialog is built or confirmed.
     */
    abstract val title: String
    abstract val describe: String
    abstract val denied: String
    abstract val permissions: Array<String>

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setTitle(title).setMessage(describe)
            .setPositiveButton(AppState.language.certainStr) { _, _ ->
                val onGranted = onGranted
                // requireActivity runs during the click, before the positive button closes the
                // dialog; a grant goes to the copied callback, and anything else shows the denied
                // text as a toast.
                PermissionRequester(requireActivity()).apply { addPermission(*permissions) }.request { granted ->
                    if (granted) onGranted?.invoke() else UiUtils.showToast(denied)
                }
            }
            .setNegativeButton(AppState.language.cancelStr, null).create()
}

/** The camera's: the compose screen's camera button takes a photo once it is granted. */
class OpenCameraPermissionPicker : PermissionPicker() {

    companion object {
        const val TAG = "OpenCameraPermissionPicker"

        fun newInstance(onGranted: () -> Unit) = OpenCameraPermissionPicker().apply { this.onGranted = onGranted }
    }

    override val title get() = AppState.language.cameraPermissionStr
    override val describe get() = AppState.language.cameraPermissionDescribeStr
    override val denied get() = AppState.language.cameraPermissionStr
    override val permissions get() = arrayOf(Manifest.permission.CAMERA)
}

/** The device's photos and videos (their media permissions from API 33, storage before): the file button's. */
class EditorPermissionPicker : PermissionPicker() {

    companion object {
        const val TAG = "EditorPermissionPicker"

        fun newInstance(onGranted: () -> Unit) = EditorPermissionPicker().apply { this.onGranted = onGranted }
    }

    override val title get() = AppState.language.filePermissionStr
    override val describe get() = AppState.language.filePermissionDescribeStr
    override val denied get() = AppState.language.readExternalStorageStr
    override val permissions
        get() = if (Build.VERSION.SDK_INT >= 33) arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
}
