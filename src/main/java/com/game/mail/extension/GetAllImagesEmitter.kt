package com.game.mail.extension

import android.content.ContentResolver
import androidx.lifecycle.LiveDataScope
import app.model.AttachmentItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads device images once and hands the whole list to the LiveData builder in a single emit.
 */
class GetAllImagesEmitter(private val resolver: ContentResolver) {

    suspend fun emitImages(liveData: LiveDataScope<List<AttachmentItem>>) {
        // The query runs on the IO dispatcher, the result is emitted from the caller's context
        val images = withContext(Dispatchers.IO) { ImageQueryTask(resolver).query() }
        liveData.emit(images)
    }
}
