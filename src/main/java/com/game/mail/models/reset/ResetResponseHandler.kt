/*
 * Handles the reset request's response. On success it either finishes the host activity or looks
 * up the matching local account, deleting it if found and otherwise calling navigateAfterReset. On
 * failure it only dismisses loading. A success or error toast is shown in both cases.
 */
package com.game.mail.models.reset

import com.game.mail.net.response.BaseResponse
import com.game.mail.utils.UiUtils
import text.StringUtils
import app.mail.core.AccountSession
import app.mail.core.AppState

class ResetResponseHandler(
    private val fragment: ResetPasswordFragment
) : (BaseResponse<*>) -> Unit {

    override fun invoke(response: BaseResponse<*>) {
        val message: String
        if (response.error_code == BaseResponse.CODE_SUCCESS) {
            val isLoggedFlow =
                fragment.requireActivity().intent.getBooleanExtra("logged", false)
            val address = fragment.addressArg

            // Finishes only when the flow did not start logged in and the address differs,
            // ignoring case, from the session's account. A logged-in flow, or a reset of the
            // current account, goes on to the lookup.
            if (!isLoggedFlow &&
                !address.equals(AccountSession.currentAccount.accountEntity.account, true)
            ) {
                // 1. 未登录的账号修改密码
                fragment.dismissLoading()
                fragment.requireActivity().finish()
            } else {
                // 2. 查询对应本地账号, 有则删除, 没有直接跳转
                fragment.accountViewModel.getAccountByMailAddress(
                    StringUtils.formatAccount(address) + "@mail.example"
                ).observe(fragment.viewLifecycleOwner) { accountEntity ->
                    if (accountEntity != null) {
                        // 本地数据库存在对应的账号,删除该账号
                        fragment.accountViewModel.deleteAccountByAccountEntity(accountEntity)
                    } else {
                        // 没有对应账号, 直接跳转
                        fragment.navigateAfterReset(fragment)
                    }
                }
            }

            message = AppState.language.reSetPassWordSuccessStr
        } else {
            fragment.dismissLoading()
            // The text is built from the error code and the server message.
            message =
                BaseResponse.getErrorCodeMessage(response.error_code, response.message)
        }
        UiUtils.showToast(message)
    }
}
