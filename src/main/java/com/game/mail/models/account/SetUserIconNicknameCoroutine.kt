/*
 * Sends an icon, icon colour and nickname to the account service and emits the result into a
 * LiveData scope, updating the view model's avatar only on success. The request runs on the IO
 * dispatcher inside a private nested class, which turns thrown exceptions into a response carrying
 * a mapped HTTP error code. On a 503 it starts TaskBottomActivity in maintain mode, unless
 * SystemMaintainActivity is already on top. When the error code counts as an account error, it
 * deletes the current account, and any account linked by game UID, from the database and cleans
 * its data. It then switches AccountSession.currentAccount to the first remaining mail account
 * that has a view, and starts either a main-screen or a re-login intent.
 */
package com.game.mail.models.account

import androidx.lifecycle.LiveDataScope
import mail.api.MailApiClient
import analytics.AnalyticsTracker
import service.SyncScheduler
import bus.EventBus
import com.game.mail.App
import com.game.mail.models.empty.TaskBottomActivity
import com.game.mail.models.maintain.SystemMaintainActivity
import com.game.mail.net.response.BaseResponse
import com.game.mail.net.response.CommonBean
import com.game.mail.net.response.UserIconBean
import com.game.mail.room.MailDatabase
import com.game.mail.room.entity.AccountView
import com.game.mail.utils.ActivityUtils
import com.game.mail.utils.MailUtils
import com.game.mail.utils.PreferenceStore
import event.SwitchAccountEvent
import kotlinx.coroutines.Dispatchers
import app.mail.core.MailSessionManager
import com.game.mail.net.applyHttpErrorCode
import app.mail.core.AccountSession
import text.StringUtils
import kotlinx.coroutines.withContext

