/*
 * Plays a fixed list of named clips through one SoundPool, blocking the running thread for each
 * gap, and frees the pool at the end.
 */
package com.game.mail.utils

import android.media.SoundPool

/**
 * 按顺序播放已加载的提示音: each clip of soundNames in order, by its sample id in soundIds, then
 * releases the pool. SoundPool does not tell when a clip ends, so the next clip starts
 * CLIP_MILLIS after the one before. Runs on Executors2's single thread, which it holds while it
 * plays.
 */
class SoundSequenceTask(
    private val soundNames: List<String>,
    private val soundPool: SoundPool,
    private val soundIds: Map<String, Int>
) : Runnable {

    override fun run() {
        for (name in soundNames) {
            // A name with no loaded sample is skipped with no wait.
            val sampleId = soundIds[name] ?: continue
            soundPool.play(sampleId, 1f, 1f, 1, 0, 1f)
            Thread.sleep(CLIP_MILLIS)
        }
        // Runs after the last clip's wait, which is about 1800 ms after the start for three clips.
        // The pool cannot be used again after run.
        soundPool.release()
    }

    companion object {
        private const val CLIP_MILLIS = 600L
    }
}
