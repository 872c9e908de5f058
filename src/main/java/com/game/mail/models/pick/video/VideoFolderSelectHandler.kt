/*
 * Shows the videos of the chosen folder, or an empty grid when that name has no entry.
 */
package com.game.mail.models.pick.video

class VideoFolderSelectHandler(private val activity: PickVideoActivity) : (String) -> Unit {

    override fun invoke(directoryName: String) {
        val videos = activity.videosByFolder[directoryName] ?: emptyList()
        PickVideoActivity.showFolder(activity, directoryName, videos)
    }
}
