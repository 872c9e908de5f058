/*
 * Handles the permission explanation dialog: confirming requests READ_MEDIA_VIDEO again and loads
 * the videos if granted. Declining closes the activity.
 */
package com.game.mail.models.pick.video

import android.Manifest
import androidx.appcompat.app.AlertDialog
import permission.PermissionRequester

class VideoPermissionDialogHandler(private val activity: PickVideoActivity) :
    (AlertDialog, Boolean) -> Unit {

    override fun invoke(dialog: AlertDialog, isConfirmed: Boolean) {
        dialog.dismiss()
        if (isConfirmed) {
            PermissionRequester(activity).apply {
                addPermission(Manifest.permission.READ_MEDIA_VIDEO)
                request { isGranted ->
                    if (isGranted) {
                        activity.getMediaResources()
                    } else {
                        // Refusing again reopens this dialog, so the loop ends only when the user
                        // grants the permission or declines the dialog.
                        activity.confirmPermission()
                    }
                }
            }
        } else {
            activity.finish()
        }
    }
}
