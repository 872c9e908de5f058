/*
 * Loads pages of sign-in history records from the mail API for the Paging library, publishing each
 * page's integral_sum total through headLiveData. The load runs its request on the IO dispatcher:
 * a 503 reply opens the maintenance screen, and a failed request whose mapped code counts as an
 * account error removes the current account. It then switches to another stored account, or asks
 * the user to log in again. The result is turned into a page with offset-style keys or into a
 * LoadResult.Error.
 */
package com.game.mail.models.niefantuan.history

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import mail.api.MailApi
import mail.api.MailApiClient
import bus.EventBus
import com.game.mail.App
import com.game.mail.models.account.cleanAccountData
import com.game.mail.models.empty.TaskBottomActivity
import com.game.mail.models.maintain.SystemMaintainActivity
import com.game.mail.net.response.BaseResponse
import com.game.mail.net.response.HistoryBean
import com.game.mail.net.response.CommonBean
import com.game.mail.net.response.NieFanTuanHistoryBean
import com.game.mail.room.MailDatabase
import com.game.mail.utils.ActivityUtils
import com.game.mail.utils.MailUtils
import com.game.mail.utils.PreferenceStore
import event.SwitchAccountEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import app.mail.core.AccountSession
import app.mail.core.MailSessionManager
import analytics.AnalyticsTracker
import service.SyncScheduler
import text.StringUtils
import com.game.mail.net.applyHttpErrorCode

/**
 * Paging source keyed by Int offsets; headLiveData is written with postValue, so it can be updated
 * from the paging coroutine.
 */
