package com.game.mail.viewmodel

import com.game.mail.extension.CoroutineExtensions
import kotlinx.coroutines.Dispatchers

internal suspend fun ConfigViewModel.getStepCountLaunch() {
    // Runs loadStepCount on the IO dispatcher instead of the caller's thread.
    CoroutineExtensions.runInBackground(Dispatchers.IO) {
        loadStepCount()
    }
}
