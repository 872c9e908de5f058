/*
 * Ends the picker when a video is tapped. It returns only that video, as a one-item parcelable
 * list under INTENT_KEY_OUT_VIDEO_LIST, with RESULT_OK.
 */
package com.game.mail.models.pick.video

import android.app.Activity
import android.content.Intent

class VideoItemClickFunction(private val activity: PickVideoActivity) :
    (VideoItem, Int) -> Unit {

    override fun invoke(video: VideoItem, position: Int) {
        val intent = Intent().apply {
            putParcelableArrayListExtra(
                "INTENT_KEY_OUT_VIDEO_LIST",
                arrayOf(video).toCollection(ArrayList())
            )
        }
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
