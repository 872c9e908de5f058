/*
 * Receives the avatar upload result. On success it builds the avatar URL as the token's
 * fillDomain, a slash and the upload key, then saves it with the nickname. On failure it ends
 * loading and shows the update-failed text under the nickname field.
 */
package com.game.mail.models.prepare

import app.mail.core.AppState
import com.game.mail.extension.setVisibleOrInvisible
import com.game.mail.net.response.ResourceTokenBean
import org.json.JSONObject
import upload.UploadCompletionListener
import uploadinfo.UploadResultInfo

/**
 * 更新头像的上传结果监听器
 */
internal class AvatarUploadListener(
    val activity: PrepareActivity,
    val tokenBean: ResourceTokenBean,
    val nickName: String
) : UploadCompletionListener {
    override fun onUploadResult(key: String, responseInfo: UploadResultInfo, response: JSONObject) {
        if (responseInfo.isSuccess()) {
            val avatarUrl = tokenBean.fillDomain + "/" + key
            activity.saveUserInfo(avatarUrl, "", nickName)
        } else {
            activity.dismissLoading()
            activity.binding.tvNicknameErrorTip.text = AppState.language!!.updateFailStr
            activity.binding.tvNicknameErrorTip.setVisibleOrInvisible(true);
        }
    }
}
