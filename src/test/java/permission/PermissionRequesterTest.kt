/*
 * Checks that PermissionRequester answers at once when everything asked for is already granted.
 * Otherwise it asks the system only for the missing permissions and reports after the user
 * answers. The callback records each result into results, and a cancel as an empty list with
 * false. The test clears results between its two requests.
 */
package permission

import android.Manifest
import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The answer to a permission request reaches the callback of the request that asked. */
@RunWith(RobolectricTestRunner::class)
class PermissionRequesterTest {

    private val results = ArrayList<Pair<List<String>, Boolean>>()
    private val callback = object : PermissionCallback {
        override fun onResult(permissions: ArrayList<String>, allGranted: Boolean) {
            results.add(permissions to allGranted)
        }

        override fun onCancel() {
            results.add(emptyList<String>() to false)
        }
    }

    @Test
    fun grantedPermissionsAnswerAtOnceAndAskedOnesAfterTheUser() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Only CAMERA is granted; RECORD_AUDIO stays denied, which the second request depends on.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)

        PermissionRequester(activity).apply { addPermission(Manifest.permission.CAMERA) }.request(callback)
        // Everything asked for is granted, so the callback has already run when request() returns,
        // without any system request.
        assertEquals(listOf(listOf(Manifest.permission.CAMERA) to true), results)

        results.clear()
        PermissionRequester(activity).apply {
            addPermission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        }.request(callback)
        val asked = shadowOf(activity).lastRequestedPermission
        // The system request holds only RECORD_AUDIO because CAMERA is already granted.
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), asked.requestedPermissions.toList())
        // Nothing is reported before the user answers.
        assertEquals(emptyList<Pair<List<String>, Boolean>>(), results)

        activity.onRequestPermissionsResult(
            asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED)
        )
        // The denial makes allGranted false, and the reported list holds CAMERA, the one
        // permission that is granted, not the denied one.
        assertEquals(listOf(listOf(Manifest.permission.CAMERA) to false), results)
    }
}
