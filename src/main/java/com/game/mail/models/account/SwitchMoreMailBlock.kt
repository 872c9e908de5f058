/*
 * Turns the current account's long switch on or off on the server and delivers the outcome as one
 * LiveData emission. SwitchMoreMailBlock maps the flag to 1 or 0 and runs CheckNetSwitchBlock on
 * the IO dispatcher. On success it writes the value to the DAO and to the session entity.
 * CheckNetSwitchBlock sends the request with the session token and opens a maintenance screen on
 * code 503. On an exception it builds an error response, and on an account error it removes the
 * current account, tries to switch to another stored one and opens TaskBottomActivity.
 */
package com.game.mail.models.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.liveData
import com.game.mail.App
import event.SwitchAccountEvent
import com.game.mail.models.empty.TaskBottomActivity
import com.game.mail.models.maintain.SystemMaintainActivity
import com.game.mail.net.response.BaseResponse
import com.game.mail.net.response.CommonBean
import com.game.mail.room.MailDatabase
import com.game.mail.room.entity.AccountView
import app.mail.core.AccountSession
import app.mail.core.MailSessionManager
import mail.api.MailApiClient
import bus.EventBus
import app.mail.dao.MailDao
import service.SyncScheduler
import analytics.AnalyticsTracker
import text.StringUtils
import com.game.mail.utils.ActivityUtils
import com.game.mail.utils.MailUtils
import com.game.mail.utils.PreferenceStore
import retrofit2.HttpException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.game.mail.net.applyHttpErrorCode

/**
 * Turns the account's long switch (pull more mail) on or off; the answer comes once, success or
 * failure.
 */
fun AccountViewModel.switchMoreMail(isOpen: Boolean): LiveData<BaseResponse<*>> =
    liveData { SwitchMoreMailBlock(isOpen, this@switchMoreMail).emitSwitchResult(this) }

/**
 * Holds the requested state and the view model whose accountDao and accountCache it uses; each
 * instance serves one emitSwitchResult call.
 */
private class SwitchMoreMailBlock(private val isOpen: Boolean, private val viewModel: AccountViewModel) {
     /**
      * Emits exactly one response per call, whether the server call succeeded, returned an error
      * code or threw.
      */
     suspend fun emitSwitchResult(
        emitter: LiveDataScope<BaseResponse<*>>
    ) {
        var switchValue: Int
        val isSwitchOn = isOpen
        // true becomes 1 and false becomes 0; the same Int goes to the server, the DAO and the
        // session entity.
        switchValue = if (isSwitchOn) 1 else 0
        // Returns either the server's response or an error response built from an exception, so no
        // exception reaches the emitter.
        val checkResult = withContext(Dispatchers.IO){ CheckNetSwitchBlock(switchValue,viewModel).run() }
        // Local state changes only on CODE_SUCCESS; any other code leaves the stored and in-memory
        // switch unchanged.
        if (checkResult.error_code == BaseResponse.CODE_SUCCESS) {
            // Falls back to -1L when the session has no mail account entity.
            val id =
                AccountSession.currentAccount.mailAccountEntity?.uid
                    ?: -1L
            viewModel.accountDao.updateLongSwitch(
                switchValue, id
            )
            // Keeps the in-memory entity in step with the row just written, so session readers see
            // the new value without reloading.
            AccountSession.currentAccount.mailAccountEntity?.longSwitch =
                switchValue
        }
        emitter.emit(checkResult)
    }

    /**
     * Performs the server call and turns failures into a BaseResponse; account errors also trigger
     * removal of the current account.
     */
    private class CheckNetSwitchBlock(private val open: Int,private val viewModel: AccountViewModel) {

