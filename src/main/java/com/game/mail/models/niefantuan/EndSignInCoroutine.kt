/*
 * Finishes sign-in by sending a signed request with the ticket, device id, phone, country code and
 * verify code, then emits either the server result or a fallback response. The request runs on the
 * IO dispatcher. A 503 result opens a maintenance screen unless one is already on top. When the
 * request throws and the mapped code counts as an account error, the current account row is
 * deleted. Its game account and cached data are removed, and the session moves to the first stored
 * mail account that has an account view. Preferences, session, sync, analytics and the switch
 * event are updated in that order before a bottom dialog opens.
 */
package com.game.mail.models.niefantuan

import androidx.lifecycle.LiveDataScope
import mail.api.MailApiClient
import bus.EventBus
import com.game.mail.App
import com.game.mail.models.account.cleanAccountData
import com.game.mail.models.empty.TaskBottomActivity
import com.game.mail.models.maintain.SystemMaintainActivity
import com.game.mail.net.response.BaseResponse
import com.game.mail.net.response.CommonBean
import com.game.mail.room.MailDatabase
import com.game.mail.utils.ActivityUtils
import com.game.mail.utils.PreferenceStore
import com.game.mail.utils.MailUtils.getAppContext
import com.game.mail.utils.MailUtils.getDeviceId
import com.game.mail.utils.MailUtils.getServerTimeMillis
import com.game.mail.utils.MailUtils.md5Hex
import com.game.mail.utils.MailUtils.signTicket
import app.mail.core.AccountSession
import app.mail.core.MailSessionManager
import event.SwitchAccountEvent
import text.StringUtils
import kotlinx.coroutines.Dispatchers
import retrofit2.HttpException
import analytics.AnalyticsTracker
import service.SyncScheduler
import com.game.mail.net.applyHttpErrorCode
import kotlinx.coroutines.withContext

/**
 * 结束登录：请求服务端完成登录。
 * 若返回账号错误，则删除当前游戏账号，切换到第一个可用的本地账号，并打开账号切换窗口。
 */