class NieFanTuanHistorySource(
    apiService: MailApi,
    private val headLiveData: MutableLiveData<String>
) :
    PagingSource<Int, HistoryBean>() {
    private val apiService: MailApi = apiService

    /**
     * Always returns -1, so a refresh restarts from the first page, which load requests with
     * offset 0, rather than near the last viewed item.
     */
    override fun getRefreshKey(state: PagingState<Int, HistoryBean>): Int {
        return -1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, HistoryBean> {
        return try {
            // A null key on the first load becomes -1, which is sent as 0 and makes the page count
            // as the first (no previous key).
            val page = params.key ?: -1
            val baseResponse = withContext(Dispatchers.IO) {
                var model: BaseResponse<out NieFanTuanHistoryBean?>
                try {
                    model = apiService.getSignInRecord(
                        params.loadSize,
                        if (page >= 0) page else 0,
                        AccountSession.currentAccount.mailAccountEntity?.token ?: ""
                    )
                    // The maintenance screen is opened only when it is not already on top; the
                    // response is still returned and handled below.
                    if (model.error_code == 503) {
                        if (ActivityUtils.getTopActivity() !is SystemMaintainActivity) {
                            MailUtils.getAppContext().startActivity(
                                TaskBottomActivity.createIntent(
                                    MailUtils.getAppContext(), isMaintain = true, maintainTime = model.message ?: "")
                            )
                        }
                    }
                } catch (e: Exception) {
                    // Placeholder response so the account-error check and the caller below always
                    // have a model, even when the request threw.
                    model = BaseResponse<NieFanTuanHistoryBean?>(data = null, common = CommonBean.emptyCommonBean)
                    // Gets the HTTP status, or -1 for failures that are not HttpException,
                    // together with the placeholder.
                    applyHttpErrorCode(if (e is HttpException) e.code() else -1, model)

                    if (BaseResponse.Companion.accountError(model.error_code)) {
                        // uid and the account entity are read before the switch loop reassigns
                        // currentAccount, so the cleanup and cancelSync act on the removed
                        // account.
                        val uid = AccountSession.currentAccount.mailAccountEntity?.uid ?: 0L
                        val mailAccountEntity = AccountSession.currentAccount.accountEntity

                        val mailDao = MailDatabase.getInstance().mailDao()

                        // The rest of the cleanup runs only when the delete reports at least one
                        // removed row.
                        val accountsCountByGameUid = mailDao.deleteAccountById(mailAccountEntity.accountId)

                        if (accountsCountByGameUid > 0) {
                            if (mailAccountEntity.gameUID > 0) {
                                val gameMailAccount =
                                    mailDao.getMailAccountByUid(mailAccountEntity.gameUID)

                                if (gameMailAccount != null) {
                                    // 临时使用同游戏账号的密码请求，之后恢复原密码
                                    val oldPassword = AccountSession.currentAccount.mailAccountEntity?.secret ?: ""
                                    // The current secret is swapped only around deletePushToken and put
                                    // back afterwards even when deletePushToken throws, because that
                                    // exception is swallowed.
                                    AccountSession.currentAccount.mailAccountEntity?.secret = gameMailAccount.secret

                                    try {
                                        MailApiClient.INSTANCE.deletePushToken(gameMailAccount.token)
                                    } catch (e: Exception) {
                                    }

                                    AccountSession.currentAccount.mailAccountEntity?.secret = oldPassword
                                }
                                mailDao.deleteMailAccount(
                                    mailAccountEntity.gameUID)
                            }

                            cleanAccountData(mailDao, mailAccountEntity.account)

                            // 切换到第一个可用的其他账号
                            val hasNextAccount = mailDao.getAllMailAccounts().any { entity ->
                                try {
                                    val view = mailDao.getAccountViewByGameUid(entity.uid) ?: return@any false
                                    val accountEntity = view.accountEntity
                                    PreferenceStore.put("ACCOUNT_KEY", accountEntity.parentAccount, false)
                                    PreferenceStore.put("REAL_ACCOUNT_KEY", accountEntity.account, false)
                                    AccountSession.currentAccount = view
                                    MailSessionManager.createSession(accountEntity)
                                    SyncScheduler.schedule(App.context, 0L)
                                    AnalyticsTracker.setAccount(accountEntity.account)
                                    // The loop runs on the IO dispatcher, so the switch event is
                                    // posted from the main thread.
                                    withContext(Dispatchers.Main) {
                                        EventBus.get("SwitchAccountEvent").post(SwitchAccountEvent(view))
                                    }
                                    // any stops at the first account that switches without
                                    // throwing; accounts with no view or a failing step are
                                    // skipped.
                                    true
                                } catch (e: Exception) {
                                    false
                                }
                            }

                            // The cache is cleared only when cancelSync returns a non-null result
                            // for the removed uid.
                            if (SyncScheduler.cancelSync(uid) != null) {
                                AccountSession.clearCache()
                            }
                            val account = StringUtils.formatAccount(mailAccountEntity.account)
                            // With another account available the user is told about the switch;
                            // otherwise analytics loses its account and a re-login screen opens.
                            val intent = if (hasNextAccount) {
                                TaskBottomActivity.createIntent(
                                    App.context, isChangeLanguage = true, account = account)
                            } else {
                                AnalyticsTracker.clearAccount()
                                TaskBottomActivity.createIntent(
                                    App.context, isReLogin = true, account = account)
                            }
                            ActivityUtils.startActivity(intent)
                        }
                    }
                }
                // After an exception this is the placeholder carrying the mapped error code, which
                // leads to LoadResult.Error below.
                return@withContext model
            }
            val data = baseResponse.data
            // A successful code with null data is still reported as an error.
            if (baseResponse.error_code == BaseResponse.CODE_SUCCESS && data != null) {
                headLiveData.postValue(data.integral_sum)
                val next = data.next
                // Example: key 40 with loadSize 20 gives prevKey 20. The server's next value
                // becomes nextKey, and a next of 0 ends the list.
                LoadResult.Page(data.list,
                    if (page <= 0) null else page - params.loadSize,
                    if (next != 0) next else null)
            } else {
                LoadResult.Error(
                    Exception(BaseResponse.getErrorCodeMessage(baseResponse.error_code, baseResponse.message))
                )
            }


        } catch (e: Exception) {
            // Also catches exceptions thrown by the account cleanup inside the inner catch block,
            // which has no guard of its own.
            LoadResult.Error(e)
        }
    }

}
