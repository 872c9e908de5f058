/*
 * Nested data classes of the common block: CommonBean holds CommonDataBean, which holds
 * UserInfoBean with the profile and the mail boxes.
 */
package com.game.mail.net.response

/**
 * The part every backend answer carries beside its data: the signed-in user's info and the server time in
 * seconds.
 */
data class CommonBean(
    val data: CommonDataBean,
    val timestamp: Long?,
) {
    companion object {
        /** Stands in the response that a caller builds itself after a failed request. */
        @JvmStatic
        val emptyCommonBean: CommonBean by lazy {
            // Built once on first access and shared afterward. Its profile is BasicInfoData's
            // defaults, with no mail boxes and a null timestamp.
            CommonBean(CommonDataBean(UserInfoBean(BasicInfoData(), emptyList())), null)
        }
    }
}

data class CommonDataBean(
    val user_info: UserInfoBean,
)

data class UserInfoBean(
    val basic_info: BasicInfoData,
    val mail_boxes: List<MailBoxData>,
)
