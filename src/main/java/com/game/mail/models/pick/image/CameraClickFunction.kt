/*
 * Click action that asks the given activity for the camera permission and passes the outcome to
 * PermissionCallbackAdapter.
 */
package com.game.mail.models.pick.image

import android.Manifest
import permission.PermissionRequester

class CameraClickFunction(private val activity: PickImageActivity) : () -> Unit {

    override fun invoke() {
        PermissionRequester(activity).apply {
            addPermission(Manifest.permission.CAMERA)
            request(PermissionCallbackAdapter(activity))
        }
    }
}
