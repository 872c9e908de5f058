/*
 * Takes the loaded images, given as all paths plus a folder-to-paths map, and rebuilds the
 * activity's folder map and folder list. It then shows the all-images entry.
 */
package com.game.mail.models.pick.image

import app.mail.core.AppState

class ImageLoadHandler(private val activity: PickImageActivity) :
    (kotlin.Pair<List<String>, Map<String, List<String>>>) -> Unit {

    override fun invoke(data: kotlin.Pair<List<String>, Map<String, List<String>>>) {
        activity.dismissLoading()
        // Clearing first drops the folders from an earlier load. The all-images key goes in before
        // the real folders, so a folder with the same name would replace it.
        activity.imageDirectories.clear()
        val allPicturesName = AppState.language.getAllSearchStr()
        activity.imageDirectories[allPicturesName] = data.first
        activity.imageDirectories.putAll(data.second)
        updateDirectoryAdapter(allPicturesName, data.first)
    }

    private fun updateDirectoryAdapter(
        allPicturesName: String,
        allPictures: List<String>
    ) {
        // One entry per folder: name, cover image path, image count
        val folders = activity.imageDirectories.map { (folderName, imagePaths) ->
            Triple(folderName, imagePaths.firstOrNull() ?: "", imagePaths.size)
        }
        activity.dirAdapter.apply {
            items.clear()
            items.addAll(folders)
            notifyDataSetChanged()
        }
        PickImageActivity.updateDirectoryList(activity, allPicturesName, allPictures)
    }
}