internal suspend fun LiveDataScope<BaseResponse<*>>.endSignIn(
    ticket: String?,
    randStr: String?,
    viewModel: NieFanTuanViewModel,
    mobile: String?,
    countryCode: String?,
    verifyCode: String?
) {
    // The same device id goes into the md5 source and is also sent as its own parameter.
    val deviceID: String = getDeviceId()

    /** 由 ticket 与设备 ID 生成 md5 签名 */
    val md5: String?
    if (ticket == null) {
        md5 = null
    } else {
        // The suffix letter is picked by the ticket's last character code mod 3, so the same
        // ticket and device always produce the same source string. For example, code 100 gives
        // index 1, which is 'f'. A null ticket sends an empty md5. An empty ticket makes last()
        // throw, and the catch then yields "".
        val buckets = charArrayOf('n', 'f', 't')
        md5 = try {
            val source = StringBuilder().append(ticket)
                .append(buckets[ticket.last().code % 3])
                .append(deviceID)
                .toString()
            md5Hex(source)
        } catch (ignore: Exception) {
            ""
        }
    }

    // A successful request returns early from this block. The code after the catch runs only when
    // the fallback response carries an account error.
    val response: BaseResponse<*> = withContext(Dispatchers.IO) {
        val response: BaseResponse<*>

        try {
            // Server time is converted from milliseconds to whole seconds, so 12345 ms becomes 12.
            // The same value is signed and sent, so the two stay in step.
            val ts1: Long = getServerTimeMillis() / 1000
            val signV2: String = signTicket(ts1, ticket ?: "", randStr ?: "")

            val result = viewModel.repository.endSignInV2(
                md5 ?: "",
                deviceID,
                mobile ?: "",
                countryCode ?: "",
                verifyCode ?: "",
                ticket ?: "",
                randStr ?: "",
                signV2,
                ts1,
                AccountSession.getCurrentAccount().mailAccountEntity?.token ?: ""
            )

            val errorCode = result.error_code
            // The result message is passed as the maintenance time text, and the result is still
            // returned to the caller.
            if (errorCode == 503 && ActivityUtils.getTopActivity() !is SystemMaintainActivity) {
                getAppContext().startActivity(
                    TaskBottomActivity.createIntent(
                        getAppContext(),
                        isMaintain = true,
                        maintainTime = result.message ?: "",
                    )
                )
            }
            return@withContext result
        } catch (ignore: Exception) {
            val emptyCommonBean = CommonBean.emptyCommonBean
            // The fallback has no data and an empty common block. Its error code comes from
            // applyHttpErrorCode, which gets the HTTP status, or -1 for any other exception,
            // before the account-error check reads it.
            response = BaseResponse<Any?>(data = null, common = emptyCommonBean)
            val errorCode = (ignore as? HttpException)?.code() ?: -1
            applyHttpErrorCode(errorCode, response)
            if (!BaseResponse.accountError(response.error_code)) {
                return@withContext response
            }
        }

        /** 账号错误时移除当前账号 */
        val uid = AccountSession.getCurrentAccount().mailAccountEntity?.uid ?: 0L
        val accountEntity = AccountSession.getCurrentAccount().accountEntity
        val database = MailDatabase.getInstance()
        val mailDao = database.mailDao()
        val mailAccountCountByAccountId = mailDao.deleteAccountById(accountEntity.accountId)
        // When no account row was deleted, nothing else is removed and the fallback response is
        // returned.
        if (mailAccountCountByAccountId <= 0) return@withContext response

        /** gameUID 有效时删除对应的游戏账号 */
        if (accountEntity.gameUID > 0L) {
            val mailAccountEntity = mailDao.getMailAccountByUid(accountEntity.gameUID)
            if (mailAccountEntity != null) {

                /** 临时使用该账号的 secret 删除 push token，之后恢复原 secret */
                val currentSecret =
                    AccountSession.getCurrentAccount().mailAccountEntity?.secret ?: ""
                // The deleted game account's token is sent while the session carries that
                // account's secret. Any failure of the call is swallowed, so the original secret
                // is always put back.
                AccountSession.getCurrentAccount().mailAccountEntity?.secret =
                    mailAccountEntity.secret
                try {
                    MailApiClient.INSTANCE.deletePushToken(mailAccountEntity.token)
                } catch (ignore: Exception) {
                }
                AccountSession.getCurrentAccount().mailAccountEntity?.secret = currentSecret
            }

            /** 删除游戏账号 */
            mailDao.deleteMailAccount(accountEntity.gameUID)
        }

        /** 清除缓存 */
        cleanAccountData(mailDao, accountEntity.account)

        /** 遍历已有账号，切换到第一个可用账号 */
        var loadAccount = false
        // An account is skipped when its view lookup returns null or any setup step throws. The
        // first account that completes every step ends the loop.
        for (i in mailDao.getAllMailAccounts()) {
            try {
                val next = mailDao.getAccountViewByGameUid(i.uid) ?: continue
                val nextAccountEntity = next.accountEntity

                /** 设置邮箱账号 */
                PreferenceStore.put(
                    "ACCOUNT_KEY", nextAccountEntity.parentAccount, false
                )

                /** 设置游戏账号 */
                PreferenceStore.put(
                    "REAL_ACCOUNT_KEY", nextAccountEntity.account, false
                )

                /** 更新全局持有账号 */
                AccountSession.currentAccount = next

                /** 填充全局单例关联的账号数据 */
                MailSessionManager.createSession(nextAccountEntity)

                /** 切换账号后立即调度 */
                SyncScheduler.schedule(
                    App.context, 0L
                )

                /** 账号统计 */
                AnalyticsTracker.setAccount(account = nextAccountEntity.account)
                // The switch event is posted on the main dispatcher, and the loop then resumes on
                // IO.
                withContext(Dispatchers.Main) {
                    EventBus.get("SwitchAccountEvent").post(SwitchAccountEvent(next))
                }
                loadAccount = true
                break
            } catch (ignore: Exception) {
            }
        }

        /** 释放原账号，成功时清理缓存 */
        SyncScheduler.cancelSync(uid)?.let {
            AccountSession.clearCache()
        }

        /** 打开账号切换窗口 */
        val maskAccountNew = StringUtils.formatAccount(accountEntity.account)
        if (loadAccount) {
            ActivityUtils.startActivity(
                TaskBottomActivity.createIntent(
                    App.context,
                    isChangeLanguage = true,
                    account = maskAccountNew
                )
            )
        } else {

            /** 没有可切换的账号 */
            AnalyticsTracker.clearAccount()
            ActivityUtils.startActivity(
                TaskBottomActivity.createIntent(
                    App.context,
                    isReLogin = true,
                    account = maskAccountNew
                )
            )
        }
        // The fallback response, with its account-error code, is the value returned from
        // withContext.
        response
    }
    // Emission happens after withContext, on the calling context of the LiveData scope.
    emit(response)
}
