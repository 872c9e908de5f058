package permission

/** Hears how a PermissionRequester's request ended. */
interface PermissionCallback {

    /** permissions are the granted ones; allGranted tells whether every requested one is among them. */
    fun onResult(permissions: ArrayList<String>, allGranted: Boolean)

    /** The request could not be asked: no activity to ask from, or it went away before the answer. */
    fun onCancel()
}
