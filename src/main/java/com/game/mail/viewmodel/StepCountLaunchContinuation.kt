/*
 * Runs loadStepCount on the IO dispatcher and suspends until it completes.
 */
package com.game.mail.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ConfigViewModel.getStepCountLaunch() {
    withContext(Dispatchers.IO) {
        loadStepCount()
    }
}
