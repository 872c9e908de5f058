/*
 * Fetches the current account's rice-ball data off the main thread, emits it, and reacts to
 * failures along the way. A successful reply with error code 503 opens the maintenance screen
 * unless that screen is already on top. When the call throws, an empty response is filled with an
 * error code. If that code marks an account error, the current account is removed from the
 * database together with its linked game account and local data. The first remaining loadable
 * account then becomes current and a notice screen opens. In every case a response is returned for
 * emission.
 */
package com.game.mail.models.niefantuan

import androidx.lifecycle.LiveDataScope
import bus.EventBus
import com.game.mail.App
import com.game.mail.models.empty.TaskBottomActivity
import com.game.mail.models.maintain.SystemMaintainActivity
import com.game.mail.net.response.BaseResponse
import com.game.mail.net.response.CommonBean
import com.game.mail.net.response.NieFanTuanBean
import com.game.mail.room.MailDatabase
import com.game.mail.room.entity.AccountView
import com.game.mail.utils.ActivityUtils
import com.game.mail.utils.MailUtils
import com.game.mail.utils.PreferenceStore
import event.SwitchAccountEvent
import text.StringUtils
import kotlinx.coroutines.Dispatchers
import retrofit2.HttpException
import app.mail.core.AccountSession
import app.mail.core.MailSessionManager
import service.SyncScheduler
import analytics.AnalyticsTracker
import com.game.mail.net.applyHttpErrorCode
import mail.api.MailApiClient
import kotlinx.coroutines.withContext
import com.game.mail.models.account.cleanAccountData

class GetNFTBallsSuspend internal constructor(private val viewModel: NieFanTuanViewModel) {
    suspend fun invoke(liveDataScope: LiveDataScope<BaseResponse<out NieFanTuanBean?>>) {
        // The network and database work in the nested class runs on the IO dispatcher; only the
        // result is emitted from the caller's context.
        val result = withContext(Dispatchers.IO) {
            GetNFTBallsNetCheck(viewModel).invoke()
        }
        liveDataScope.emit(result)
    }

    private class GetNFTBallsNetCheck(private val viewModel: NieFanTuanViewModel) {

        suspend fun invoke(): BaseResponse<out NieFanTuanBean?> {
            val baseResponse: BaseResponse<NieFanTuanBean>
            try {
                baseResponse = viewModel.repository.getRiceBalls(
                    AccountSession.getCurrentAccount().mailAccountEntity?.token ?: ""
                )
                baseResponse.error_code?.let {
                    // The maintenance screen is not opened again while it is already the top
                    // activity, and the reply's message is passed as the maintenance time.
                    if (it == 503 && ActivityUtils.getTopActivity() !is SystemMaintainActivity) {
                        MailUtils.getAppContext().startActivity(
                            TaskBottomActivity.createIntent(
                                MailUtils.getAppContext(),
                                isMaintain = true,
                                maintainTime = baseResponse.message ?: ""
                            )
                        )
                    }
                }
                return baseResponse
            } catch (e: Exception) {
                val response = BaseResponse<NieFanTuanBean?>(data = null, common = CommonBean.emptyCommonBean)
                // Failures that are not HTTP errors, such as I/O errors, are mapped with code -1.
                applyHttpErrorCode(if (e is HttpException) e.code() else -1, response)
                // Only account errors go on to tear down the account; any other failure is
                // returned as it is.
                if (!BaseResponse.accountError(response.error_code)) {
                    return response
                }
                // The uid is read now because the current account is replaced further down, and
                // sync for this uid is cancelled at the end.
                val uid = AccountSession.getCurrentAccount().mailAccountEntity?.uid ?: 0L
                val entity = AccountSession.getCurrentAccount().accountEntity
                val dao = MailDatabase.getInstance().mailDao()
                // If no row was deleted, the rest of the cleanup is skipped and the error response
                // is returned.
                if (dao.deleteAccountById(entity.accountId) <= 0) {
                    return response
                }
                // A gameUID above zero marks a linked game account. Its push token is removed, and
                // its mail account row is deleted even when no matching account was found.
                if (entity.gameUID > 0L) {
                    val gameAccount = dao.getMailAccountByUid(entity.gameUID)
                    if (gameAccount != null) {
                        // The game account is logged out with its own secret; the current secret is restored afterwards
                        val secret = AccountSession.getCurrentAccount().mailAccountEntity?.secret ?: ""
                        AccountSession.getCurrentAccount().mailAccountEntity?.secret = gameAccount.secret
                        try {
                            MailApiClient.INSTANCE.deletePushToken(gameAccount.token)
                        } catch (ignored: Exception) {
                        }
                        AccountSession.getCurrentAccount().mailAccountEntity?.secret = secret
                    }
                    dao.deleteMailAccount(entity.gameUID)
                }
                val account = entity.account
                withContext(Dispatchers.IO) {
                    cleanAccountData(dao, account)
                }
                // Switch to the first remaining account that can still be loaded
                var hasNextAccount = false
                for (mailAccount in dao.getAllMailAccounts()) {
                    try {
                        // Accounts without a view are skipped, and any exception while switching
                        // moves on to the next account, so hasNextAccount is set only once a
                        // switch has gone through.
                        val view = dao.getAccountViewByGameUid(mailAccount.uid) ?: continue
                        val accountEntity = view.accountEntity
                        // The new account is stored in preferences, made current, given a session
                        // and an immediate sync, and only then announced on the main thread.
                        PreferenceStore.put("ACCOUNT_KEY", accountEntity.parentAccount, false)
                        PreferenceStore.put("REAL_ACCOUNT_KEY", accountEntity.account, false)
                        AccountSession.currentAccount = view
                        MailSessionManager.createSession(accountEntity)
                        SyncScheduler.schedule(App.context, 0L)
                        AnalyticsTracker.setAccount(accountEntity.account)
                        withContext(Dispatchers.Main) {
                            PostSwitchAccountEvent(view).invoke()
                        }
                        hasNextAccount = true
                        break
                    } catch (ignored: Exception) {
                    }
                }
                // The session cache is cleared only when a sync for the old uid was actually
                // cancelled.
                if (SyncScheduler.cancelSync(uid) != null) {
                    AccountSession.clearCache()
                }
                val maskedAccount = StringUtils.formatAccount(entity.account)
                // The notice screen gets the masked account name either way; without another
                // account, analytics is cleared and the re-login variant is shown.
                if (hasNextAccount) {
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
                return response
            }
        }

        /**
         * Posts the switch event for the new account view on the event bus channel named
         * SwitchAccountEvent.
         */
        private class PostSwitchAccountEvent(private val change: AccountView) {
            suspend fun invoke() {
                EventBus.get("SwitchAccountEvent")
                    .post(SwitchAccountEvent(change))
            }
        }
    }

}
