package com.game.mail.models.account

import analytics.AnalyticsTracker
import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.mail.core.AccountSession
import app.mail.core.MailSessionManager
import bus.EventBus
import com.game.mail.App
import com.game.mail.models.empty.TaskBottomActivity
import com.game.mail.models.login.LoginHelperUtils
import com.game.mail.models.maintain.SystemMaintainActivity
import com.game.mail.net.applyHttpErrorCode
import com.game.mail.net.response.BaseResponse
import com.game.mail.net.response.BasicInfoData
import com.game.mail.net.response.CommonBean
import com.game.mail.net.response.MailConfigBean
import com.game.mail.net.response.ResultBean
import com.game.mail.room.MailDatabase
import com.game.mail.room.entity.AccountEntity
import com.game.mail.room.entity.AccountView
import com.game.mail.utils.ActivityUtils
import com.game.mail.utils.MailUtils
import com.game.mail.utils.PreferenceStore
import com.game.mail.viewmodel.BaseViewModel
import com.game.mail.viewmodel.getAllAccountView
import event.AvatarEvent
import event.SwitchAccountEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mail.api.MailApiClient
import retrofit2.HttpException
import service.SyncScheduler
import text.StringUtils

class AccountViewModel : BaseViewModel() {
    private val lazyAccountCache = lazy { MailApiClient.INSTANCE }

    // 0: nothing deleted, 1: a non-current account was deleted,
    // 2: switched to another account, 3: no account left to switch to
    @JvmField
    val resultCode: MutableLiveData<Int> = MutableLiveData<Int>()

    val accountCache: MailApiClient
        get() = lazyAccountCache.value

    suspend fun updateAvatar(basicInfo: BasicInfoData) {
        val uid = basicInfo.uid
        val selectedMail = accountDao.getMailAccountByUid(uid) ?: return
        LoginHelperUtils.copyBasicInfo(selectedMail, basicInfo)
        // The mail account is saved before the account lookup below. If that lookup finds nothing,
        // the copied basic info stays saved, but the avatars and session are left unchanged.
        accountDao.insertMailAccount(selectedMail)
        val selectedAccount = accountDao.getAccountByGameUid(uid) ?: return
        val accountId = selectedAccount.account
        val color =
            if (selectedMail.iconColor.isNotEmpty()) Color.parseColor("#${selectedMail.iconColor}") else 0
        // The in-memory session is only replaced when the updated account is the current one;
        // other accounts change only in the database.
        if (AccountSession.currentAccount.accountEntity.account == accountId) {
            AccountSession.currentAccount.accountEntity = selectedAccount
            AccountSession.currentAccount.mailAccountEntity = selectedMail
        }
        accountDao.updateContractAvatar("", color, accountId, selectedAccount.parentAccount)
        accountDao.updateAccountAvatar(color, accountId)
        // Observers are told after both avatar updates are written, so they read the new color.
        EventBus.get("AvatarEvent").post(AvatarEvent(accountId))
    }

    fun checkDuplicate(address: String): LiveData<BaseResponse<Any>> {
        return liveData(Dispatchers.IO) {
            val result = withContext(Dispatchers.IO) { checkDuplicateNet(address) }
            emit(result)
        }
    }

