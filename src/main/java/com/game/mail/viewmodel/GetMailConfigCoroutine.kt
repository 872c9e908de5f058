/*
 * Runs checkNet on the IO dispatcher and applies its result. The invitationModel preference is
 * always written, and it is false when the call failed or any field on the config path is null.
 * Only a successful response with config, while isSyncing is false, sets isSyncing, stores
 * payments and posts a version-check event on the main thread. Later calls skip that step while
 * isSyncing stays true.
 */
package com.game.mail.viewmodel

import bus.EventBus
import com.game.mail.net.response.BaseResponse
import com.game.mail.utils.PreferenceStore
import com.game.mail.utils.UiUtils
import event.CheckVersionEventMessage
import kotlinx.coroutines.Dispatchers
import app.mail.core.AccountSession
import kotlinx.coroutines.withContext

suspend fun ConfigViewModel.getMailConfig() {
    val response = withContext(Dispatchers.IO) {
        checkNet()
    }

    val mailConfig = response.data

    val isModelSwitchOpen = mailConfig?.packageData?.android?.model_switch == true
    PreferenceStore.put("invitationModel", isModelSwitchOpen)

    if (response.error_code == BaseResponse.CODE_SUCCESS
        && mailConfig != null
        && !AccountSession.isSyncing
    ) {
        AccountSession.isSyncing = true
        AccountSession.payments = mailConfig.payment

        UiUtils.runOnMainThread {
            EventBus.get("CheckVersionEvent")
                .post(CheckVersionEventMessage(mailConfig.packageData.android))
        }
    }
}
