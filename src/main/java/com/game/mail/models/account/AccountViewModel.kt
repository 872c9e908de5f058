package com.game.mail.models.account

import analytics.AnalyticsTracker
import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.mail.core.AccountConfig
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
import android.app.Activity
import android.content.Context
import androidx.lifecycle.Observer
import com.game.mail.models.login.LoginResult
import com.game.mail.net.response.AppBean
import com.game.mail.net.response.RegisterResponse
import com.game.mail.room.entity.MailAccountEntity
import com.game.mail.utils.CaptchaDialog
import kotlin.coroutines.CoroutineContext
import com.game.mail.net.response.ResourceTokenBean
import upload.UploadClient
import upload.UploadConfig
import app.mail.core.AppState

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
        // The account's row keeps the avatar too: the avatar screen opens with it
        selectedAccount.avatarColor = color
        selectedAccount.avatarImage = selectedMail.icon
        // The in-memory session is only replaced when the updated account is the current one;
        // other accounts change only in the database.
        if (AccountSession.currentAccount.accountEntity.account == accountId) {
            AccountSession.currentAccount.accountEntity = selectedAccount
            AccountSession.currentAccount.mailAccountEntity = selectedMail
        }
        accountDao.updateContractAvatar("", color, accountId, selectedAccount.parentAccount)
        accountDao.insertAccount(selectedAccount)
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
                    // Read by uid: the account's row, which the view joins through, is already deleted.
                    val mailAccountEntity = accountDao.getMailAccountByUid(accountEntity.gameUID)
                    if (mailAccountEntity != null) {
                        // Temporarily swap in the removed account's secret while the cleanup runs
                        val currentMail = AccountSession.currentAccount.mailAccountEntity
                        val currentEmailKey = currentMail?.secret ?: ""
                        currentMail?.secret = mailAccountEntity.secret
                        withContext(Dispatchers.IO) { DeleteAccountNetCheck(this@AccountViewModel, mailAccountEntity).invoke() }
                        currentMail?.secret = currentEmailKey
                    }
                    accountDao.deleteMailAccount(accountEntity.gameUID)
                }
                withContext(Dispatchers.IO) { cleanAccountData(accountDao, accountEntity.account) }
                val accountViews = withContext(Dispatchers.IO) { getAllAccountView() }
                // This is checked before the "is current" test. When no account is left (a mailbox of
                // another provider counts too), the session is cleared and code 3 is posted.
                val hasAnyAccount = accountViews.isNotEmpty()
                if (!hasAnyAccount) {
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
                            // as the switcher's switch: the main screen's list and header follow the next account
                            EventBus.get("SwitchAccountEvent").post(SwitchAccountEvent(nextAccount))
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
    suspend inline fun <T> checkNet(crossinline block: suspend () -> BaseResponse<T>): BaseResponse<T> {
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
        val logoutView = if (logoutAccount.gameUID > 0) dao.getAccountViewByGameUid(logoutAccount.gameUID) else null
        val deleteResult = dao.deleteAccountById(logoutAccount.accountId)

        if (deleteResult > 0) {
            // 场景2: 关联游戏账号处理
            if (logoutAccount.gameUID > 0) {
                var secret = ""
                logoutView?.also { view ->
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

    // Members below: called by the screens named on each; their bodies are the account flows of
    // this package.

    // Caller: saveAccountAvatar (avatar/ClickHandler through updateAccountAvatar)
    /** Object-storage client that uploads avatar pictures. */
    val avatarUploader: UploadClient by lazy { UploadClient(UploadConfig.Builder().build()) }

    // Callers: AccountDetailActivity, AccountManagerActivity (ActivityResultDispatcher)
    /** The account view of this id, read once per observer; null once the account is gone. */
    fun accountViewByAccountLiveData(accountId: Long): LiveData<AccountView?> =
        liveData(Dispatchers.IO) { accountViewByAccountFlow(this, accountId) }

    // Callers: SignManagerActivity, account/detail/ClickDispatcher
    /** Stores the account's signature; true when a row changed. */
    fun updateSign(accountId: Long, sign: String): LiveData<Boolean> =
        liveData(Dispatchers.IO) { UpdateSignBlock(accountId, this@AccountViewModel, sign).invoke(this) }

    // Caller: SignManagerActivity
    /** Turns the account's signature on or off; true when a row changed. */
    fun updateSignOpen(open: Boolean, accountId: Long): LiveData<Boolean> =
        liveData(Dispatchers.IO) { SignOpenUpdater(this@AccountViewModel, open, accountId)(this) }

    // Callers: UserActivity, AccountDetailActivity (SignSubmitLambda)
    /** Changes the nickname on the server (game-mail accounts) and locally; "" or the error text. */
    fun getUpdateNicknameLiveDataFlow(accountId: Long, nickname: String, context: CoroutineContext): LiveData<String> =
        liveData(context) { UpdateNicknameBlock(accountId, this@AccountViewModel, nickname).invoke(this) }

    // Caller: UserActivity
    /** The accounts that receive mail. */
    @Suppress("UNCHECKED_CAST")
    fun getAllOpenAccountWithCountLiveData(): LiveData<List<AccountView>> =
        liveData<Any?>(Dispatchers.IO) { allOpenAccountWithCountFlow(this) } as LiveData<List<AccountView>>

    // Caller: UserActivity
    /** The small apps offered to the current account. */
    fun getAppListLiveDataFlow(context: CoroutineContext): LiveData<BaseResponse<List<AppBean>>> =
        liveData(context) {
            emit(checkNet { accountCache.getAppList(AccountSession.getCurrentAccount().mailAccountEntity?.token ?: "") })
        }

    // Caller: UserActivity
    /** Makes the given account the current one; "" on success, else the failure text. */
    fun getSwitchMailLiveData(config: AccountEntity, mailAccountEntity: MailAccountEntity?, context: CoroutineContext): LiveData<String> =
        liveData(context) { SwitchMailLiveDataBlock(this@AccountViewModel, null, null, config, mailAccountEntity)(this) }

    // Caller: UserActivity
    /** Fetches the user from the backend and stores it locally on success. */
    fun getSyncUserFromNetLiveDataFlow(token: String, context: CoroutineContext): LiveData<BaseResponse<*>> =
        liveData(context) { syncUserFromNetLiveDataFlow(this, token) }

    // Caller: MainActivity (the user sync on start)
    /** Syncs the user of [token] from the backend (stored locally on success); emits the response. */
    fun syncUserFromNet(token: String): LiveData<BaseResponse<*>> = liveData(Dispatchers.IO) {
        syncUserFromNetLiveDataFlow(this, token)
    }

    // Caller: RegisterPhoneCodeFragment
    /** Replaces the bound phone number. */
    fun changePhone(mobile: String, countryCode: String, newMobile: String, code: String): LiveData<BaseResponse<*>> =
        liveData { ChangePhoneCoroutine(this@AccountViewModel, mobile, countryCode, newMobile, code)(this) }

    // Caller: RegisterPhoneCodeFragment
    /** Registers a free game-mail account with a phone code (and an invite code, if any). */
    fun register(account: String, password: String, countryCode: String, phone: String, code: String, inviteCode: String): LiveData<BaseResponse<*>> =
        liveData { RegisterInviteAccountFlow(phone, account, password, countryCode, code, this@AccountViewModel, inviteCode)(this) }

    // Caller: RegisterFragment
    /** Logs in to a game-mail account after the captcha. */
    fun register(account: String, password: String, ticket: String, randStr: String): LiveData<LoginResult> =
        liveData { loginGameMail(this@AccountViewModel, account, ticket, randStr, password) }

    // Caller: LoginFragment
    /** Signs in to a third-party mailbox and saves it; "" on success, else the failure text. */
    fun register(config: AccountConfig): LiveData<String> =
        liveData { emit(withContext(Dispatchers.IO) { AuthMailAndSaveJob(this@AccountViewModel, config.toAccountEntity(), null).run() }) }

    // Caller: dialogfragment/DialogClickListener
    /** Signs in to the mailbox of a login answer (or of the account alone) and saves it. */
    fun authMail(common: CommonBean?, data: RegisterResponse?, accountEntity: AccountEntity, mailAccountEntity: MailAccountEntity?): LiveData<Any?> =
        liveData { authMailLiveDataFlow(this@AccountViewModel, common, data, accountEntity, mailAccountEntity) }

    // Caller: RegisterPasswordFragment
    /** Registers the address with a receive code. */
    fun checkMailRegister(address: String, inviteCode: String, password: String): LiveData<BaseResponse<*>> =
        liveData { ChainAddAccountFallbackAction(this@AccountViewModel, address, password, inviteCode).run(this) }

    // Caller: BindPhoneFragment
    /** Shows the captcha; a solved one hands its ticket to the callback and closes. */
    fun sendTencentCaptcha(activity: Activity, countryCode: String, phone: String, callback: (String, String, Int, String) -> Unit) {
        CaptchaDialog.show(activity) { dialog, ticket, randStr, errorCode, errorMessage ->
            if (ticket.isNotEmpty()) dialog.dismiss()
            callback(ticket, randStr, errorCode, errorMessage)
        }
    }

    // Caller: ReceiveMailFragment
    /** What a receive code grants. */
    fun getMailInvitationDetail(code: String): LiveData<BaseResponse<*>> =
        liveData { InviteCodeDetailSource(this@AccountViewModel, code)(this) }

    // Callers: RegisterFragment, ResetResponseHandler
    /** The game-mail account stored for this address, or null. */
    fun getAccountByMailAddress(address: String): LiveData<AccountEntity?> =
        liveData(Dispatchers.IO) { AccountByMailAddressScope(this@AccountViewModel, address).invoke(this) }

    // Caller: InviteCodeFragment
    /** Binds the NieFanTuan invite code; the answer goes to onResult once. */
    fun applyNieFanTuanInviteCode(code: String, onResult: (BaseResponse<*>) -> Unit) {
        val result = liveData { SetInviteCodeBlock(this@AccountViewModel, code).run(this) }
        result.observeForever(object : Observer<BaseResponse<*>> {
            override fun onChanged(value: BaseResponse<*>) {
                result.removeObserver(this)
                onResult(value)
            }
        })
    }

    // Caller: PrepareActivity
    /** Sets the avatar and nickname on the server. */
    fun setUserIconName(icon: String, iconColor: String?, nickname: String): LiveData<BaseResponse<*>> =
        liveData { SetUserIconNicknameCoroutine(this@AccountViewModel, icon, iconColor.orEmpty(), nickname).invokeSuspend(this) }

    // Caller: avatar/ClickHandler
    /** Saves a contact's avatar; "" on success, else the failure text. */
    fun updateContactAvatar(account: String, color: Int, avatarPath: String): LiveData<String> =
        liveData { with(SaveAvatarCoroutine(color, this@AccountViewModel, account, avatarPath)) { run() } }

    // Caller: avatar/ClickHandler
    /** Saves the account's own avatar (colour, preset picture or file); "" or the error text. */
    fun updateAccountAvatar(account: String, color: Int, avatarPath: String, avatarUri: String?, context: Context): LiveData<String> =
        liveData { saveAccountAvatar(this, account, color, avatarPath, avatarUri, context) }

    // Caller: reset/PhoneCodeFragment
    /** Checks the safe-login SMS code and logs in. */
    fun safeLoginVerifyCode(safeToken: String, address: String, code: String): LiveData<LoginResult> =
        liveData { safeLoginVerifyCodeFlow(this@AccountViewModel, address, safeToken, code) }

    // Caller: reset/PhoneCodeFragment
    /** Sends the safe-login SMS code after the captcha. */
    fun safeLoginGetCode(ticket: String, randStr: String, safeToken: String): LiveData<BaseResponse<*>> =
        liveData { SafeLoginGetCodeFlow(this@AccountViewModel, ticket, randStr, safeToken)(this) }

    // Caller: reset/PhoneCodeFragment
    /** Cancels the current account with the SMS code. */
    fun destroyAccount(phone: String, code: String, countryCode: String): LiveData<BaseResponse<*>> =
        liveData { DestroyAccountCoroutine(this@AccountViewModel, phone, code, countryCode)(this) }

    // Caller: reset/PhoneCodeFragment
    /** Checks the SMS code of a password reset. */
    fun resetPasswordCheckCode(address: String, countryCode: String, mobile: String, code: String): LiveData<BaseResponse<*>> =
        liveData { ResetPasswordCheckCodeCoroutine(this@AccountViewModel, address, countryCode, mobile, code)(this) }

    // Caller: dialogfragment/ActionClickListener
    /** Sets the new password of a reset. */
    fun resetPassword(address: String, countryCode: String, mobile: String, code: String, password: String): LiveData<BaseResponse<*>> =
        liveData { resetPasswordFlow(this@AccountViewModel, address, countryCode, mobile, code, password) }

    // Caller: dialog/ClickHandler (PrepareActivity's profile step, before the avatar upload)
    /** The upload token for the avatar; an account error removes the account (ResourceTokenEmitter). */
    fun fetchResourceToken(): LiveData<BaseResponse<ResourceTokenBean>> = liveData(Dispatchers.IO) {
        @Suppress("UNCHECKED_CAST")
        emit(ResourceTokenEmitter.AccountSwitchWorker(this@AccountViewModel)(viewModelScope) as BaseResponse<ResourceTokenBean>)
    }

    // Caller: dialog/ClickHandler (PrepareActivity's app-authorization step)
    /** Authorizes the points game for the current account and emits the response (AuthNieFanTuanCoroutine). */
    fun authNieFanTuan(): LiveData<Any?> = liveData {
        with(AuthNieFanTuanCoroutine(this@AccountViewModel)) { run() }
    }

    // Caller: mail/SyncUserInfoHandler
    /** Removes the account and switches to another stored one; false when none is left. */
    fun getAccountEmailAsync(accountEntity: AccountEntity): LiveData<Boolean> =
        liveData(Dispatchers.IO) { AccountEmailAction(this@AccountViewModel, accountEntity).invoke(this) }

    // Caller: AccountSettingActivity
    /** Turns safe login on or off. */
    fun switchSafeLogin(isOpen: Boolean): LiveData<BaseResponse<*>> =
        liveData { SwitchSageLoginScope(isOpen, this@AccountViewModel).invoke(this) }

    // Caller: register/fragment/pay/VerifyReceiptAction
    /** Verifies a Google Play purchase of a VIP registration. */
    fun googlePayVerify(mailAddress: String, password: String, receipt: String, productId: String, tradeNo: String): LiveData<BaseResponse<*>> =
        liveData { GooglePayVerifyLiveData(this@AccountViewModel, mailAddress, password, receipt, productId, tradeNo).invokeSuspend(this) }

    // Caller: register/fragment/pay/VerifyReceiptAction
    /** Verifies a Google Play purchase of a VIP upgrade. */
    fun googleUpgradeVerify(mailAddress: String, password: String, receipt: String, productId: String, tradeNo: String): LiveData<BaseResponse<*>> =
        liveData { GoogleUpgradeVerifyEmitter(this@AccountViewModel, mailAddress, password, receipt, productId, tradeNo).emit(this) }

    // Callers: SyncUserFromNetLiveDataFlow, Switch2VipFlow, UpdateMailAccountEntityContinuation
    companion object {
        /**
         * Stores the user info a backend answer carries (its common part) in the mail account row
         * of that user, and in the session when it is the current one. Gives the response back; an
         * answer without a user changes nothing.
         */
        @JvmStatic
        suspend fun updateMailAccountEntity(viewModel: AccountViewModel, response: BaseResponse<*>?): BaseResponse<*>? {
            val common = response?.common ?: return response
            if (common.data.user_info.basic_info.uid <= 0L) return response
            val mailAccount = makeMailAccountEntity(viewModel, common, null) ?: return response
            viewModel.accountDao.insertMailAccount(mailAccount)
            if (AccountSession.currentAccount.mailAccountEntity?.uid == mailAccount.uid) {
                AccountSession.currentAccount.mailAccountEntity = mailAccount
            }
            return response
        }
    }

    // Caller: ResetPasswordFragment2
    /** Starts the password reset of [address]; the answer carries the phone number bound to it. */
    fun checkMobile(address: String): LiveData<BaseResponse<*>> = liveData {
        val checkNet = CheckHaveMobileFlow.CheckNetSwitchAccount(this@AccountViewModel, address)
        emit(withContext(Dispatchers.IO) { with(checkNet) { checkNet() } })
    }

    // Caller: MiniProgramActivity (group apps)
    /** Reports the start of the hub's app [id] for the current account; the answer carries the app's token. */
    fun startApp(id: Int): LiveData<BaseResponse<*>> = liveData { AppTokenBlock(id, this@AccountViewModel).invoke(this) }
}
