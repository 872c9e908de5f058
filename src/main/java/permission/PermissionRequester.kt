/*
 * Runs a runtime permission request. addPermission fills an ordered set, and request filters it
 * down to the ones still denied. When any are left, request adds a RequestFragment to the
 * context's activity, and the fragment launches the system dialog. The fragment turns the answer
 * into the granted list, calls the callback once with either onResult or onCancel, then removes
 * itself.
 */
package permission

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Asks the user for runtime permissions: addPermission collects them, request asks for those not
 * granted yet (through a fragment without a view added to the activity) and tells the callback
 * the outcome. When all are granted already the callback hears it at once.
 */
class PermissionRequester(private val context: Context) {

    /**
     * requireContext throws if the fragment is not attached yet.
     */
    constructor(fragment: Fragment) : this(fragment.requireContext())

    /**
     * Keeps insertion order and drops duplicates, so a permission added twice is asked once.
     */
    private val permissions = LinkedHashSet<String>()

    fun addPermission(vararg permission: String) {
        permissions.addAll(permission)
    }

    fun request(callback: PermissionCallback) {
        // Taken as a snapshot, so permissions added later do not join this request. With none
        // added, missing is empty and onResult gets an empty list and true.
        val wanted = permissions.toList()
        val missing = wanted.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            callback.onResult(ArrayList(wanted), true)
            return
        }
        val activity = findActivity(context)
        // Committing after the state was saved would throw, so the request is cancelled instead.
        if (activity == null || activity.isFinishing || activity.supportFragmentManager.isStateSaved) {
            callback.onCancel()
            return
        }
        // These fields are not saved with the fragment's state, so a recreated instance has them
        // empty.
        val fragment = RequestFragment()
        fragment.wanted = wanted
        fragment.missing = missing
        fragment.callback = callback
        activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitNow()
    }

    /** onResult hears whether every permission was granted. */
    fun request(onResult: (Boolean) -> Unit) = request(object : PermissionCallback {
        override fun onResult(permissions: ArrayList<String>, allGranted: Boolean) = onResult(allGranted)

        override fun onCancel() = onResult(false)
    })

    private fun findActivity(context: Context): FragmentActivity? = when (context) {
        is FragmentActivity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }

    /** Asks once when created, reports, and removes itself; recreated without a callback it just leaves. */
    class RequestFragment : Fragment() {
        var wanted: List<String> = emptyList()
        var missing: List<String> = emptyList()
        var callback: PermissionCallback? = null

        /**
         * Permissions granted before count as granted, and one absent from result counts as
         * denied. For example, if wanted holds CAMERA and RECORD_AUDIO, missing holds RECORD_AUDIO
         * and the user refuses, granted holds CAMERA only and allGranted is false.
         */
        private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val granted = ArrayList(wanted.filter { it !in missing || result[it] == true })
            callback?.onResult(granted, granted.size == wanted.size)
            // Cleared before removal so onDestroy does not also report onCancel.
            callback = null
            // The answer may arrive after the activity saved its state, which a plain commit would
            // reject.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            if (callback == null) {
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            } else {
                launcher.launch(missing.toTypedArray())
            }
        }

        override fun onDestroy() {
            super.onDestroy()
            // A callback still set here means no answer came, for example because the activity
            // finished while the dialog was open.
            callback?.onCancel()
            callback = null
        }
    }

    private companion object {
        const val TAG = "PermissionRequester"
    }
}
