/*
 * Copies an input stream into a file in 1 KB chunks and closes both streams. When a positive size
 * and a LiveData are given, it posts percent progress: 0 at start, a value after each chunk and
 * 100 after the flush.
 */
package com.game.mail.viewmodel

import androidx.lifecycle.MutableLiveData
import com.game.mail.utils.UiUtils
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

internal suspend fun saveFile(
    fileSize: Int,
    downloadProgressLiveData: MutableLiveData<Int>?,
    save: File,
    fileIn: InputStream
) {
    fileIn.use { safeIn ->
        FileOutputStream(save).use { fileOut ->
            if (fileSize > 0 && downloadProgressLiveData != null) {
                downloadProgressLiveData.postValue(0)
            }
            var current = 0
            val buffer = ByteArray(1024)
            var byteReadCount: Int
            while (safeIn.read(buffer).also { byteReadCount = it } != -1) {
                fileOut.write(buffer, 0, byteReadCount)
                current += byteReadCount
                // Checks for cancellation after each chunk; a cancelled coroutine throws here, and
                // use still closes both streams.
                currentCoroutineContext().ensureActive()
                if (fileSize > 0 && downloadProgressLiveData != null) {
                    // Progress in percent; computed in Long so large files do not overflow
                    val by = (current.toLong() * 100 / fileSize).toInt()
                    UiUtils.logDebug("${save.name}:${by}%")
                    // With 3072 of 4096 bytes read, 307200 / 4096 posts 75.
                    downloadProgressLiveData.postValue(by)
                }
            }
            fileOut.flush()
            if (fileSize > 0 && downloadProgressLiveData != null) {
                downloadProgressLiveData.postValue(100)
            }
        }
    }
}
