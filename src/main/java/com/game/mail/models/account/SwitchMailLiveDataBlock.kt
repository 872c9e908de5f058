/*
 * Switches the app to the account described by `config` and reports the outcome as a single string
 * to a LiveData scope. The mail account entity is built on the IO dispatcher, saved, and then
 * checked with a push-token deletion request while its secret is swapped into the current session
 * entity. Afterwards the session, the saved preference keys and a switch event are all pointed at
 * `config`. If the check fails with an account error, `CheckNetBlock` removes the stale account
 * and moves the session to the first usable remaining mail account. It then opens either a notice
 * page or a re-login page. `AccountSession.currentAccount` and the
 * `ACCOUNT_KEY`/`REAL_ACCOUNT_KEY` preferences are shared state that both paths overwrite.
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
import com.game.mail.net.response.RegisterResponse
import com.game.mail.room.MailDatabase
import com.game.mail.room.entity.AccountEntity
import com.game.mail.room.entity.AccountView
import com.game.mail.room.entity.MailAccountEntity
import com.game.mail.utils.ActivityUtils
import com.game.mail.utils.MailUtils
import com.game.mail.utils.PreferenceStore
import com.game.mail.net.applyHttpErrorCode
import app.mail.core.AccountSession
import app.mail.core.AppState
import app.mail.core.MailSessionManager
import event.SwitchAccountEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import analytics.AnalyticsTracker
import service.SyncScheduler
import text.StringUtils

/**
 * Holds the inputs for one switch; `common` and `data` feed `makeMailAccountEntity`, and
 * `mailAccountEntity` is only the fallback when that returns null.
 */
