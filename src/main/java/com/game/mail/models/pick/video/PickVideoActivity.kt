/*
 * Screen for choosing a video. Once READ_MEDIA_VIDEO is granted, it shows a loading state,
 * observes the view model's video list and starts the load. VideoLoadHandler then fills
 * videosByFolder and the folder list. Tapping the title toggles that list; choosing a folder
 * refills the grid through showFolder, and choosing a video returns it as the result. If the
 * permission is denied, an explanation dialog appears whose handler can ask again.
 */
package com.game.mail.models.pick.video

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.mail.core.AppState
import permission.PermissionRequester
import com.game.mail.R
import com.game.mail.base.BaseBindingActivity
import com.game.mail.databinding.ActivityPickMediaBinding
import com.game.mail.extension.postOnLayout
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.models.pick.PickAlbumAdapter
import com.game.mail.models.pick.PickViewModel
import com.game.mail.models.pick.getLocalVideos
import com.game.mail.models.pick.showPermissionDialog

class PickVideoActivity : BaseBindingActivity<ActivityPickMediaBinding>() {

    companion object {
        const val REQUEST_CODE = 0
        /**
         * Hides the folder list, copies the given videos into the list the grid adapter was built
         * on, and sets the title to the folder name with the down-arrow icon.
         */
        fun showFolder(
            activity: PickVideoActivity,
            folderName: String,
            allVideos: List<VideoItem>
        ) {
            activity.binding.rvDir.setVisibleOrGone(false)
            with(activity) {
                folderAdapter.value.apply {
                    updateVideos(allVideos)
                }
            }
            activity.binding.tvTitle.text = folderName
            activity.binding.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_folder_down,
                0
            )
        }
    }

    private val maxQuantify by lazy { intent?.getIntExtra("INTENT_KEY_MAX_QUANTITY", 1) ?: 1 }
    /**
     * The grid adapter holds this same list, so change it only through updateVideos, which also
     * notifies the adapter.
     */
    val videos = arrayListOf<VideoItem>()
    val videosByFolder = hashMapOf<String, List<VideoItem>>()
    private val mVM: PickViewModel by viewModels()
    /**
     * Held as a Lazy rather than delegated, so other classes reach the adapter through value; it
     * is built on first use in initViews.
     */
    val folderAdapter = lazy {
        VideoPickAdapter(videos, VideoItemClickFunction(this))
    }
    val directoryAdapter = lazy {
        PickAlbumAdapter(VideoFolderSelectHandler(this))
    }

    override fun getLayoutId() = R.layout.activity_pick_media
    override fun initViews(savedInstanceState: Bundle?) {
        binding.ivBack.setOnClickListener { finish() }
        binding.vStatusBar.postOnLayout()
        binding.rvImage.layoutManager = GridLayoutManager(this@PickVideoActivity, 3)
        binding.rvImage.adapter = folderAdapter.value
        binding.rvDir.adapter = directoryAdapter.value
        binding.tvTitle.setOnClickListener { toggleDropDown() }
        PermissionRequester(this@PickVideoActivity).apply {
            addPermission(
                Manifest.permission.READ_MEDIA_VIDEO
            )
            request { isGranted ->
                if (isGranted) {
                    getMediaResources()
                } else {
                    confirmPermission()
                }
            }
        }
    }

    /**
     * newVideos must not be this same list, or clearing it first would leave the grid empty.
     */
    private fun VideoPickAdapter.updateVideos(newVideos: List<VideoItem>) {
        videos.clear()
        videos.addAll(newVideos)
        notifyDataSetChanged()
    }

    /**
     * Only flips visibility; unlike the back key or showFolder, it leaves the title's arrow icon
     * as it is.
     */
    private fun toggleDropDown() {
        val isOpening = binding.rvDir.visibility != View.VISIBLE
        if (isOpening) {
            binding.rvDir.setVisibleOrGone(true)
        } else {
            binding.rvDir.setVisibleOrGone(false)
        }
    }

    fun getMediaResources() {
        showLoading(false)
        // The observer is registered, tied to this activity's lifecycle, before the load starts,
        // so the result reaches VideoLoadHandler.
        mVM.videoList.observe(this@PickVideoActivity, Observer(VideoLoadHandler(this@PickVideoActivity)))
        mVM.getLocalVideos(this@PickVideoActivity)
    }

    fun confirmPermission() {
        // Skipped while the activity is going away, since no dialog can be shown on it then.
        if (isFinishing || isDestroyed) return
        showPermissionDialog(
            "\"${AppState.language.appName}\" ${AppState.language.getNeedFile()}",
            confirmAction = VideoPermissionDialogHandler(this@PickVideoActivity)
        )
    }

    override fun onBackPressed() {
        // Back first closes an open folder list and resets the arrow; only when the list is closed
        // does it leave the screen.
        if (binding.rvDir.visibility == View.VISIBLE) {
            binding.rvDir.setVisibleOrGone(false)
            binding.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_folder_down, 0)
        } else {
            super.onBackPressed()
        }
    }
}
