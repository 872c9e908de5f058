/*
 * Turns a login response into a LoginResult code, first posting a success or failure tracking
 * event to the main thread. A non-success error code or missing data yields 101, and
 * pending_status 3, 4 or 5 yields 102. Any other status except -1 and 2 yields 103 with a wait
 * time. For -1 or 2, a safe_switch of 1 yields 105 with the safe token, masked mobile and country
 * code; otherwise LoginMailCoroutine finishes the login.
 */
package com.game.mail.models.login

import app.mail.core.AccountSession
import app.mail.dao.MailDao
import com.game.mail.net.response.BaseResponse
import com.game.mail.net.response.RegisterResponse
import com.game.mail.utils.MailUtils
import com.game.mail.utils.UiUtils
import mail.api.MailApi

suspend inline fun checkLoginDataCoroutine(apiService: MailApi,
     registerBaseResponse: BaseResponse<out RegisterResponse?>,
     appDatabase: MailDao,
     account: String): LoginResult {
    // The uid comes from the session's current mail account before this login and is null when
    // that account has no mail entity; it is only used by LoginMailCoroutine.
    val lastRegisterEntity = AccountSession.getCurrentAccount().mailAccountEntity
    val uid = lastRegisterEntity?.uid
    val data = registerBaseResponse.data
    // startTime is read after the response already exists, so time_consuming covers only the work
    // inside this function, not the network call.
    val startTime = System.nanoTime()
    if (registerBaseResponse.error_code != BaseResponse.CODE_SUCCESS || data == null) {
        run {
            val consumed = "${(System.nanoTime() - startTime) / 1000000}ms"
            val param = mapOf("time_consuming" to consumed,
                "account" to account,
                "error_code" to (registerBaseResponse.error_code ?: 0),
                "error_message" to (registerBaseResponse.message ?: ""),
                "page_type" to "login")
            UiUtils.runOnMainThread(MailUtils.EventTrackTask("LOGIN_FAILURE", param))
        }
        // A missing error code becomes -1 in the result but 0 in the tracking event above.
        return LoginResult(mutableMapOf("KEY_NET_ERROR_CODE" to (registerBaseResponse.error_code
            ?: -1),
            "KEY_NET_ERROR_MESSAGE" to registerBaseResponse.message.orEmpty()),
            101)
    }
    run {
        val consumed = "${(System.nanoTime() - startTime) / 1000000}ms"
        val param = mapOf("time_consuming" to consumed,
            "account" to account,
            "pending_status" to data.pending_status,
            "page_type" to "login")
        UiUtils.runOnMainThread(MailUtils.EventTrackTask("LOGIN_SUCCESS", param))
    }
    val pendingStatus = data.pending_status
    if (pendingStatus in arrayOf(3, 4, 5)) {
        return LoginResult(mutableMapOf(),
            102)
    }
    return if (pendingStatus != -1 && pendingStatus != 2) {
        // The wait time is pending_created_at times 1000, so 120 becomes 120000.
        LoginResult(mutableMapOf("KEY_REGISTER_WAIT_TIME" to (data.pending_created_at * 1000)),
            103)
    } else {
        if (data.safe_switch == 1) {
            LoginResult(mutableMapOf("account" to account,
                "safeToken" to data.safe_token,
                "mobile" to data.mobile_hide,
                "countryCode" to data.country_code),
                105)
        } else {
            LoginMailCoroutine(apiService, registerBaseResponse, appDatabase, uid).invoke()
        }
    }
}
