/*
 * Records each sample id that loads with status 0. When the number recorded equals
 * soundNames.size, it submits a SoundSequenceTask with the pool and id map to Executors2.executor.
 * Non-zero statuses are ignored and do not count.
 */
package com.game.mail.utils

import android.media.SoundPool
import java.util.ArrayList
import java.util.LinkedHashMap

class SoundLoadBatchListener(
    val loadedStreams: ArrayList<Int>,
    val soundNames: ArrayList<String>,
    val soundIdMap: LinkedHashMap<String, Int>,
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
