package com.game.mail.utils

import android.media.SoundPool
import java.util.LinkedHashMap

class SoundPoolLoadListener(
    val soundNames: List<String>,
    val soundIds: LinkedHashMap<String, Int>
): SoundPool.OnLoadCompleteListener {

    /**
     * Status 0 is a successful load. Every success submits the task again, so it runs once per
     * loaded sample.
     */
    override fun onLoadComplete(soundPool: SoundPool?, sampleId: Int, status: Int) {
        if (status == 0) {
            soundPool?.let {
                Executors2.executor.value.submit(SoundSequenceTask(soundNames, it, soundIds))
            }
        }
    }

}
