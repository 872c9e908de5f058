/*
 * Takes a photo without the caller owning an activity result. takePhoto adds a headless
 * PhotoFragment to the top activity. The fragment launches the camera into a fresh cache file when
 * it is created, and its result callback reports the Uri once and then removes the fragment. If
 * the fragment is recreated, it reports nothing.
 */
package com.game.mail.models.poster

import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.game.mail.utils.ActivityUtils
import java.io.File

/** Photos for the compose screen. */
object ImageOpHelper {

    /**
     * Opens the camera from the activity on top, which saves the photo in the app's cache; [onResult] hears the
     * photo's content Uri, or null when there is no activity or no photo was taken.
     */
    fun takePhoto(onResult: (Uri?) -> Unit) {
        val activity = ActivityUtils.getTopActivity() as? FragmentActivity
        // Committing after the state is saved would throw, so that case reports null at once.
        if (activity == null || activity.supportFragmentManager.isStateSaved) {
            onResult(null)
            return
        }
        // commitNow brings the fragment up to its host's state before returning, so onCreate, and
        // with it the camera launch, runs during this call.
        activity.supportFragmentManager.beginTransaction().add(PhotoFragment().apply { this.onResult = onResult }, TAG).commitNow()
    }

    private const val TAG = "ImageOpHelper"

    /** Opens the camera once when created, reports, and removes itself; recreated without a callback it just leaves. */
    class PhotoFragment : Fragment() {
        var onResult: ((Uri?) -> Unit)? = null
        private var photo: Uri? = null

        /**
         * Registered as a field initializer because registration must happen before the fragment
         * is created; saved is true only when the camera wrote the file.
         */
        private val camera = registerForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
            onResult?.invoke(if (saved) photo else null)
            onResult = null
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            if (onResult == null) {
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
                return
            }
            val file = File(requireContext().cacheDir, "camera/${System.currentTimeMillis()}.jpg")
            file.parentFile?.mkdirs()
            // The authority must match a FileProvider declared for this package whose paths cover
            // cacheDir/camera, or getUriForFile throws.
            photo = FileProvider.getUriForFile(requireContext(), "${requireContext().packageName}.provider", file)
            camera.launch(photo)
        }
    }
}
