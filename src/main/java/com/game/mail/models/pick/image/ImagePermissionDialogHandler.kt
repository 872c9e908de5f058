/*
 * Handles the answer to the image permission dialog: confirming requests READ_MEDIA_IMAGES and
 * loads the images if granted. Declining the dialog or the system request closes the activity.
 */
package com.game.mail.models.pick.image

import android.Manifest
import androidx.appcompat.app.AlertDialog
import permission.PermissionRequester

class ImagePermissionDialogHandler(private val activity: PickImageActivity) :
    (AlertDialog, Boolean) -> Unit {

    override fun invoke(dialog: AlertDialog, isGranted: Boolean) {
        // The dialog is dismissed before either branch, so it is gone even when the activity
        // finishes.
        dialog.dismiss()
        if (isGranted) {
            PermissionRequester(activity).apply {
                addPermission(Manifest.permission.READ_MEDIA_IMAGES)
                request { permissionGranted ->
                    if (permissionGranted) {
                        activity.getImageResources()
                    } else {
                        activity.finish()
                    }
                }
            }
        } else {
            activity.finish()
        }
    }
}
