/*
 * Checks a password-reset code for an account through the account cache and emits the response
 * into a LiveData scope. The call runs on the IO dispatcher. A successful response is only checked
 * for a 503 code, which opens a maintenance screen. If the request throws, an empty response is
 * built from the HTTP status. When that status counts as an account error, the current account is
 * deleted locally, its linked game mailbox and push token are removed, and its data is cleaned.
 * The code then tries to switch to another stored account and finally opens a password or full
 * login screen.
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
import app.mail.core.AccountSession
import app.mail.core.MailSessionManager
import text.StringUtils
import analytics.AnalyticsTracker
import service.SyncScheduler
import kotlinx.coroutines.withContext

class ResetPasswordCheckCodeCoroutine(
    private val viewModel: AccountViewModel,
    private val address: String,
    private val countryCode: String,
    private val mobile: String,
    private val code: String
) {

    /**
     * The emit happens only after the whole check finishes inside withContext(Dispatchers.IO),
     * including any account cleanup after a failure.
     */
    suspend operator fun invoke(
        liveData: LiveDataScope<BaseResponse<*>>
    ) = liveData.emit(withContext(Dispatchers.IO) {
        CheckNetAccountCoroutine(viewModel, address, countryCode, mobile, code)()
    })

    class CheckNetAccountCoroutine(
        private val viewModel: AccountViewModel,
        private val address: String,
        private val countryCode: String,
        private val mobile: String,
        private val code: String,
    ) {
        suspend operator fun invoke(): BaseResponse<*> {
            var baseResponse: BaseResponse<*>
            try {
                val response = viewModel.accountCache.verifyPasswordReset(
                    address,
                    countryCode,
                    mobile,
                    code
                )
                baseResponse = response
                // The maintenance screen is not launched when SystemMaintainActivity is already on
                // top; a null message is passed as an empty maintenance time.
                if (response.error_code == 503 && ActivityUtils.getTopActivity() !is SystemMaintainActivity) {
                    MailUtils.getAppContext().startActivity(
                        TaskBottomActivity.createIntent(
                            MailUtils.getAppContext(),
                            isMaintain = true,
                            maintainTime = response.message ?: "",
                        )
                    )
                }
            } catch (e: Exception) {
                // Builds the failure response with null data. For example, an HttpException with
                // status 401 sets error_code 401, and any other exception sets -1.
                baseResponse = BaseResponse<Any?>(data = null, common = CommonBean.emptyCommonBean)
                baseResponse.error_code = (if (e is HttpException) e.code() else -1)
                baseResponse.message = ""
                // Only codes that accountError accepts start the cleanup; any other failure goes
                // straight to the return at the end of the catch block.
                if (BaseResponse.accountError(baseResponse.error_code)) {
                    // The uid is read before the loop below reassigns
                    // AccountSession.currentAccount, so the later cancelSync still targets the
                    // deleted account.
                    val uid = AccountSession.currentAccount.mailAccountEntity?.uid ?: 0L
                    //删除该账户
                    val accountEntity = AccountSession.currentAccount.accountEntity
                    var database = MailDatabase.getInstance()
                    var dao = database.mailDao()
                    //如果该账号删除失败,则不切换账号
                    if (dao.deleteAccountById(accountEntity.accountId) > 0) {
                        //清除游戏邮箱缓存
                        if (accountEntity.gameUID > 0) {
                            //只有和当前账户绑定的子邮箱token才需要删除
                            dao.getMailAccountByUid(accountEntity.gameUID)?.let {
                                // The current mail account's secret is swapped for the linked one
                                // only around deletePushToken. Errors from that call are
                                // swallowed, so the original secret is always put back.
                                val secret =
                                    AccountSession.currentAccount.mailAccountEntity?.secret ?: ""
                                //直接修改secret再删除
                                AccountSession.currentAccount.mailAccountEntity?.secret = it.secret
                                //删除旧push
                                try {
                                    MailApiClient.INSTANCE.deletePushToken(it.token)
                                } catch (_: Exception) {
                                }
                                //恢复secret
                                AccountSession.currentAccount.mailAccountEntity?.secret = secret
                            }
                            // The game mailbox row is deleted whether or not a linked mail account
                            // was found above.
                            dao.deleteMailAccount(accountEntity.gameUID)
                        }
                        // The account name is read before cleanAccountData runs, and the same
                        // entity later supplies the name shown on the next screen.
                        val realAccount = accountEntity.account
                        withContext(Dispatchers.IO) {
                            cleanAccountData(dao, realAccount)
                        }

                        //切换本地帐号（有其他帐号则切换到其他帐号）
                        var accountSwitched = false
                        // Takes the first remaining mail account whose account view resolves and
                        // whose switch finishes without throwing. Accounts with no view, or that
                        // throw part-way through, are skipped.
                        for (otherAccount in dao.getAllMailAccounts()) {
                            try {
                                val accountView =
                                    dao.getAccountViewByGameUid(otherAccount.uid) ?: continue
                                val accountEntityOther = accountView.accountEntity
                                // The parent account is stored under ACCOUNT_KEY, and the account
                                // itself is stored under REAL_ACCOUNT_KEY just below.
                                PreferenceStore.put(
                                    "ACCOUNT_KEY",
                                    accountEntityOther.parentAccount,
                                    false
                                )
                                PreferenceStore.put(
                                    "REAL_ACCOUNT_KEY",
                                    accountEntityOther.account,
                                    false
                                )
                                AccountSession.currentAccount = accountView
                                MailSessionManager.createSession(accountEntityOther)
                                // Schedules a sync for the newly selected account with a delay
                                // argument of 0.
                                SyncScheduler.schedule(App.context, 0L)
                                //埋点
                                AnalyticsTracker.setAccount(accountEntityOther.account)
                                //通知切换账户刷新
                                withContext(Dispatchers.Main) {
                                    SwitchAccountEventCoroutine(
                                        accountView
                                    )()
                                }
                                accountSwitched = true
                                break
                            } catch (_: Exception) {
                            }
                        }

                        // Sync for the old uid is cancelled, and the session cache is cleared only
                        // when cancelSync returns a non-null value.
                        SyncScheduler.cancelSync(uid)
                            ?.let { AccountSession.clearCache() }
                        //跳转重新输入帐号（有其他帐号则只跳转输入密码框，否则需要跳转输入帐号框）
                        val accountName = StringUtils.formatAccount(accountEntity.account)
                        // Both branches pass the formatted name of the deleted account. A
                        // successful switch opens the screen with isChangeLanguage set, and
                        // otherwise the screen opens with isReLogin set.
                        if (accountSwitched) {
                            ActivityUtils.startActivity(
                                TaskBottomActivity.createIntent(
                                    App.context,
                                    isChangeLanguage = true,
                                    account = accountName,
                                )
                            )
                            return@invoke baseResponse
                        } else {
                            //埋点
                            AnalyticsTracker.clearAccount()
                            ActivityUtils.startActivity(
                                TaskBottomActivity.createIntent(
                                    App.context,
                                    isReLogin = true,
                                    account = accountName,
                                )
                            )
                            return@invoke baseResponse
                        }
                    }
                }
                // This return is reached for non-account errors and when deleteAccountById removes
                // no rows, so nothing is switched in those cases.
                return@invoke baseResponse
            }
            return baseResponse
        }

        // Posts a SwitchAccountEvent wrapping the given view on the bus channel named
        // "SwitchAccountEvent"; the view may be null.
        class SwitchAccountEventCoroutine(private val accountView: AccountView?) {
            suspend operator fun invoke() {
                EventBus.get("SwitchAccountEvent").post(
                    SwitchAccountEvent(
                        accountView
                    )
                )
            }
        }


    }
}