class SetUserIconNicknameCoroutine(
    private val viewModel: AccountViewModel,
    private val icon: String,
    private val iconColor: String,
    private val nickname: String
) {

    /**
     * Both successful and failed responses are emitted. A response built in the catch has null
     * data, so the unchecked cast never leads to an avatar update for it.
     */
    suspend fun invokeSuspend(scope: LiveDataScope<BaseResponse<*>>) {
        val baseResponse = withContext(Dispatchers.IO) {
            CheckNetAccountCoroutine(viewModel, icon, iconColor, nickname).run()
        }

        @Suppress("UNCHECKED_CAST")
        (baseResponse as BaseResponse<UserIconBean>).also { baseResponse1 ->
            baseResponse1.data?.let {
                // The avatar changes only when data is non-null and error_code equals
                // CODE_SUCCESS.
                if (baseResponse1.error_code == BaseResponse.CODE_SUCCESS) {
                    viewModel.updateAvatar(it.user)
                }
            }
        }

        scope.emit(baseResponse)
    }

    private class CheckNetAccountCoroutine(
        private val viewModel: AccountViewModel,
        private val icon: String,
        private val iconColor: String,
        private val nickname: String
    ) {

        suspend fun run(): BaseResponse<*> {
            val errorResponse = try {
                val accountService =
                    viewModel.accountCache
                // The start index is the length minus six. For "#FF12AB34", with length 9, the
                // index is 3.
                val colorHex = StringUtils.substringFrom(iconColor.length - 6, iconColor)
                // When there is no mail account entity, an empty token is sent.
                val token = AccountSession.currentAccount.mailAccountEntity?.token ?: ""
                val response = accountService.setUserIconAndNickname(icon, colorHex, nickname, token)
                when (response.error_code) {
                    503 -> {
                        val currentActivity = ActivityUtils.getTopActivity()
                        if (currentActivity !is SystemMaintainActivity) {
                            MailUtils.getAppContext().startActivity(
                                TaskBottomActivity.createIntent(
                                    MailUtils.getAppContext(),
                                    isMaintain = true,
                                    maintainTime = response.message ?: ""
                                )
                            )
                        }
                    }
                }
                // A response that arrives goes on, whatever its error_code, to the
                // account-error handling below, as do responses built in the catch.
                response
            } catch (e: Exception) {
                // Non-HTTP failures, such as I/O errors, reach applyHttpErrorCode with code -1.
                val code = if (e is retrofit2.HttpException) {
                    e.code()
                } else {
                    -1
                }
                BaseResponse<Any?>(null, null, null, CommonBean.emptyCommonBean).also {
                    applyHttpErrorCode(code, it)
                }
            }

            // This check covers both real responses and those built in the catch, so a mapped HTTP
            // code can also trigger the logout path.
            if (BaseResponse.accountError(errorResponse.error_code)) {
                val currentAccount = AccountSession.currentAccount
                // The uid is read before the switch loop can replace currentAccount, so the sync
                // cancelled later belongs to the removed account. It falls back to 0 when there is
                // no mail entity.
                val logoutUid = currentAccount.mailAccountEntity?.uid ?: 0L
                val accountEntity = currentAccount.accountEntity
                val mailDao = MailDatabase.getInstance().mailDao()

                // Cleanup runs only if the delete removed at least one row. A repeated account
                // error for an already-deleted account therefore does nothing further.
                if (mailDao.deleteAccountById(accountEntity.accountId) > 0) {
                    if (accountEntity.gameUID > 0L) {
                        val linkedMailAccount = mailDao.getMailAccountByUid(accountEntity.gameUID)

                        if (linkedMailAccount != null) {
                            // Bind the linked account's token with its own secret, then restore the current secret
                            val savedToken = AccountSession.currentAccount.mailAccountEntity?.secret ?: ""
                            // An Exception from deletePushToken is swallowed, so the saved secret
                            // is still put back afterwards.
                            AccountSession.currentAccount.mailAccountEntity?.secret = linkedMailAccount.secret
                            try {
                                MailApiClient.INSTANCE.deletePushToken(linkedMailAccount.token)
                            } catch (e: Exception) {
                            }
                            AccountSession.currentAccount.mailAccountEntity?.secret = savedToken
                        }

                        // The game UID row is deleted even when no linked mail account was found.
                        mailDao.deleteAccountById(accountEntity.gameUID)
                    }

                    val account = accountEntity.account
                    // Data cleanup runs on the IO dispatcher before remaining accounts are read,
                    // so the removed account is gone from the list.
                    withContext(Dispatchers.IO) {
                        cleanAccountData(mailDao, account)
                    }

                    val allMailAccounts = mailDao.getAllMailAccounts()
                    var switched = false
                    if (allMailAccounts.isNotEmpty()) {
                        // Accounts are tried in list order, and the first one with a view that
                        // switches without throwing wins. A missing view or an exception moves on
                        // to the next.
                        for (mailAccount in allMailAccounts) {
                            try {
                                val nextView = mailDao.getAccountViewByGameUid(mailAccount.uid)
                                if (nextView == null) continue
                                
                                val nextAccountEntity = nextView.accountEntity
                                PreferenceStore.put("ACCOUNT_KEY", nextAccountEntity.parentAccount, false)
                                PreferenceStore.put("REAL_ACCOUNT_KEY", nextAccountEntity.account, false)
                                
                                AccountSession.currentAccount = nextView
                                
                                MailSessionManager.createSession(nextAccountEntity)
                                SyncScheduler.schedule(App.context, 0L)
                                AnalyticsTracker.setAccount(nextAccountEntity.account)
                                
                                // The switch event is posted from the main thread.
                                withContext(Dispatchers.Main) {
                                    SwitchAccountEventCoroutine(nextView).run()
                                }
                                switched = true
                                break
                            } catch (e2: Exception) {
                                // ignore
                            }
                        }
                    }

                    // The session cache is cleared only when cancelSync returns a non-null value
                    // for the removed uid.
                    if (SyncScheduler.cancelSync(logoutUid) != null) {
                        AccountSession.clearCache()
                    }

                    val encodedAccount = StringUtils.formatAccount(accountEntity.account)
                    // After a switch the intent restarts the main screen. With no account left,
                    // the analytics account is cleared and the re-login page opens instead.
                    val intent = if (switched) {
                        TaskBottomActivity.createIntent(
                            App.context,
                            isChangeLanguage = true,
                            account = encodedAccount
                        )
                    } else {
                        AnalyticsTracker.clearAccount()
                        TaskBottomActivity.createIntent(
                            App.context,
                            isReLogin = true,
                            account = encodedAccount
                        )
                    }
                    // An intent is started only on this deletion path, never for ordinary errors.
                    ActivityUtils.startActivity(intent)
                }
            }
            // Whether real or synthesized, the response is returned for invokeSuspend to emit.
            return errorResponse
        }

        private class SwitchAccountEventCoroutine(
            private val accountView: AccountView
        ) {
            fun run() {
                // Subscribers to the "SwitchAccountEvent" channel receive the newly selected
                // account view.
                EventBus.get("SwitchAccountEvent")
                    .post(SwitchAccountEvent(accountView))
            }
        }
    }
}
