package com.game.mail.models.account

import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import mail.api.MailApiClient
import com.game.mail.models.login.LoginHelperUtils
import com.game.mail.net.response.BaseResponse
import com.game.mail.net.response.BasicInfoData
import com.game.mail.net.response.MailConfigBean
import com.game.mail.net.response.ResultBean
import com.game.mail.room.entity.AccountEntity
import com.game.mail.room.entity.AccountView
import com.game.mail.utils.PreferenceStore
import com.game.mail.viewmodel.BaseViewModel
import com.game.mail.viewmodel.getAllAccountView
import event.AvatarEvent
import bus.EventBus
import kotlinx.coroutines.Dispatchers
import app.mail.core.AccountSession
import app.mail.core.MailSessionManager
import service.SyncScheduler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AccountViewModel : BaseViewModel() {
    private val lazyAccountCache = lazy { AccountInstanceProvider.instance }

    // 0: nothing deleted, 1: a non-current account was deleted,
    // 2: switched to another account, 3: no account left to switch to
    @JvmField
    val resultCode: MutableLiveData<Int> = MutableLiveData<Int>()
    private val lazyDefaultValue = lazy { ClientProviderFactory.INSTANCE }

    private val accountCache: MailApiClient
        get() = lazyAccountCache.value

    private suspend fun updateAvatar(basicInfo: BasicInfoData) {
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
            val result = withContext(Dispatchers.IO) { CheckDuplicateContinuation(this@AccountViewModel, address).invoke() }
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
                        withContext(Dispatchers.IO) { DeleteAccountNetCheck(null, this@AccountViewModel, mailAccountEntity).invoke() }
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
                        this@AccountViewModel,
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
                withContext(Dispatchers.IO) { CheckMobileContinuation(this@AccountViewModel, ticket, randStr, address, countryCode, mobile).invoke() })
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

    fun sendVerifyCode(
        number: String,
        countryCode: String,
        type: Int,
        flag: Boolean,
        ticket: String,
        randStr: String,
    ): LiveData<BaseResponse<ResultBean>> {
        return liveData(
            block = PhoneCodeFlowCoroutine(
                type,
                this@AccountViewModel,
                ticket,
                randStr,
                number,
                countryCode,
                flag,
            )
        )
    }
}
