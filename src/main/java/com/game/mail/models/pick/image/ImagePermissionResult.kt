/*
 * Routes PermissionCallback results into PickImageActivity. Only a full grant loads the images,
 * and any denial goes to confirmPermission. A request that never ran finishes the activity.
 */
package com.game.mail.models.pick.image

import permission.PermissionCallback

/**
 * Result of the image permission request: granted loads the images, denied shows why they are
 * needed (as the video picker does).
 */
class ImagePermissionResult(private val activity: PickImageActivity) : PermissionCallback {
    override fun onResult(permissions: ArrayList<String>, allGranted: Boolean) {
        if (allGranted) {
            activity.getImageResources()
        } else {
            activity.confirmPermission()
        }
    }

    /** The request could not be asked: the picker has nothing to show and closes. */
    override fun onCancel() {
        activity.finish()
    }
}
