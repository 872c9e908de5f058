/*
 * Registers an account through the account cache with a signed request, then emits the response to
 * a LiveData scope. The signature is an md5 over one letter of a fixed word plus country code,
 * device id and code. A 503 result opens the maintenance screen unless that screen is already on
 * top. An account-error code deletes the current account and its mail data. It then switches the
 * session to the first stored mail account that still has an account view, and opens a follow-up
 * screen chosen by whether that switch succeeded.
 */
package com.game.mail.models.account

import androidx.lifecycle.LiveDataScope
import mail.api.MailApiClient
import com.game.mail.App
import com.game.mail.models.empty.TaskBottomActivity
import com.game.mail.models.maintain.SystemMaintainActivity
import com.game.mail.net.response.BaseResponse
import com.game.mail.net.response.CommonBean
import com.game.mail.room.MailDatabase
import com.game.mail.utils.ActivityUtils
import com.game.mail.utils.MailUtils
import com.game.mail.utils.PreferenceStore
import event.SwitchAccountEvent
import bus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import app.mail.core.MailSessionManager
import text.StringUtils
import analytics.AnalyticsTracker
import service.SyncScheduler
import com.game.mail.net.applyHttpErrorCode
import app.mail.core.AccountSession

class RegisterInviteAccountFlow(
    private val phone: String,
    private val account: String,
    private val password: String,
    private val countryCode: String,
    private val code: String,
    private val viewModel: AccountViewModel,
    private val inviteCode: String
) {

    suspend operator fun invoke(scope: LiveDataScope<BaseResponse<*>>) {
        val mDeviceId = MailUtils.getDeviceId()
        // 由手机号、账号、密码的首字符选出签名前缀，再计算 md5
        val hashKeyString = try {
            // first() throws on an empty phone, account or password, and the catch then leaves the
            // signature empty.
            val char = phone.first().code + account.first().code + password.first().code
            val staticPart = "gamemail"
            // The index is the sum of the three character codes modulo 8, the word's length. For
            // example, codes 49+97+97=243 give 243 % 8 = 3, which picks 'e'.
            val hashKey = char % staticPart.length
            MailUtils.md5Hex(staticPart[hashKey] + countryCode + mDeviceId + code)
        } catch (e: Exception) {
            ""
        }

        // The request and any cleanup run on the IO dispatcher, and only the finished response is
        // emitted back on the caller's context.
        val responseData =
            withContext(Dispatchers.IO) {
                val instance = viewModel.accountCache

                val request = try {
                    val result = instance.registerNormal(
                        account, password, countryCode, phone, code, inviteCode,
                        mDeviceId, hashKeyString, "2"
                    )

                    val isRiskControlledAccount =
                        result.error_code != null && result.error_code == 503

                    if (isRiskControlledAccount) {
                        // The maintenance screen is skipped when it is already the top activity,
                        // so repeated 503 results do not stack it. The response message is passed
                        // as the maintenance time.
                        if (ActivityUtils.getTopActivity() !is SystemMaintainActivity) {
                            MailUtils.getAppContext().startActivity(
                                TaskBottomActivity.createIntent(
                                    MailUtils.getAppContext(),
                                    isMaintain = true,
                                    maintainTime = result.message ?: ""
                                )
                            )
                        }
                    }
                    return@withContext result
                } catch (exception: Exception) {
                    // Any failure becomes an empty response, with the HTTP status applied, or -1
                    // for non-HTTP exceptions. The account-error check below therefore always has
                    // a response to read.
                    val emptyResponse = BaseResponse<Any?>(data = null, common = CommonBean.emptyCommonBean)
                    applyHttpErrorCode(
                        if (exception is HttpException) exception.code() else -1,
                        emptyResponse
                    )
                    emptyResponse
                }

                if (BaseResponse.accountError(request.error_code)) {
                    // The old uid is read before the session can be switched, so the sync cancel
                    // below still targets the old account.
                    val oldGameUid = AccountSession.currentAccount.mailAccountEntity?.uid ?: 0L
                    var deleteCache = false

                    val oldCurrentAccount = AccountSession.currentAccount.accountEntity

                    val db = MailDatabase.getInstance().mailDao()
                    val deleteAccountCount = db.deleteAccountById(oldCurrentAccount.accountId)

                    // Cleanup, switching and navigation happen only when a row was actually
                    // deleted. Otherwise the response passes through unchanged.
                    if (deleteAccountCount > 0) {
                        // 清除账户的邮件数据
                        if (oldCurrentAccount.gameUID > 0) {
                            val oldMailAccount = db.getMailAccountByUid(oldCurrentAccount.gameUID)
                            if (oldMailAccount != null) {
                                // 临时换成旧账号的 secret 后退出 token，再恢复
                                val currentSecret = AccountSession.currentAccount.mailAccountEntity?.secret ?: ""
                                // The caller's secret is restored after the token call even when
                                // that call throws, because the exception is swallowed.
                                AccountSession.currentAccount.mailAccountEntity?.secret = oldMailAccount.secret
                                // 退出token
                                try {
                                    MailApiClient.INSTANCE.deletePushToken(oldMailAccount.token)
                                } catch (e: Exception) {
                                }
                                AccountSession.currentAccount.mailAccountEntity?.secret = currentSecret
                            }
                            db.deleteMailAccount(oldCurrentAccount.gameUID)
                        }

                        withContext(Dispatchers.IO) {
                            cleanAccountData(db, oldCurrentAccount.account)
                        }

                        // 切换到有下一个账号
                        val accounts = db.getAllMailAccounts()
                        // Accounts without a matching view are skipped. The first one whose switch
                        // completes without throwing ends the loop, and a failure partway through
                        // moves on to the next account.
                        if (accounts.isNotEmpty()) {
                            for (account in accounts) {
                                try {
                                    val finalAccount = db.getAccountViewByGameUid(account.uid) ?: continue

                                    val finalAccountEntity = finalAccount.accountEntity

                                    // Both preference keys point at the new account before the
                                    // in-memory session is replaced.
                                    PreferenceStore.put("ACCOUNT_KEY", finalAccountEntity.parentAccount, false)

                                    PreferenceStore.put("REAL_ACCOUNT_KEY", finalAccountEntity.account, false)

                                    AccountSession.currentAccount = finalAccount
                                    MailSessionManager.createSession(finalAccountEntity)

                                    SyncScheduler.schedule(
                                        App.context, 0L
                                    )

                                    AnalyticsTracker.setAccount(finalAccount.accountEntity.account)

                                    // 在主线程发送切换账号事件
                                    withContext(Dispatchers.Main) {
                                        // The switch event is posted on the main thread so that
                                        // listeners can touch UI.
                                        EventBus
                                            .get("SwitchAccountEvent")
                                            .post(SwitchAccountEvent(finalAccount))

                                    }
                                    // Records that a replacement account is now active, which
                                    // selects the follow-up screen below.
                                    deleteCache = true
                                    break
                                } catch (e: Exception) {
                                    continue
                                }
                            }
                        }

                        // The session cache is cleared only when cancelSync returns non-null for
                        // the old uid.
                        if (SyncScheduler.cancelSync(oldGameUid) != null) {
                            // 清除
                            AccountSession.clearCache()
                        }

                        val phone = StringUtils.formatAccount(oldCurrentAccount.account)
                        // 跳转
                        val intent = if (deleteCache) {
                            TaskBottomActivity.createIntent(
                                App.context,
                                isChangeLanguage = true,
                                account = phone
                            )
                        } else {
                            // With no account left to switch to, the analytics account is cleared
                            // and the re-login screen opens.
                            AnalyticsTracker.clearAccount()
                            TaskBottomActivity.createIntent(
                                App.context,
                                isReLogin = true,
                                account = phone
                            )
                        }
                        ActivityUtils.startActivity(intent)
                    }
                }

                // The original response is returned either way, so the caller still sees the
                // account error.
                request
            }

        // Emitted once, after all IO work and any account switch have finished.
        scope.emit(responseData)
    }
}