class SwitchMailLiveDataBlock(
    private val viewModel: AccountViewModel,
    private val common: CommonBean?,
    private val data: RegisterResponse?,
    private val config: AccountEntity,
    private val mailAccountEntity: MailAccountEntity?
) {
    
    // 协程块1：检查请求结果，账号失效时清理并切换到其他账号
    class CheckNetBlock(
        private val viewModel: AccountViewModel,
        private val entity: MailAccountEntity
    ) {
        /**
         * On success it returns the server response as is; on any exception it returns a
         * synthesized response whose error code comes from `applyHttpErrorCode`.
         */
        suspend operator fun invoke(): BaseResponse<*> {
            return try {
                val result = viewModel.accountCache.deletePushToken(entity.token)
                // A 503 opens the maintenance notice with the message as its time text, unless
                // that page is already on top; the response is still returned to the caller.
                if (result.error_code == 503 && ActivityUtils.getTopActivity() !is SystemMaintainActivity) {
                    MailUtils.getAppContext().startActivity(
                        TaskBottomActivity.createIntent(
                            MailUtils.getAppContext(),
                            isMaintain = true,
                            maintainTime = result.message ?: ""
                        )
                    )
                }
                result
            } catch (e: Exception) {
                val processedResult = BaseResponse<Any?>(
                    data = null,
                    common = CommonBean.emptyCommonBean
                )
                // For example, an `HttpException` with status 401 passes 401, while any other
                // exception passes -1.
                applyHttpErrorCode(
                    when (e) {
                        is HttpException -> e.code()
                        else -> -1
                    },
                    processedResult
                )
                
                // Only account errors trigger cleanup; every other failure just returns
                // `processedResult`.
                if (BaseResponse.accountError(processedResult.error_code)) {
                    // The uid is captured before the session is replaced below, because it is
                    // needed later to cancel sync; it is 0 when the session has no mail entity.
                    val currentUid = (AccountSession.currentAccount.mailAccountEntity)?.uid ?: 0L
                    val currentAccount = AccountSession.currentAccount.accountEntity
                    
                    val accountDao = MailDatabase.getInstance().mailDao()
                    val deleteResult = accountDao.deleteAccountById(currentAccount.accountId)
                    
                    // Cleanup and switching happen only when a row was actually deleted.
                    if (deleteResult > 0) {
                        if (currentAccount.gameUID > 0) {
                            val sameGameMailAccount = accountDao.getMailAccountByUid(currentAccount.gameUID)
                            
                            if (sameGameMailAccount != null) {
                                // The session secret is temporarily set to the sibling account's
                                // secret for this call and then restored. Because the exception is
                                // swallowed, the restore at 92 runs whether the call fails or not.
                                val saveUuid = AccountSession.currentAccount.mailAccountEntity?.secret ?: ""
                                AccountSession.currentAccount.mailAccountEntity?.secret = sameGameMailAccount.secret
                                
                                try {
                                    MailApiClient.INSTANCE.deletePushToken(sameGameMailAccount.token)
                                } catch (ignored: Exception) {
                                    // 忽略异常
                                }
                                
                                AccountSession.currentAccount.mailAccountEntity?.secret = saveUuid
                            }
                            
                            accountDao.deleteMailAccount(currentAccount.gameUID)
                        }
                        
                        // The account name is read before switching, because `currentAccount` is
                        // about to change.
                        val deleteAccount = currentAccount.account
                        
                        // 在IO线程处理该账户
                        withContext(Dispatchers.IO) {
                            cleanAccountData(accountDao, deleteAccount)
                        }
                        
                        // 切换到其他账户
                        var acountSwitched = false
                        // Candidates are tried in order and the first one with an account view
                        // wins; an exception on one candidate moves on to the next.
                        val allMailAccounts = accountDao.getAllMailAccounts()
                        
                        if (allMailAccounts.isNotEmpty()) {
                            for (mailAccount in allMailAccounts) {
                                try {
                                    val targetAccount = accountDao.getAccountViewByGameUid(mailAccount.uid)
                                    if (targetAccount == null) continue
                                    
                                    val accountEntity = targetAccount.accountEntity
                                    
                                    // 切换账户
                                    PreferenceStore.put("ACCOUNT_KEY", accountEntity.parentAccount, false)
                                    PreferenceStore.put("REAL_ACCOUNT_KEY", accountEntity.account, false)
                                    AccountSession.currentAccount = targetAccount
                                    
                                    // A new session is opened for the target, sync is scheduled
                                    // with zero delay, and analytics are tagged before the event
                                    // is posted.
                                    MailSessionManager.createSession(accountEntity)
                                    SyncScheduler.schedule(App.context, 0L)
                                    AnalyticsTracker.setAccount(accountEntity.account)
                                    
                                    // 发送账户切换事件
                                    withContext(Dispatchers.Main) {
                                        // The switch event is posted on the Main dispatcher.
                                        AccountEventBlock(targetAccount).invoke()
                                    }
                                    
                                    // The flag is set only after every step above succeeded, so a
                                    // failed candidate leaves it false.
                                    acountSwitched = true
                                    break
                                } catch (ignored: Exception) {
                                    // 忽略异常
                                }
                            }
                        }
                        
                        // A non-null result from `cancelSync` means sync work existed for the old
                        // uid; only then is the session cache cleared.
                        val isAccountCheckDeleted = SyncScheduler.cancelSync(currentUid) != null
                        if (isAccountCheckDeleted) {
                            AccountSession.clearCache()
                        }
                        
                        val errorTip = StringUtils.formatAccount(currentAccount.account)
                        
                        // 根据是否有账户可切换来启动不同的页面
                        ActivityUtils.startActivity(
                            if (acountSwitched) {
                                // If a switch happened, the notice page is shown with the
                                // formatted old account; otherwise the analytics account is
                                // cleared and the re-login page is shown.
                                TaskBottomActivity.createIntent(
                                    App.context,
                                    isChangeLanguage = true,
                                    account = errorTip
                                )
                            } else {
                                AnalyticsTracker.clearAccount()
                                TaskBottomActivity.createIntent(
                                    App.context,
                                    isReLogin = true,
                                    account = errorTip
                                )
                            }
                        )
                    }
                }
                
                // The synthesized response is returned whether or not cleanup ran.
                processedResult
            }
        }
    }
    
    // 协程块2：账户切换事件
    class AccountEventBlock(
        private val accountView: AccountView
    ) {
        suspend operator fun invoke() {
            // Posts the given view on the `SwitchAccountEvent` channel.
            EventBus.get("SwitchAccountEvent").post(SwitchAccountEvent(accountView))
        }
    }
    
    // 协程块3：当前账户切换事件
    class SwitchAccountEventBlock {
        suspend operator fun invoke() {
            // Uses whichever account is in the session at the moment of the call, not one captured
            // earlier.
            EventBus.get("SwitchAccountEvent").post(SwitchAccountEvent(AccountSession.currentAccount))
        }
    }
    
    /**
     * Emits an empty string when every step completes, and the localized login-failure text when
     * any step throws.
     */
    suspend operator fun invoke(scope: LiveDataScope<String>) {
        var errorStr = ""
        
        try {
            // 获取邮箱账户信息
            val result = withContext(Dispatchers.IO) {
                makeMailAccountEntity(viewModel, common, data)
            }
            
            // If both the built entity and the constructor entity are null, the insert and the
            // network check are skipped entirely.
            var finalMailAccount = result ?: this.mailAccountEntity
            
            if (finalMailAccount != null) {
                // The entity is inserted before the check, so `CheckNetBlock` may delete it again.
                viewModel.accountDao.insertMailAccount(finalMailAccount)
                
                // 临时替换当前账号的secret，请求结束后恢复
                val savedMailEntity = AccountSession.currentAccount.mailAccountEntity
                val saveUuid = savedMailEntity?.secret ?: ""
                // The captured object is restored in `finally` even if the check throws or
                // replaces `AccountSession.currentAccount`.
                savedMailEntity?.secret = finalMailAccount.secret
                try {
                    withContext(Dispatchers.IO) {
                        // The check's result is ignored. Exceptions raised inside its cleanup path
                        // propagate here and end up as the login-failure text.
                        CheckNetBlock(viewModel, finalMailAccount).invoke()
                    }
                } finally {
                    savedMailEntity?.secret = saveUuid
                }
            }
            
            AccountSession.clearCache()
            
            // 保存活动用户信息
            viewModel.accountDao.getAccountViewByAccount(this.config.account)?.let {
                // The session is replaced only if a view exists for `config.account`; otherwise it
                // stays as it was.
                AccountSession.currentAccount = it
            }
            
            // 保存当前账户
            PreferenceStore.put("ACCOUNT_KEY", this.config.parentAccount, false)
            // The preferences are written from `config` even when the lookup above found nothing.
            PreferenceStore.put("REAL_ACCOUNT_KEY", this.config.account, false)
            
            withContext(Dispatchers.Main) {
                // The event carries the session account as it stands after the steps above.
                SwitchAccountEventBlock().invoke()
            }
            
            // A second clear is done only when the new session account has a mail entity.
            if (AccountSession.currentAccount.mailAccountEntity != null) {
                AccountSession.clearCache()
            }
            
        } catch (e: Exception) {
            errorStr = AppState.language.getLoginFailStr()
        }
        
        // Emission happens after the try/catch, so the observer receives a value on both paths.
        scope.emit(errorStr)
    }
}