        suspend fun run(): BaseResponse<*> {
            var r: BaseResponse<*>
            try {
                // An empty token is sent when the session has no mail account entity.
                val token =
                    AccountSession.currentAccount.mailAccountEntity?.token ?: ""
                r = viewModel.accountCache.setLongSwitch(
                    open, token
                )
                val finalResponse: BaseResponse<*> = r
                finalResponse.error_code?.let {
                    // On 503 a TaskBottomActivity with isMaintain = true is started, unless
                    // SystemMaintainActivity is already on top; the 503 response is still
                    // returned.
                    if (it == 503) {
                        if (ActivityUtils.getTopActivity() !is SystemMaintainActivity) {
                            MailUtils.getAppContext().startActivity( TaskBottomActivity
                                .createIntent(
                                    MailUtils.getAppContext(), false, false, false, isMaintain = true,
                                    finalResponse.message ?: "")
                            )
                        }
                    }
                }
            } catch (t: Exception) {
                // Starts with null fields; applyHttpErrorCode fills them from the code below.
                val baseResponse = BaseResponse<Any?>(null, null, null, CommonBean.emptyCommonBean)
                // Stays -1 for non-HTTP failures; an HttpException supplies its status, for
                // example 401.
                var errorCode = -1
                if (t is HttpException) {
                    val httpException = t
                    errorCode = httpException.code()
                }
                applyHttpErrorCode(errorCode, baseResponse)
                if (BaseResponse.accountError(baseResponse.error_code)) {
                    // Read before the loop below replaces the session, so cancelSync later targets
                    // the removed account.
                    var parentAccountUid = 0L
                    if (AccountSession.currentAccount.mailAccountEntity != null) {
                        parentAccountUid = AccountSession.currentAccount.mailAccountEntity?.uid ?: 0L
                    }
                    val accountEntity = AccountSession.currentAccount.accountEntity
                    val db: MailDatabase = MailDatabase.getInstance()
                    val dao: MailDao = db.mailDao()
                    var deleteRows = 0
                    // All removal, switching and navigation below runs only when this delete
                    // removed at least one row.
                    deleteRows = dao.deleteAccountById(accountEntity.accountId)
                    if (deleteRows > 0) {
                        var currentInboxUid = ""
                        // A positive gameUID marks a linked mail account that also has to be
                        // removed.
                        if (accountEntity.gameUID > 0) {
                            val mailAccountEntity = dao.getMailAccountByUid(accountEntity.gameUID)
                            if (mailAccountEntity != null) {
                                // Use the removed account's secret while unregistering its push token, then restore
                                currentInboxUid =
                                    AccountSession.currentAccount.mailAccountEntity?.secret ?: ""
                                AccountSession.currentAccount.mailAccountEntity?.secret =
                                    mailAccountEntity.secret
                                // A failed push-token delete is ignored so the secret is still
                                // restored and cleanup continues.
                                try {
                                    MailApiClient.INSTANCE.deletePushToken(mailAccountEntity.token)
                                } catch (ignore: Exception) {
                                }
                                AccountSession.currentAccount.mailAccountEntity?.secret = (currentInboxUid)
                            }
                            // Runs whether or not the mail account row was found, as long as
                            // gameUID is positive.
                            dao.deleteMailAccount(accountEntity.gameUID)
                        }
                        val account = accountEntity.account
                        // Data cleanup for the removed account runs on the IO dispatcher.
                        withContext(Dispatchers.IO) {
                            cleanAccountData(dao, account)
                        }
                        var emailAccountSwitched = false
                        // Read after the deletes above, so the list reflects the removal.
                        val mailAccountEntities = dao.getAllMailAccounts()
                        if (!mailAccountEntities.isEmpty()) {
                            // The first mail account with an AccountView becomes current; accounts
                            // without a view, or whose steps throw, are skipped.
                            for (mailAccountEntity1 in mailAccountEntities) {
                                try {
                                    val accountView = dao
                                        .getAccountViewByGameUid(mailAccountEntity1.uid)
                                        ?: continue
                                    val selectedAccount = accountView.accountEntity
                                    // Both keys are stored before the session changes so they
                                    // point at the newly selected account.
                                    PreferenceStore.put(
                                        "ACCOUNT_KEY",
                                        selectedAccount.parentAccount,
                                        false
                                    )
                                    PreferenceStore.put(
                                        "REAL_ACCOUNT_KEY",
                                        selectedAccount.account,
                                        false
                                    )
                                    // The session is replaced before the new mail session, sync
                                    // and analytics are set up from it.
                                    AccountSession.currentAccount = accountView
                                    MailSessionManager.createSession(selectedAccount)
                                    SyncScheduler.schedule(App.context, 0L)
                                    AnalyticsTracker.setAccount(selectedAccount.account)
                                    // The switch event is posted on the main thread.
                                    withContext(Dispatchers.Main) {
                                        SwitchEventBlock(accountView).run()
                                    }
                                    emailAccountSwitched = true
                                    break
                                } catch (ignore: Exception) {
                                }
                            }
                        }
                        // Cancels sync for the old uid; the session cache is cleared only when
                        // cancelSync returns a non-null value.
                        if (SyncScheduler.cancelSync(parentAccountUid) != null) {
                            AccountSession.clearCache()
                        }
                        val parentAccount: String = StringUtils.formatAccount(accountEntity.account)
                        // After a switch the screen opens with isChangeLanguage = true; with no
                        // account left, analytics is cleared and it opens with isReLogin = true.
                        if (emailAccountSwitched) {
                            ActivityUtils.startActivity(
                                TaskBottomActivity.createIntent(
                                    App.context,
                                    false,
                                    isChangeLanguage = true,
                                    isReLogin = false,
                                    false,
                                    account = parentAccount
                                )
                            )
                        } else {
                            AnalyticsTracker.clearAccount()
                            ActivityUtils.startActivity(
                                TaskBottomActivity.createIntent(
                                    App.context,
                                    false,
                                    isChangeLanguage = false,
                                    isReLogin = true,
                                    false,
                                    account = parentAccount
                                )
                            )

                        }
                    }
                }
                // The built error response is returned in every exception case, whether or not
                // account removal ran.
                r = baseResponse
            }
            return r
        }

        private class SwitchEventBlock(private val accountView: AccountView) {
            fun run() {
                // Posted on the "SwitchAccountEvent" channel with the newly selected AccountView.
                EventBus.get("SwitchAccountEvent").post(SwitchAccountEvent(accountView))
            }

        }

    }

}
