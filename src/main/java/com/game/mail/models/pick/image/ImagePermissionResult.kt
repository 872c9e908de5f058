package com.game.mail.models.pick.image

import permission.PermissionCallback

/**
 * Result of the image permission request: granted loads the images, denied shows why they are
 * needed (as the video picker does).
 */
class ImagePermissionResult(private val activity: PickImageActivity) : PermissionCallback {
    override fun onPermissionsResult(result: ArrayList<String>, isSuccess: Boolean) {
        if (isSuccess) {
            activity.getImageResources()
        } else {
            activity.confirmPermission()
        }
    }
}
