/*
 * Handles the upload-token response for the avatar. On success it uploads either the cached avatar
 * file or, when no cache file exists, a preset mipmap image encoded as PNG, and
 * AvatarUploadListener takes over once the upload completes. On failure or a missing token it ends
 * loading and shows the error message under the nickname field.
 */
package com.game.mail.models.prepare

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.mail.core.AccountSession
import com.game.mail.extension.setVisibleOrInvisible
import com.game.mail.net.response.BaseResponse
import com.game.mail.net.response.ResourceTokenBean
import com.game.mail.utils.ResUtils
import com.game.mail.utils.FileUtils
import text.StringUtils
import upload.FileUploadSource
import upload.UploadClient
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * 获取头像上传Token回调：成功则上传头像文件，失败则显示错误提示
 */
internal class AvatarTokenCallback(
    private val avatarCacheFile: File,
    private val activity: PrepareActivity,
    private val nickName: String
) : (BaseResponse<ResourceTokenBean>) -> Unit {
    override fun invoke(response: BaseResponse<ResourceTokenBean>) {
        val tokenBean = response.data
        val success = response.error_code == BaseResponse.CODE_SUCCESS
        // Both a success code and non-null data are needed, so a success code with null data still
        // takes the error branch.
        if (success && tokenBean != null) {
            val avatarUploadListener = AvatarUploadListener(activity, tokenBean, nickName)
            // Without a cache file, the preset image named by activity.avatarImage is uploaded
            // instead.
            if (avatarCacheFile.exists()) {
                val fileSuffix = StringBuilder()
                fileSuffix.append("mail/user_avatar/")
                // The key is mail/user_avatar/ID_MILLIS.EXT, where ID is the mail uid, or the
                // formatted account when mailAccountEntity or its uid is null; for example uid 42
                // at 1000 ms with a png avatarUrl gives mail/user_avatar/42_1000.png.
                fileSuffix.append(AccountSession.getCurrentAccount().mailAccountEntity?.uid ?: StringUtils.formatAccount(AccountSession.getCurrentAccount().accountEntity.account))
                    .append('_')
                    .append(System.currentTimeMillis())
                    .append('.')
                val suffix: String = FileUtils.getFileExtension(activity.avatarUrl)
                // The extension comes from avatarUrl, not from the cache file, and an empty
                // extension becomes jpg.
                fileSuffix.append(suffix.takeIf { it.isNotEmpty() } ?: "jpg")
                val apiService: UploadClient = activity.apiService.value
                if (!UploadClient.hasInvalidArgs(fileSuffix.toString(), tokenBean.token, avatarCacheFile, avatarUploadListener)) {
                   apiService.putSource(FileUploadSource(avatarCacheFile), fileSuffix.toString(), tokenBean.token, avatarUploadListener)
                }
            } else {
                // Named ACCOUNT_MILLIS_avatar.png with no folder prefix, unlike the key in the
                // file branch.
                val avatarFileName = StringUtils.formatAccount(AccountSession.getCurrentAccount().accountEntity.account) + '_' + System.currentTimeMillis() + "_avatar.png"
                val resources = activity.resources
                val avatarBitmap = BitmapFactory.decodeResource(
                    resources,
                    ResUtils.getResId(activity, activity.avatarImage, "mipmap")
                )
                val avatarBaos = ByteArrayOutputStream()
                // PNG is lossless, so the quality value 100 has no effect on the output.
                avatarBitmap.compress(Bitmap.CompressFormat.PNG, 100, avatarBaos)
                val apiService: UploadClient = activity.apiService.value
                val avatarBytes: ByteArray = avatarBaos.toByteArray()
                if (!UploadClient.hasInvalidArgs(avatarFileName, tokenBean.token, avatarBytes, avatarUploadListener)) {
                    apiService.putBytes(avatarBytes, null, avatarFileName, tokenBean.token, avatarUploadListener)
                }
            }
        } else {
            activity.dismissLoading()
            activity.binding.tvNicknameErrorTip.text =
                BaseResponse.getErrorCodeMessage(response.error_code, response.message)
            activity.binding.tvNicknameErrorTip.setVisibleOrInvisible(true);
        }
    }
}
