/*
 * Saves an account's avatar and emits one result string to the LiveData scope on each path shown:
 * empty on success, otherwise the error text. When a mailbox row exists for the address, it posts
 * either a colour alone, or it gets an upload token, uploads a local file or a PNG rendered from a
 * bundled mipmap, and then posts the resulting address. Each network call is bracketed by swapping
 * in that mailbox's secret and restoring the session's own, so calls must keep that order.
 * Addresses without a mailbox row only update local database rows.
 */
package com.game.mail.models.account

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.LiveDataScope
import com.game.mail.extension.toColorHex
import com.game.mail.net.response.BaseResponse
import com.game.mail.utils.ResUtils
import com.game.mail.utils.FileUtils
import app.mail.core.AccountSession
import app.mail.core.AppState
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.Dispatchers
import text.StringUtils
import kotlinx.coroutines.withContext

/**
 * 保存用户头像
 *
 * 1，通过账号从数据库中获取邮箱账号信息，不存在时在 IO 线程中交由 accountRegister 处理。
 * 2，如果头像路径和头像地址都为空，则只提交头像颜色。
 * 3，否则先获取上传凭证，上传本地图片文件或内置头像资源，上传成功后再提交头像地址。
 * 4，每次请求期间临时使用该邮箱账号的密钥，请求结束后恢复当前账号的密钥。
 * 最终把错误信息（成功时为空字符串）发送给 scope。
 */
suspend fun AccountViewModel.saveAccountAvatar(
    scope: LiveDataScope<String>,
    account: String,
    color: Int,
    avatarPath: String,
    avatarUri: String?,
    context: Context
) {

    val emailAccount = accountDao.getMailAccountByAddress(account)
    if (emailAccount != null) {
        // The uploaded picture the account already has, saved again unchanged: nothing to send
        if (avatarPath.isNotEmpty() && avatarPath == emailAccount.icon && avatarUri.isNullOrEmpty()) return scope.emit("")

        // Captured before any swap so it can be restored after each call; a null secret comes back
        // as an empty string, not null.
        val info =
            AccountSession.getCurrentAccount().mailAccountEntity?.secret //获取当前的保存账号信息
        if (avatarPath.isEmpty() && (avatarUri == null || avatarUri.isEmpty())) {
            val mailbox = emailAccount
            AccountSession.getCurrentAccount().mailAccountEntity?.secret = mailbox.secret
            // Sends an empty icon address with the colour as a hex string, so the server keeps
            // only the colour.
            val response = checkNet { accountCache.setUserIcon("", color.toColorHex(), mailbox.token) }
            AccountSession.getCurrentAccount().mailAccountEntity?.secret = info ?: ""
            var result = ""
            val data = response.data
            // A success code with no data still counts as a failure, and the message comes from
            // the code and the server text.
            if (response.error_code != BaseResponse.CODE_SUCCESS || data == null) {
                result = BaseResponse.getErrorCodeMessage(response.error_code, response.message)
            } else {
                updateAvatar(data.user)
            }
            scope.emit(result)
        } else {
            AccountSession.getCurrentAccount().mailAccountEntity?.secret = emailAccount.secret
            val response = checkNet { accountCache.getResourceToken(emailAccount.token) }
            AccountSession.getCurrentAccount().mailAccountEntity?.secret = info ?: ""
            var result = ""
            val data = response.data
            if (response.error_code != BaseResponse.CODE_SUCCESS || data == null) {
                result = BaseResponse.getErrorCodeMessage(response.error_code, response.message)
            } else {
                // The URI is treated as a file path; if the file does not exist, the code falls
                // through to the bundled-resource branch, which uses avatarPath even when a URI
                // was given.
                val file = avatarUri?.let { File(it) }
                val avatarName: String
                val uploadResult = if (file != null && file.exists()) {
                    // 上传本地图片文件
                    val uid = AccountSession.getCurrentAccount().mailAccountEntity?.uid?.toString()
                        ?: StringUtils.formatAccount(AccountSession.getCurrentAccount().accountEntity.account)
                    val extension = FileUtils.getFileExtension(avatarUri ?: "")
                    // Example: uid 42, extension "png" gives "mail/user_avatar/42_<millis>.png",
                    // and a path with no extension gets ".jpg". The timestamp gives each upload a
                    // distinct name.
                    avatarName = "mail/user_avatar/${uid}_${System.currentTimeMillis()}." +
                            (if (extension.isEmpty()) "jpg" else extension)
                    avatarUploader.uploadFile(file, avatarName, data.token)
                } else {
                    // 上传内置头像资源
                    val uid = AccountSession.getCurrentAccount().mailAccountEntity?.uid?.toString()
                        ?: StringUtils.formatAccount(AccountSession.getCurrentAccount().accountEntity.account)
                    avatarName = "mail/user_avatar/${uid}_${System.currentTimeMillis()}.png"
                    // avatarPath is looked up as a mipmap name. If decoding yields null, the
                    // failure text is emitted and nothing is uploaded.
                    val bitmap = BitmapFactory.decodeResource(context.resources, ResUtils.getResId(context, avatarPath, "mipmap"))
                        ?: return scope.emit(AppState.language.updateFailStr)
                    val stream = ByteArrayOutputStream()
                    // PNG ignores the quality value, so the bundled image is uploaded losslessly.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    val uploaded = avatarUploader.uploadBytes(stream.toByteArray(), avatarName, data.token)
                    try {
                        stream.close()
                    } catch (e: Exception) {
                    }
                    bitmap.recycle()
                    uploaded
                }
                // A failed upload skips setUserIcon, so the server never receives an address for
                // an object that is not there.
                if (!uploadResult.isSuccess) {
                    result = AppState.language.updateFailStr
                } else {
                    // The local file is removed once the upload succeeds, before the icon is
                    // posted, so it is gone even if setUserIcon then fails.
                    if (file != null && file.exists()) {
                        file.delete()
                    }
                    AccountSession.getCurrentAccount().mailAccountEntity?.secret = emailAccount.secret
                    val iconResponse = checkNet {
                        // The full address is the token's domain, a slash, then the object name,
                        // for example domain "d" gives "d/mail/user_avatar/42_<millis>.png". The
                        // colour is sent empty here.
                        accountCache.setUserIcon(data.fillDomain + "/" + avatarName, "", emailAccount.token)
                    }
                    AccountSession.getCurrentAccount().mailAccountEntity?.secret = info ?: ""
                    val iconData = iconResponse.data
                    if (iconResponse.error_code == BaseResponse.CODE_SUCCESS && iconData != null) {
                        updateAvatar(iconData.user)
                    } else {
                        result = BaseResponse.getErrorCodeMessage(iconResponse.error_code, iconResponse.message)
                    }
                }
            }
            scope.emit(result)
        }

    } else {
        // Runs the database writes off the caller's dispatcher and returns their result string.
        val result = withContext(Dispatchers.IO) {
            accountRegister(account, color, avatarPath)
        }
        scope.emit(result)
    }
}

/**
 * Saves the avatar of an account that has no game-mail mailbox here: only the local rows change,
 * the account's own and the contact rows of the signed-in account that show this address. Gives
 * an empty string when the account row was updated, else the failure text.
 */
private suspend fun AccountViewModel.accountRegister(account: String, color: Int, avatarPath: String): String {
    // Contact rows are updated whatever their count, and only the account row's update count
    // decides the result.
    accountDao.updateContractAvatar(avatarPath, color, account, AccountSession.savedAccount)
    // A count of zero, when no account row matches, gives the save-failed text.
    return if (accountDao.updateAccountAvatar(color, account) > 0) "" else AppState.language.getSaveFailTipStr()
}