    /**
     * Result codes: 0 means no row was deleted. Otherwise the mail binding is removed when gameUID
     * > 0, and local data for the account is cleaned. Then the code is 3 (no mail-bound account
     * left), 2 (switched away from the deleted current account) or 1 (a non-current account was
     * deleted).
     */
    fun deleteAccountByAccountEntity(accountEntity: AccountEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            val rows = accountDao.deleteAccountById(accountEntity.accountId).toInt()
            if (rows == 0) {
                resultCode.postValue(0)
            } else {
                if (accountEntity.gameUID > 0L) {
                    val accountView = accountDao.getAccountViewByGameUid(accountEntity.gameUID)
                    val mailAccountEntity = accountView?.mailAccountEntity
                    if (mailAccountEntity != null) {
                        // Temporarily swap in the removed account's secret while the cleanup runs
                        val currentEmailKey =
                            AccountSession.currentAccount.mailAccountEntity?.secret ?: ""
                        AccountSession.currentAccount.mailAccountEntity?.secret =
                            mailAccountEntity.secret
                        withContext(Dispatchers.IO) { DeleteAccountNetCheck(this@AccountViewModel, mailAccountEntity).invoke() }
                        AccountSession.currentAccount.mailAccountEntity?.secret = currentEmailKey
                    }
                    accountDao.deleteMailAccount(accountEntity.gameUID)
                }
                withContext(Dispatchers.IO) { cleanAccountData(accountDao, accountEntity.account) }
                val accountViews = withContext(Dispatchers.IO) { getAllAccountView() }
                // This is checked before the "is current" test. When no remaining account has a
                // mail binding, the session is cleared and code 3 is posted, even if the deleted
                // account was not the current one.
                val hasAnyMailBinding =
                    accountViews.any { it.mailAccountEntity != null }
                if (!hasAnyMailBinding) {
                    AccountSession.clearCache()
                    resultCode.postValue(3)
                } else if (AccountSession.currentAccount.accountEntity.accountId == accountEntity.accountId) {
                    val nextAccount = accountDao.getLatestAccountView()
                    if (nextAccount == null) {
                        AccountSession.clearCache()
                        resultCode.postValue(3)
                    } else {
                        val nextAccountEntity = nextAccount.accountEntity
                        MailSessionManager.createSession(nextAccountEntity)
                        // The preference keys are written before currentAccount changes, so they
                        // already name the next account when the switch is observed.
                        PreferenceStore.put(
                            "ACCOUNT_KEY", nextAccountEntity.parentAccount, false
                        )
                        PreferenceStore.put("REAL_ACCOUNT_KEY", nextAccountEntity.account, false)
                        AccountSession.currentAccount = nextAccount
                        withContext(Dispatchers.Main) {
                            AccountSession.currentAccount = nextAccount
                        }
                        // onAccountSwitched only runs when the newly selected account has a mail
                        // binding.
                        if (AccountSession.currentAccount.mailAccountEntity != null) {
                            SyncScheduler.schedule(App.context, 0L)
                        }
                        resultCode.postValue(2)
                    }
                } else {
                    resultCode.postValue(1)
                }
            }
        }
    }

    fun updateMobile(
        uid: Long,
        mobile: String,
        countryCode: String,
    ): LiveData<Int> {
        return liveData(Dispatchers.IO) {
            emit(accountDao.updateAccountMobile(uid, mobile, countryCode))
        }
    }

    fun bindPhone(
        number: String,
        countryCode: String,
        code: String,
    ): LiveData<BaseResponse<ResultBean>> {
        return liveData {
            emit(
                withContext(Dispatchers.IO) { BindPhoneCheckNetCoroutine(
                        number,
                        countryCode,
                        code
                    ).run() })
        }
    }

    fun checkMobile(
        address: String,
        countryCode: String,
        mobile: String,
        ticket: String,
        randStr: String,
    ): LiveData<BaseResponse<ResultBean>> {
        return liveData {
            emit(
                withContext(Dispatchers.IO) { checkMobileNet(ticket, randStr, address, countryCode, mobile) })
        }
    }

    /**
     * Every read of this getter builds a new LiveData, which runs the query again for each new
     * observer.
     */
    val allAccountViewLiveData: LiveData<List<AccountView>>
        get() = liveData {
            val result = withContext(Dispatchers.IO) { getAllAccountView() }
            emit(result)
        }

    /**
     * Every read builds a new LiveData, so each access triggers a fresh network request.
     */
    val mailConfig: LiveData<BaseResponse<MailConfigBean>>
        get() = liveData {
            val result = withContext(Dispatchers.IO) { MailConfigNetCoroutine(this@AccountViewModel).invoke() }
            emit(result)
        }

    /**
     * 获取手机验证码
     * @param ticket 验证码票据
     * @param randStr 验证码随机串
     * @param register 是否是注册,false是非注册，true是注册
     * @param number 需要发送短信的手机号
     * @param countryCode 国家码
     */
    fun getPhoneCode(ticket: String, randStr: String, register: Boolean, number: String, countryCode: String, exchangePhone: Int): LiveData<BaseResponse<ResultBean>> {
        return liveData {
            emit(checkNet {
                // Server time in seconds, for example 12_345_678 ms gives 12_345.
                val many = MailUtils.getServerTimeMillis() / 1000
                val signTicket = MailUtils.signTicket(many, ticket, randStr)
                val accountApiClient = accountCache
                // With no mail account entity, an empty token is sent.
                val token = AccountSession.getCurrentAccount().mailAccountEntity?.token ?: ""
                if (register)
                    accountApiClient.sendInviteMobileCode(number, countryCode, ticket, randStr, signTicket, many, token)
                else
                    accountApiClient.sendMobileCode(number, countryCode, exchangePhone, ticket, randStr, signTicket, many, token)
            })
        }
    }

    // 在 IO 线程执行请求，统一处理系统维护与账号失效
    private suspend inline fun <T> checkNet(crossinline block: suspend () -> BaseResponse<T>): BaseResponse<T> {
        // The request and all error handling below, including database work, run on the IO
        // dispatcher.
        return withContext(Dispatchers.IO) {
            try {
                val data = block()
                // 503 时弹出系统维护提示
                if (data.error_code != null && data.error_code == 503) {
                    if (ActivityUtils.getTopActivity() !is SystemMaintainActivity) {
                        MailUtils.getAppContext().startActivity(TaskBottomActivity.createIntent(MailUtils.getAppContext(), isMaintain = true, maintainTime = data.message ?: ""))
                    }
                }
                data
            } catch (e: Exception) {
                // Every exception becomes a response with null data, so the caller always gets a
                // value instead of an exception; an account error also drops the account.
                handleRequestFailure(e)
            }
        }
    }

    /**
     * Never throws. Failures come back as a response from handleRequestFailure.
     */
    private suspend fun checkDuplicateNet(mail: String): BaseResponse<Any> {
        return try {
            accountCache.checkDuplicateMailAddress(mail).finishRequest()
        } catch (e: Exception) {
            handleRequestFailure(e)
        }
    }

    private suspend fun checkMobileNet(ticket: String, randStr: String, mail: String, cc: String, mobile: String): BaseResponse<ResultBean> {
        return try {
            // Seconds, e.g. 12_345_678 ms gives 12_345. The same value is signed and sent, so the
            // two match.
            val now = MailUtils.getServerTimeMillis() / 1000L
            val sign = MailUtils.signTicket(now, ticket, randStr)
            accountCache.submitPasswordReset(mail, cc, mobile, ticket, randStr, sign, now).finishRequest()
        } catch (e: Exception) {
            handleRequestFailure(e)
        }
    }

    private suspend fun <T> BaseResponse<T>.finishRequest(): BaseResponse<T> {
        when (this.error_code) {
            // Skipped when the maintenance screen is already on top, so repeated 503s do not stack
            // it.
            503 -> if (ActivityUtils.getTopActivity() !is SystemMaintainActivity) {
                showMaintenance(this)
            }
        }
        return this
    }

    private fun showMaintenance(response: BaseResponse<*>) {
        val context = MailUtils.getAppContext()
        val intent = TaskBottomActivity.createIntent(
            context = MailUtils.getAppContext(),
            isMaintain = true,
            maintainTime = response.message ?: ""
        )

        context.startActivity(intent)
    }

    /**
     * Turns any exception into a response. On an account error it also deletes the current account
     * and switches to another one if possible.
     */
    suspend fun <T> handleRequestFailure(error: Exception): BaseResponse<T> {
        // A failure carries no data, whatever type the request would have returned.
        @Suppress("UNCHECKED_CAST")
        val errorResponse = BaseResponse<Any?>(
            data = null,
            common = CommonBean.emptyCommonBean
        ) as BaseResponse<T>
        applyHttpErrorCode(
            if (error is HttpException) error.code() else -1,
            errorResponse
        )

        // 非账号错误时直接返回
        if (!BaseResponse.accountError(errorResponse.error_code)) return errorResponse

        // Read before the switch below replaces the current account view. It is 0 when there is no
        // mail account.
        val currentUid = AccountSession.getCurrentAccount().mailAccountEntity?.uid ?: 0L
        val logoutAccount = AccountSession.getCurrentAccount().accountEntity
        val dao = MailDatabase.getInstance().mailDao()
        // Everything after this runs only if a row was removed. Otherwise the error response is
        // returned with no logout side effects.
        val deleteResult = dao.deleteAccountById(logoutAccount.accountId)

        if (deleteResult > 0) {
            // 场景2: 关联游戏账号处理
            if (logoutAccount.gameUID > 0) {
                var secret = ""
                dao.getAccountViewByGameUid(logoutAccount.gameUID)?.also { view ->
                    view.mailAccountEntity?.also { mailAccount ->
                        AccountSession.getCurrentAccount().mailAccountEntity?.also { entity ->
                            entity.secret?.also {
                                secret = it // 保存当前私钥
                            }
                        }

                        AccountSession.getCurrentAccount().mailAccountEntity?.apply {
                            // The linked mail account's secret is swapped in only for the
                            // push-token deletion below, then restored. The original secret is
                            // read first so it can be put back.
                            this.secret = mailAccount.secret    // 临时使用关联账户私钥
                        }

                        try {
                            // Failure is ignored so the logout goes on and the secret swap is
                            // undone.
                            MailApiClient.INSTANCE.deletePushToken(mailAccount.token)
                        } catch (e: Exception) { /* Ignore */
                        }

                        // 恢复当前账户私钥
                        AccountSession.getCurrentAccount().mailAccountEntity?.apply {
                            this.secret = secret
                        }
                    }
                }

                dao.deleteMailAccount(logoutAccount.gameUID)
            }

            // 清理数据库并缓存
            withContext(Dispatchers.IO) {
                dao.deleteMailsByAccount(logoutAccount.account)
            }
            // 切换到下一个可用账户
            var loginNext = false
            val mailAccountList = dao.getAllMailAccounts()
            if(mailAccountList.isNotEmpty()) {
                for (account in mailAccountList) {
                    try {
                        // Accounts without a view, or whose switch throws, are skipped. The first
                        // account that switches completely ends the loop.
                        val accountView = dao.getAccountViewByGameUid(account.uid) ?: continue
                        val nextAccount = accountView.accountEntity
                        PreferenceStore.put("ACCOUNT_KEY", nextAccount.parentAccount, false)
                        PreferenceStore.put("REAL_ACCOUNT_KEY", nextAccount.account, false)
                        // 缓存登录账户信息
                        AccountSession.currentAccount = accountView
                        MailSessionManager.createSession(nextAccount)
                        SyncScheduler.schedule(App.context, 0L)
                        AnalyticsTracker.setAccount(nextAccount.account)
                        withContext(Dispatchers.Main) {
                            // Posted on the main thread.
                            EventBus.get("SwitchAccountEvent").post(SwitchAccountEvent(accountView))
                        }
                        loginNext = true
                        break
                    } catch (e: Exception) {}
                }
            }

            SyncScheduler.cancelSync(currentUid)?.also {
                AccountSession.clearCache()
            }

            val bundle = StringUtils.formatAccount(logoutAccount.account)
            if (loginNext) {
                ActivityUtils.startActivity(
                    TaskBottomActivity.createIntent(
                        context = App.context,
                        isChangeLanguage = true,
                        account = bundle
                    )
                )
            } else {
                // No account could be switched to, so analytics drops its account and the user is
                // sent to bind a phone.
                AnalyticsTracker.clearAccount()
                ActivityUtils.startActivity(
                    TaskBottomActivity.createIntent(
                        context = App.context,
                        isReLogin = true,
                        account = bundle
                    )
                )
            }
        }

        return errorResponse
    }

    /**
     * 绑定手机号，并处理网络异常与账号失效
     */
    inner class BindPhoneCheckNetCoroutine(
        private val number: String,
        private val countryCode: String,
        private val code: String
    ) {
        /**
         * Only a thrown exception reaches the account-error cleanup below; a response received
         * normally is returned as-is, whatever its error_code.
         */
        suspend fun run(): BaseResponse<ResultBean> {
            try {
                // 执行远程校验
                val result = accountCache.bindMobile(
                    number,
                    countryCode,
                    code,
                    AccountSession.getCurrentAccount().mailAccountEntity?.token ?: ""
                )

                result.error_code?.let {
                    // 503：系统维护中
                    if (it == 503 && ActivityUtils.getTopActivity() !is SystemMaintainActivity) {
                        val intent = TaskBottomActivity.createIntent(
                            MailUtils.getAppContext(), isMaintain = true,
                            maintainTime = result.message ?: ""
                        )
                        MailUtils.getAppContext().startActivity(intent)
                    }
                }
                return result
            } catch (e: Exception) {
                // 账号失效：删除本地账号，并尝试切换到下一个账号
                return handleRequestFailure(e)
            }
        }
    }

    // Caller: MainActivity (the user sync on start).
    /** Syncs the user of [token] from the backend (stored locally on success); emits the response. */
    fun syncUserFromNet(token: String): LiveData<BaseResponse<*>> = liveData(Dispatchers.IO) {
        syncUserFromNetLiveDataFlow(this, token)
    }
}
