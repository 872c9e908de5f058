/*
 * Sends the friend-switch notify value to the server and turns the outcome into one BaseResponse
 * emitted into a LiveData. collect runs SwitchNetCheckCollector on the IO dispatcher. A 503 reply
 * opens the maintenance screen. An exception becomes an error response, and if its code counts as
 * an account error, the current account's stored data is deleted and the session moves to another
 * saved mail account, or to a re-login screen when none works.
 */
package com.game.mail.models.niefantuan

import androidx.lifecycle.LiveDataScope
import com.game.mail.App
import com.game.mail.models.account.cleanAccountData
import com.game.mail.models.empty.TaskBottomActivity
import com.game.mail.models.maintain.SystemMaintainActivity
import com.game.mail.net.response.BaseResponse
import com.game.mail.net.response.CommonBean
import com.game.mail.room.MailDatabase
import com.game.mail.room.entity.AccountEntity
import com.game.mail.room.entity.AccountView
import com.game.mail.room.entity.MailAccountEntity
import com.game.mail.utils.ActivityUtils
import com.game.mail.utils.MailUtils
import com.game.mail.utils.PreferenceStore
import app.mail.core.AccountSession
import app.mail.core.MailSessionManager
import app.mail.dao.MailDao
import event.SwitchAccountEvent
import bus.EventBus
import text.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import service.SyncScheduler
import analytics.AnalyticsTracker
import com.game.mail.net.applyHttpErrorCode
import mail.api.MailApiClient

