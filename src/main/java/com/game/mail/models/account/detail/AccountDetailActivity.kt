/*
 * Shows one account's nickname, signature and avatar and wires up their click listeners. The
 * account id comes from the launching intent, or else from the session's current account. That id
 * keys both the LiveData query in observeData and the mailUid used for sync scheduling.
 * AccountViewModel.resultCode reports operation outcomes, which this activity maps to toasts,
 * FetchService start or stop, session cleanup and navigation. Results from screens started through
 * launcher re-run observeData via ResultRefresher.
 */
package com.game.mail.models.account.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.game.mail.R
import com.game.mail.base.BaseBindingActivity
import com.game.mail.databinding.ActivityAccountDetailBinding
import com.game.mail.dialog.ChainAddClickListener
import com.game.mail.dialog.IndexedClickListener
import com.game.mail.dialog.MultiActionClickListener
import com.game.mail.dialogfragment.DialogClickListener2
import com.game.mail.models.account.AccountViewModel
import com.game.mail.models.empty.TaskBottomActivity
import com.game.mail.room.entity.AccountView
import com.game.mail.service.FetchService
import com.game.mail.utils.PreferenceStore
import com.game.mail.utils.UiUtils
import app.mail.core.AccountSession
import app.mail.core.AppState
import service.SyncScheduler
import analytics.AnalyticsTracker

class AccountDetailActivity : BaseBindingActivity<ActivityAccountDetailBinding>() {
    /**
     * Builds the launch intent; its only extra is the account id, which accountId reads back.
     */
    object INTENTS {
        /** Opens the detail screen of this account. */
        fun createIntent(context: Context, accountView: AccountView): Intent =
            Intent(context, AccountDetailActivity::class.java).putExtra("accountId", accountView.accountEntity.accountId)
    }

    var mailUid = 0L
    /**
     * When the extra is absent or the intent is null, the current session account's id is used.
     */
    val accountId by lazy {
        intent?.getLongExtra("accountId", AccountSession.currentAccount.accountEntity.accountId) ?: AccountSession.currentAccount.accountEntity.accountId
    }
    val accountViewModel by viewModels<AccountViewModel>()

    var hasVipAccount: Boolean = false
    /**
     * Registered during construction, as the Activity Result API requires before the activity
     * starts; every result, whatever its code, makes ResultRefresher call observeData again.
     */
    val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultRefresher(this))
    override fun getLayoutId(): Int = R.layout.activity_account_detail

    override fun initViews(savedInstanceState: Bundle?) {
        // Set before any action, so that however the screen finishes the caller receives code 100
        // with this account id.
        setResult(100, Intent().putExtra("accountId", accountId))
        mailUid = if (accountId == AccountSession.currentAccount.accountEntity.accountId) AccountSession.currentAccount.mailAccountEntity?.uid ?: 0L
        else 0L
        binding.titleBar.setOnBackClickListener(DialogClickListener2(this, 1))
        binding.signatureLayout.setOnClickListener(ClickDispatcher(this, 0))

        // Every result first cancels the scheduled sync for mailUid; only code 2 schedules it
        // again, and codes other than 0 to 3 do nothing further.
        accountViewModel.resultCode.observe(this) { code ->
            SyncScheduler.cancel(this, mailUid)
            when (code) {
                0 -> UiUtils.showToast(AppState.language.deleteFailTipStr)
                1 -> {
                    UiUtils.showToast(AppState.language.deleteSuccessTipStr)
                    finish()
                }

                2 -> {
                    dismissLoading()
                    SyncScheduler.schedule(this, mailUid)
                    AnalyticsTracker.setAccount(AccountSession.currentAccount.accountEntity.account)
                    startService(Intent(this, FetchService::class.java))
                    finish()
                }

                // Code 3 stops fetching, clears analytics, the session cache and both stored
                // account keys, then opens TaskBottomActivity without finishing this screen.
                3 -> {
                    dismissLoading()
                    stopService(Intent(this, FetchService::class.java))
                    AnalyticsTracker.clearAccount()
                    AccountSession.clearCache()
                    PreferenceStore.remove("ACCOUNT_KEY")
                    PreferenceStore.remove("REAL_ACCOUNT_KEY")
                    this.startActivity(
                        TaskBottomActivity.createIntent(this, true)
                    )
                }
            }
        }

        observeData()
    }

    fun observeData() {
        // True if any listed account has isVip true, with a null mail account counting as not VIP;
        // ClickDispatcher index 0 reads this to gate signature editing.
        accountViewModel.allAccountViewLiveData.observe(this) { viewList ->
            hasVipAccount = viewList.firstOrNull { it.mailAccountEntity?.isVip == true } != null
        }
        accountViewModel.accountViewByAccountLiveData(accountId).observe(this) { accountView ->
            val mailAccountEntity = accountView?.mailAccountEntity
            if (accountView != null) {
                val accountEntity = accountView.accountEntity
                if (accountEntity != null) {
                    // When the viewed account is the session's current one, the session is
                    // replaced with the freshly loaded view so other readers see the update.
                    if (AccountSession.currentAccount.accountEntity.accountId == accountId) {
                        AccountSession.currentAccount = accountView
                    }

                    with(binding) {
                        tvSignature.setText(accountEntity.sign)
                        val nickname = accountView.nickname
                        tvNickname.text = nickname
                        avatarView.setTextSize(12.0f)
                        avatarView.setData(
                            nickname, accountEntity.account, accountEntity.avatarColor, accountEntity.avatarImage, mailAccountEntity
                        )

                        // Listeners are recreated on each emission so they capture the latest
                        // entity and nickname, not those of the first load.
                        nicknameLayout.setOnClickListener(ChainAddClickListener(this@AccountDetailActivity, accountEntity, 1, nickname))
                        accountLayout.setOnClickListener(IndexedClickListener(1, this@AccountDetailActivity, accountEntity))
                        actionLayout.setOnClickListener(MultiActionClickListener(1, this@AccountDetailActivity, accountEntity))
                    }
                }
            }
        }
    }
}
