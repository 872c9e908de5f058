/*
 * Adds each successfully loaded sample id (status 0) to loadedStreams. Once the list size equals
 * soundNames.size, it submits a SoundSequenceTask to Executors2.executor. Failed loads are not
 * counted.
 */
package com.game.mail.utils

import android.media.SoundPool
import java.util.LinkedHashMap

class SoundLoadBatchListenerV2(
    val loadedStreams: java.util.ArrayList<Int>,
    val soundNames: List<String>,
    val soundIdMap: LinkedHashMap<String, Int>
): SoundPool.OnLoadCompleteListener {

    override fun onLoadComplete(soundPool: SoundPool?, sampleId: Int, status: Int) {
        if (status == 0) {
            loadedStreams.add(sampleId)
            if (loadedStreams.size == soundNames.size) {
                soundPool?.let {
                    Executors2.executor.value.submit(SoundSequenceTask(soundNames, it, soundIdMap))
                }
            }
        }
    }

}
