/*
 * Sends an invite code to the server and emits the response to a LiveData scope, reacting to two
 * kinds of outcome along the way. run builds a hash from the code, one character picked from
 * "invite" and the device id, then runs InviteCodeCheckNetBlock on the IO dispatcher. That block
 * opens a maintenance screen when the response carries error 503. When the request throws and
 * accountError accepts the resulting code, it deletes the current account, switches to the first
 * other stored account that has an account view, and opens either a switch notice or a relogin
 * screen.
 */
package com.game.mail.models.account

import androidx.lifecycle.LiveDataScope
import mail.api.MailApiClient
import bus.EventBus
import com.game.mail.App
import com.game.mail.models.empty.TaskBottomActivity
import com.game.mail.models.maintain.SystemMaintainActivity
import com.game.mail.net.response.BaseResponse
import com.game.mail.net.response.CommonBean
import com.game.mail.room.MailDatabase
import com.game.mail.room.entity.AccountView
import com.game.mail.utils.ActivityUtils
import com.game.mail.utils.MailUtils
import com.game.mail.utils.PreferenceStore
import event.SwitchAccountEvent
import kotlinx.coroutines.Dispatchers
import retrofit2.HttpException
import analytics.AnalyticsTracker
import service.SyncScheduler
import app.mail.core.AccountSession
import app.mail.core.MailSessionManager
import text.StringUtils
import kotlinx.coroutines.withContext

class SetInviteCodeBlock(val accountViewModel: AccountViewModel, val code: String) {

    suspend fun run(lld: LiveDataScope<BaseResponse<*>>) {
        val deviceId = MailUtils.getDeviceId()
        var inviteMd5 = ""
        try {
            // The index into "invite" is the code's last index modulo 6; for a five-character code
            // it is 4, which picks 't'. An empty code gives index -1, the lookup throws, and
            // inviteMd5 stays empty.
            inviteMd5 = MailUtils.md5Hex(code + "invite"[code.lastIndex % 6] + deviceId)
        } catch (_: Exception) {
        }

        // Network and database work run on the IO dispatcher; emit then runs in the
        // LiveDataScope's own context.
        val result = withContext(Dispatchers.IO) { InviteCodeCheckNetBlock(accountViewModel, code, deviceId, inviteMd5).invoke() }
        lld.emit(result)
    }

