package com.game.mail.viewmodel

import com.game.mail.models.login.LoginRepository

suspend fun ConfigViewModel.getStepCount() {
    val count = LoginRepository.getStepCount(accountDao)

    // postValue allows this call from a background coroutine. The local count is published before
    // the upload.
    stepCount.postValue(count)

    LoginRepository.uploadStepCount(ConfigViewModel.getApiService(this@getStepCount), this@getStepCount.accountDao)
}
