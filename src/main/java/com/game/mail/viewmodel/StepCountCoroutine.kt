/*
 * Reads the step count from accountDao, posts it to stepCount, then runs the step upload.
 */
package com.game.mail.viewmodel

import com.game.mail.models.login.UploadStepCoroutine
import com.game.mail.models.login.getStepCoroutine

suspend fun ConfigViewModel.loadStepCount() {
    val count = getStepCoroutine(accountDao)

    stepCount.postValue(count)

    UploadStepCoroutine(apiService, accountDao)()
}