    class InviteCodeCheckNetBlock(
        val accountViewModel: AccountViewModel,
        val code: String,
        val deviceId: String,
        val inviteMd5: String,
    ) {
        /**
         * Only exceptions from requestInvite or handleResponse reach handleFailure; a normal
         * response that carries an error code is returned as is.
         */
        suspend operator fun invoke(): BaseResponse<*> {
            try {
                val baseResponse = requestInvite()
                return handleResponse(baseResponse)
            } catch (e: Exception) {
                return handleFailure(e)
            }
        }

        private suspend fun requestInvite(): BaseResponse<*> {
            val cache = accountViewModel.accountCache
            // With no mail account entity, the request is sent with an empty token.
            val token = AccountSession.getCurrentAccount().mailAccountEntity?.token ?: ""
            return cache.setInviteCode(
                code,
                deviceId,
                inviteMd5,
                token
            )
        }

        private fun handleResponse(baseResponse: BaseResponse<*>): BaseResponse<*> {
            if (baseResponse.error_code != null) {
                // On 503 the maintenance screen opens from the application context, with the
                // server message as the maintenance time, unless SystemMaintainActivity is already
                // on top, so repeated 503s do not stack screens.
                if (baseResponse.error_code == 503) {
                    if (ActivityUtils.getTopActivity() !is SystemMaintainActivity) {
                        MailUtils.getAppContext().startActivity(
                            TaskBottomActivity.createIntent(
                                MailUtils.getAppContext(),
                                isMaintain = true,
                                maintainTime = baseResponse.message ?: ""
                            )
                        )
                    }
                }
            }
            return baseResponse
        }

        private suspend fun handleFailure(e: Exception?): BaseResponse<*> {
            // Builds a synthetic response: an HTTP error keeps its status code, and any other
            // exception becomes -1.
            val baseResponse = BaseResponse<Any?>(data = null, common = CommonBean.emptyCommonBean)
            baseResponse.error_code =
                if (e is HttpException) e.code() else -1
            // Cleanup runs only when accountError accepts the code; otherwise the synthetic
            // response is returned untouched.
            if (BaseResponse.accountError(baseResponse.error_code)) {
                // uid is read before the session may be switched below, so cancelSync later
                // targets the removed account.
                val uid = AccountSession.getCurrentAccount().mailAccountEntity?.uid ?: 0L
                var isSwitch = false
                val accountEntity = AccountSession.getCurrentAccount().accountEntity
                val db = MailDatabase.getInstance().mailDao()
                val result = db.deleteAccountById(accountEntity.accountId)
                // Everything below runs only when the delete removed at least one row.
                if (result > 0) {
                    if (accountEntity.gameUID > 0) {
                        // The linked mail account is looked up by gameUID so that its push token
                        // can be deleted before its row is removed.
                        val mailAccountEntity = db.getMailAccountByUid(accountEntity.gameUID)
                        if (mailAccountEntity != null) {
                            // Use the other account's secret while removing its push token, then restore
                            var secret: String = AccountSession.getCurrentAccount().mailAccountEntity?.secret ?: ""
                            AccountSession.getCurrentAccount().mailAccountEntity?.secret =
                                mailAccountEntity.secret
                            try {
                                MailApiClient.INSTANCE.deletePushToken(mailAccountEntity.token)
                            } catch (_: Exception) {
                            }
                            AccountSession.getCurrentAccount().mailAccountEntity?.secret = secret
                        }
                        db.deleteMailAccount(accountEntity.gameUID)
                    }

                    withContext(Dispatchers.IO) { cleanAccountData(db, accountEntity.account) }

                    // Takes the first stored mail account that has an account view; an exception
                    // for one account moves the loop to the next. Preferences, session, sync,
                    // analytics and the switch event are updated in that order, and isSwitch then
                    // decides which screen follows.
                    val accountList = db.getAllMailAccounts()
                    for (mailAccountEntity in accountList) {
                        try {
                            val accountView = db.getAccountViewByGameUid(mailAccountEntity.uid)
                            if (accountView != null) {
                                val realAccount = accountView.accountEntity
                                PreferenceStore.put(
                                    "ACCOUNT_KEY",
                                    realAccount.parentAccount,
                                    false
                                )
                                PreferenceStore.put(
                                    "REAL_ACCOUNT_KEY",
                                    realAccount.account,
                                    false
                                )
                                AccountSession.currentAccount = accountView
                                MailSessionManager.createSession(realAccount)
                                SyncScheduler.schedule(App.context, 0L)
                                AnalyticsTracker.setAccount(realAccount.account)
                                // The switch event is posted on the main thread.
                                withContext(Dispatchers.Main) { SwitchAccountEventBlock(accountView).invoke() }
                                isSwitch = true
                                break
                            }
                        } catch (_: Exception) {
                        }
                    }

                    // The session cache is cleared only when cancelSync returns a non-null value.
                    SyncScheduler.cancelSync(uid)?.let {
                        AccountSession.clearCache()
                    }


                    // The removed account's name, passed through formatAccount, is shown on the
                    // next screen.
                    val maskedAccount = StringUtils.formatAccount(accountEntity.account)

                    // A successful switch opens the screen with isChangeLanguage set; with no
                    // account to switch to, the analytics account is cleared and the relogin
                    // screen opens.
                    if (isSwitch) {
                        ActivityUtils.startActivity(
                            TaskBottomActivity.createIntent(
                                App.context,
                                isChangeLanguage = true,
                                account = maskedAccount
                            )
                        )
                    } else {
                        AnalyticsTracker.clearAccount()
                        ActivityUtils.startActivity(
                            TaskBottomActivity.createIntent(
                                App.context,
                                isReLogin = true,
                                account = maskedAccount
                            )
                        )
                    }
                }
            }
            return baseResponse
        }

        /**
         * Posts a SwitchAccountEvent carrying the new account view on the bus channel named
         * "SwitchAccountEvent".
         */
        class SwitchAccountEventBlock(val v: AccountView) {
            suspend operator fun invoke() {
                EventBus.get("SwitchAccountEvent")
                    .post(SwitchAccountEvent(v))
            }
        }
    }

}
