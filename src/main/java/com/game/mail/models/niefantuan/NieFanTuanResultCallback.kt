/*
 * Finishes one NieFanTuanFragment request: it closes the fragment's loading indicator, then either
 * refreshes the fragment's UI on a success code or shows the server's error message for that
 * error_code.
 */
package com.game.mail.models.niefantuan

import com.game.mail.models.account.setting.SettingHelpers
import com.game.mail.net.response.BaseResponse

class NieFanTuanResultCallback(private val fragment: NieFanTuanFragment) : (BaseResponse<*>) -> Unit {
    override fun invoke(resp: BaseResponse<*>) {
        // Loading is dismissed first so it closes on both success and error.
        fragment.dismissLoading()
        if (resp.error_code == BaseResponse.CODE_SUCCESS) {
            // The UI is refreshed only on success.
            fragment.refreshUi()
        } else SettingHelpers.showErrorMessage(resp, BaseResponse.Companion, resp.error_code)
    }
}