class SwitchNotifyCollector(
    private val switchNotify: Int,
    private val viewModel: NieFanTuanViewModel
) {
    /**
     * An extension on LiveDataScope, so it runs inside a liveData builder. Exceptions from the
     * request come back from run as an error response instead of being thrown, so they are emitted
     * too.
     */
    suspend fun LiveDataScope<BaseResponse<*>>.collect() {
        val response: BaseResponse<*> = withContext(Dispatchers.IO) {
            SwitchNetCheckCollector(switchNotify, viewModel).run()
        }
        emit(response)
    }

    class SwitchNetCheckCollector(
        private val switchNotify: Int,
        private val viewModel: NieFanTuanViewModel
    ) {
        /**
         * The value of the try expression is the result: the server response, or the error
         * response built in the catch.
         */
        suspend fun run(): BaseResponse<*> = try {
            viewModel.repository.setFriendSwitch(
                switchNotify,
                AccountSession.currentAccount.mailAccountEntity?.token ?: ""
            ).also { response ->
                if (response.error_code == 503 && ActivityUtils.getTopActivity() !is SystemMaintainActivity) {
                    // Unless the maintenance screen is already on top, TaskBottomActivity starts
                    // in maintenance mode with the response message as its time. The response is
                    // still returned to the caller.
                    MailUtils.getAppContext().startActivity(
                        TaskBottomActivity.createIntent(
                            MailUtils.getAppContext(),
                            isMaintain = true,
                            maintainTime = response.message ?: ""
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // Null data and the empty common bean. applyHttpErrorCode sets error_code before the
            // account check reads it.
            BaseResponse<Any?>(data = null, common = CommonBean.emptyCommonBean).also {
                // HTTP errors carry their status code, anything else is reported as -1
                applyHttpErrorCode(if (e is HttpException) e.code() else -1, it)
                if (BaseResponse.accountError(it.error_code)) {
                    // Captured before cleanup, because switching replaces currentAccount. The uid
                    // falls back to 0 when the session has no mail account.
                    val currentMailUid: Long = AccountSession.currentAccount.mailAccountEntity?.uid ?: 0L
                    val currentAccountEntity: AccountEntity = AccountSession.currentAccount.accountEntity
                    val dao = MailDatabase.getInstance().mailDao()
                    val cleaned: Boolean = cleanAccount(dao, currentAccountEntity)
                    // If no account row matched the id, the session stays as it is and no screen
                    // is opened.
                    if (cleaned) {
                        forceSwitchAccount(dao, currentMailUid, currentAccountEntity)
                    }
                }

            }
        }

        /**
         * Returns true only when the account row was deleted. The push-token removal, the
         * mail-account deletion for a gameUID above 0, and the data clearing all run only in that
         * case.
         */
        private suspend fun cleanAccount(dao: MailDao, currentAccountEntity: AccountEntity): Boolean {
            var cleaned = false
            val deletedRows: Int = dao.deleteAccountById(currentAccountEntity.accountId)
            if (deletedRows > 0) {
                cleaned = true
                if (currentAccountEntity.gameUID > 0) {
                    val oldMailAccount: MailAccountEntity? = dao.getMailAccountByUid(currentAccountEntity.gameUID)
                    if (oldMailAccount != null) {
                        // The session secret is swapped to the old account's secret just for
                        // deletePushToken, then restored. Failures of that call are swallowed, so
                        // the restore always runs. With no mail account entity, the swap does
                        // nothing.
                        val oldAccountSecret: String = AccountSession.currentAccount.mailAccountEntity?.secret ?: ""
                        // 临时切回
                        AccountSession.currentAccount.mailAccountEntity?.secret = oldMailAccount.secret
                        try {
                            MailApiClient.INSTANCE.deletePushToken(oldMailAccount.token)
                        } catch (e: Exception) {
                            // ignored
                        }
                        // 切换为当前账号
                        AccountSession.currentAccount.mailAccountEntity?.secret = oldAccountSecret
                    }
                    dao.deleteMailAccount(currentAccountEntity.gameUID)
                }
                withContext(Dispatchers.IO) {
                    cleanAccountData(dao, currentAccountEntity.account)
                }
            }
            return cleaned
        }

        /**
         * Walks the saved mail accounts in order and skips any without an account view. The first
         * one that gets through preferences, session, immediate sync scheduling, analytics and the
         * switch event becomes current. An exception moves on to the next account.
         */
        private suspend fun forceSwitchAccount(dao: MailDao, currentMailUid: Long, deletedAccount: AccountEntity) {
            var switched = false
            val allMailAccounts = dao.getAllMailAccounts()
            if (allMailAccounts.isNotEmpty()) {
                for (item in allMailAccounts) {
                    try {
                        val oldAccountView: AccountView = dao.getAccountViewByGameUid(item.uid) ?: continue
                        val oldAccount: AccountEntity = oldAccountView.accountEntity
                        PreferenceStore.put("ACCOUNT_KEY", oldAccount.parentAccount, false)
                        PreferenceStore.put("REAL_ACCOUNT_KEY", oldAccount.account, false)
                        AccountSession.currentAccount = oldAccountView
                        MailSessionManager.createSession(oldAccount)
                        SyncScheduler.schedule(App.context, 0L)
                        AnalyticsTracker.setAccount(oldAccount.account)
                        withContext(Dispatchers.Main) {
                            SwitchAccountEventPoster(oldAccountView).run()
                        }
                        switched = true
                        break
                    } catch (e: Exception) {
                        continue
                    }
                }
            }
            // Sync for the removed uid is cancelled whether or not a switch happened. The cache is
            // cleared only when cancelSync returns non-null.
            if (SyncScheduler.cancelSync(currentMailUid) != null) {
                AccountSession.clearCache()
            }
            val realAccount: String = StringUtils.formatAccount(deletedAccount.account)
            // After a switch, TaskBottomActivity opens with isChangeLanguage. Otherwise analytics
            // loses its account and it opens with isReLogin. Both pass the deleted account's
            // formatted name.
            if (switched) {
                ActivityUtils.startActivity(
                    TaskBottomActivity.createIntent(
                        App.context,
                        isChangeLanguage = true,
                        account = realAccount
                    )
                )

            } else {
                AnalyticsTracker.clearAccount()
                ActivityUtils.startActivity(
                    TaskBottomActivity.createIntent(
                        App.context,
                        isReLogin = true,
                        account = realAccount
                    )
                )

            }
        }
    }

    /**
     * Posts a SwitchAccountEvent to the SwitchAccountEvent bus channel. forceSwitchAccount calls
     * it from the main dispatcher.
     */
    class SwitchAccountEventPoster(private val accountView: AccountView) {
        fun run() {
            EventBus.get("SwitchAccountEvent").post(SwitchAccountEvent(accountView))
        }
    }
}
