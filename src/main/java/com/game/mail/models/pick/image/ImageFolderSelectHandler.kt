/*
 * Shows the images of the chosen folder; a name missing from the activity's map shows an empty
 * list.
 */
package com.game.mail.models.pick.image

class ImageFolderSelectHandler(private val activity: PickImageActivity) : (String) -> Unit {

    override fun invoke(directoryName: String) {
        val images = activity.imageDirectories[directoryName] ?: emptyList()
        PickImageActivity.updateDirectoryList(activity, directoryName, images)
    }
}
