/*
 * Handles the VIP address check. Loading is dismissed first. A success code submits the address
 * captured at construction; any other code shows the error text for that code and message under
 * the field.
 */
package com.game.mail.models.register.fragment

import com.game.mail.models.account.setting.SettingHelpers
import com.game.mail.net.response.BaseResponse
import com.game.mail.extension.setVisibleOrInvisible

class VipAddressResponseHandler(
    private val fragment: RegisterAccountVipFragment,
    private val address: String
) : Function1<BaseResponse<*>, Unit> {

    override fun invoke(bean: BaseResponse<*>) {
        fragment.dismissLoading()
        if (bean.error_code == BaseResponse.CODE_SUCCESS) {
            fragment.submitAddress(address)
        } else {
            fragment.binding.tvError.setVisibleOrInvisible(true)
            fragment.binding.tvError.text = BaseResponse.getErrorCodeMessage(bean.error_code, bean.message)
        }
    }
}
