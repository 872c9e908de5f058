/*
 * Defines the fixed envelope every network reply arrives in (an error code, a message, a typed
 * data payload and a CommonBean) and turns error codes into user-facing text. The companion maps
 * known codes to strings from AppState.language. Codes it does not know fall back to the server's
 * own message, then to a generic unknown text. accountError flags the smaller set of codes that
 * mean the login token or account can no longer be used.
 */
package com.game.mail.net.response

import app.mail.core.AppState

/**
 * 网络请求固定返回格式
 */
class BaseResponse<D>(
    var error_code: Int? =0,
    var message: String?= null,
    var data: D,
    var common: CommonBean
) {
    /**
     * Success is marked by a null code here, so a check against CODE_SUCCESS matches a missing
     * code, not the default 0 of error_code.
     */
    companion object {
        /**
         * 请求成功
         */
        val CODE_SUCCESS : Int? = null
        /**
         * Token错误
         */
        private const val CODE_TOKEN_ERROR = 401

        /**
         * 账号被注销
         */
        private const val CODE_ACCOUNT_LOGOUT = 403

        /**
         * 系统维护提示
         */
        const val CODE_SYSTEM_MAINTAIN = 503
        /**
         * 谷歌已经退款
         */
        const val CODE_GOOGLE_ORDER_ALREADY_REFUND = 702128

        /**
         * 根据错误码获取提示语
         */
        fun getErrorCodeMessage(errorCode : Int?, message: String?) : String{
            // The code is matched by equality, with the first matching branch winning. A null or
            // unlisted code reaches else, which returns the message only when it is non-empty. For
            // example, null with "timeout" gives "timeout", while 123 with "" gives iAPUnknown.
            return when (errorCode) {
                // 500 and 404 are matched as literal numbers, while 401 and 403 go through the
                // private constants shared with accountError.
                500 -> AppState.language.SEVER_ERROR
                404 -> AppState.language.SERVER_NOT_FOUND_STR
                CODE_TOKEN_ERROR -> AppState.language.TOKEN_ERROR_TIP_STR
                CODE_ACCOUNT_LOGOUT -> AppState.language.accountDeallocStr
                300000 -> AppState.language.netErrorTipStr
                // Several unrelated codes can share one localized string, as 300001 and 60111 do
                // here.
                300001, 60111 -> AppState.language.ZCNET_USERID_NOT_FOUND_STR
                300002, 60102, 300006 -> AppState.language.ZCNET_USER_EXISTS_STR
                300004 -> AppState.language.MAIL_MOBILE_EXIST_STR
                300003 -> AppState.language.MAIL_MOBILE_ALREADY_BIND_MOBILE_STR
                300005 -> AppState.language.MAIL_MOBILE_SMS_BUSY_STR
                300007 -> AppState.language.ACCOUNT_UNDER_REVIEW_STR
                300008 -> AppState.language.PASSWORD_ERROR_TIP_STR
                300013 ->  AppState.language.MAIL_MOBILE_ERROR_STR
                300015 ->  AppState.language.receiveCodeUsedStr
                300016 ->  AppState.language.RECEIVE_CODE_NOT_FOUND_STR
                300011 ->  AppState.language.WANGYIYIDUN_FAIL_TIP_STR
                //邮箱
                10400 -> AppState.language.PARAMETER_ERROR_STR
                10619 -> AppState.language.CODE_ERROR_STR
                //邮箱用户
                70205 -> AppState.language.MAIL_ACCOUNT_UNKNOWN_ERROR
                70206 -> AppState.language.MAIL_ACCOUNT_CANCELLED
                // 702129 shows the same text as 70207, yet only 70207 is treated as an account
                // error by accountError.
                70207, 702129 -> AppState.language.MAIL_ACCOUNT_NOT_EXIST
                70208 -> AppState.language.MAIL_ACCOUNT_CANCELLED_ERROR
                70209 -> AppState.language.MAIL_INVITE_CODE_EMPTY
                70210 -> AppState.language.MAIL_INVITE_NOT_EXIST
                70212 -> AppState.language.MAIL_INVITE_IP_MOBILE_LIMIT
                702123 -> AppState.language.exchangePhoneSameTipStr
                // Both codes lead to the same prompt about the mail account not having a bound
                // phone.
                70204 ,300012 -> AppState.language.mailNotBindPhoneStr
                //谷歌
                702124 -> AppState.language.MAIL_GOOGLE_PURCHASE_TOKEN_EMPTY
                300010 ,702125-> AppState.language.MAIL_GOOGLE_PAY_ORDER_EMPTY
                702126 -> AppState.language.MAIL_GOOGLE_PAY_PRODUCT_ID_EMPTY
                702127 -> AppState.language.MAIL_GOOGLE_PAY_ORDER_NOT_MATCH
                //涅盘团
                702130,702136 ->AppState.language.nieFanTuanRuningStr
                702131 ->AppState.language.nieFanTuanCompleteStr
                702132 ->AppState.language.nieFanTuanUserRangeNotExistStr
                702133 ->AppState.language.cannotUseOwnInvitationCodeSre
                702134 ->AppState.language.invitationCodeBoundStr
                702135 ->AppState.language.invitationCccountNotInvolvedStr
                702137 ->AppState.language.headerOrNameNotEmptyStr
                702138 ->AppState.language.nieFanTuanUserNotCollectStr
                702139 ->AppState.language.fanTuanNotReceiveStr
                //元宇宙
                702141 -> AppState.language.MAIL_META_USER_INVITE_IP_LIMINT_STR
                702142 -> AppState.language.MAIL_META_USER_INVITE_DEVICE_LIMINT_STR
                702143 -> AppState.language.MAIL_USER_REGISTER_IP_LIMINT_STR
                702144 -> AppState.language.MAIL_USER_UPGRADE_NEW_VERSION_STR
                702145 -> AppState.language.MAIL_USER_REGISTER_DEVICE_LIMINT_STR
                702146 -> AppState.language.MAIL_META_USER_TODAY_IP_LIMINT_STR
                702147 -> AppState.language.MAIL_META_USER_TODAY_DEVICE_LIMINT_STR
                10500 -> AppState.language.MAIL_ADDRESS_LOCKED
                702154 -> AppState.language.FAKE_PHONE_LIMINT_STR
                // 503 goes through the public constant, so callers comparing against
                // CODE_SYSTEM_MAINTAIN see the same maintenance text.
                CODE_SYSTEM_MAINTAIN -> AppState.language.systemMaintenanceStr
                300021 -> AppState.language.tencent_verifies_malicious_interception
                else -> message?.takeIf { !it.isNullOrEmpty() } ?: AppState.language.iAPUnknown
            }
        }
        /**
         * 账号发生错误
         */
        fun accountError(errorCode : Int?) : Boolean{
            // Only these six codes count as account errors: 401, 403, 70206, 70207, 300001 and
            // 60111. Other account-related codes such as 70208 or 702129 return false. A null code
            // also returns false.
            return errorCode == CODE_TOKEN_ERROR || errorCode == CODE_ACCOUNT_LOGOUT || errorCode == 70206 || errorCode == 70207 || errorCode == 300001  || errorCode == 60111;
        }
    }

}
