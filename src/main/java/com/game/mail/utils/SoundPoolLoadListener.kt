package com.game.mail.utils

import android.media.SoundPool
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicInteger

class SoundPoolLoadListener(
    val soundNames: List<String>,
    val soundIds: LinkedHashMap<String, Int>
): SoundPool.OnLoadCompleteListener {

    private val loadedCount = AtomicInteger(0)

    /**
     * Status 0 is a successful load. The task is submitted once, after every sample in
     * soundNames has loaded.
     */
    override fun onLoadComplete(soundPool: SoundPool?, sampleId: Int, status: Int) {
        if (status == 0 && loadedCount.incrementAndGet() == soundNames.size) {
            soundPool?.let {
                Executors2.executor.value.submit(SoundSequenceTask(soundNames, it, soundIds))
            }
        }
    }

}
