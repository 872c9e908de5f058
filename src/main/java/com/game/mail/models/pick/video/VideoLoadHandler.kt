/*
 * For each non-null load result, rebuilds the folder map and folder list, then shows the
 * all-videos entry. A null value changes nothing, so the loading state stays.
 */
package com.game.mail.models.pick.video

import app.mail.core.AppState

class VideoLoadHandler(private val activity: PickVideoActivity) :
    (Pair<Map<String, List<VideoItem>>, List<VideoItem>>?) -> Unit {

    override fun invoke(data: Pair<Map<String, List<VideoItem>>, List<VideoItem>>?) {
        data?.let { (allDirectories, allVideos) ->
            activity.dismissLoading()
            // The all-videos key goes in before the real folders, so a folder with the same name
            // replaces it.
            activity.videosByFolder.clear()
            val allVideosString = AppState.language.getAllSearchStr()
            activity.videosByFolder[allVideosString] = allVideos
            activity.videosByFolder.putAll(allDirectories)
            // One entry per folder: name, cover video path, video count
            val folders = activity.videosByFolder.map { (folderName, videos) ->
                Triple(folderName, videos.firstOrNull()?.path ?: "", videos.size)
            }
            activity.directoryAdapter.value.apply {
                items.clear()
                items.addAll(folders)
                notifyDataSetChanged()
            }
            PickVideoActivity.showFolder(activity, allVideosString, allVideos)
        }
    }
}
