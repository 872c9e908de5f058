/*
 * Shows the user's accounts in a scaling, snapping horizontal carousel whose first page is an
 * add-account entry, and keeps a header of nickname, address and one action button in step with
 * the page in view. An observer refills the shared accountViews list and scrolls to the current
 * account, and a second observer fills an app list for accounts with a positive gameUID. A tap on
 * a page goes to onAccountItemClick, which opens registration or the VIP pages or starts an
 * account switch. A switch ends in switchMail or a response handler. The nickname listener indexes
 * accountViews by carousel position, so it relies on the same one-page offset.
 */
package com.game.mail.models.user

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.game.mail.R
import com.game.mail.base.BaseBindingActivity
import com.game.mail.databinding.ActivityUserBinding
import com.game.mail.dialog.ActionClickListener
import com.game.mail.dialog.DialogClickListener3
import com.game.mail.dialogfragment.ClickDispatcher
import com.game.mail.dialogfragment.ContentClickListener
import com.game.mail.dialogfragment.DispatchClickListener
import com.game.mail.dialogfragment.SwitchClickListener
import com.game.mail.dialogfragment.ClickDispatcher2
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.models.account.AccountViewModel
import com.game.mail.models.empty.EmptyFragmentActivity
import com.game.mail.models.register.RegisterFragmentActivity
import com.game.mail.models.vip.MyVipActivity
import com.game.mail.net.response.BaseResponse
import com.game.mail.room.entity.AccountEntity
import com.game.mail.room.entity.AccountView
import com.game.mail.room.entity.MailAccountEntity
import com.game.mail.service.FetchService
import com.game.mail.utils.UiUtils
import com.leochuan.ScaleLayoutManager
import com.leochuan.ViewPagerLayoutManager
import app.mail.core.AccountSession
import app.mail.core.AppState
import app.mail.core.FolderNames
import kotlinx.coroutines.Dispatchers
import app.adapter.MultiActionClickListener
import service.SyncScheduler
import text.StringUtils

class UserActivity : BaseBindingActivity<ActivityUserBinding>(){
    val accountViewModel: AccountViewModel by viewModels()

    /**
     * Shared by the adapter, onPageSelected and NicknameConfirmListener3; the observer clears and
     * refills it in place, so the adapter keeps holding the same list.
     */
    val accountViews: MutableList<AccountView> by lazy { mutableListOf() }
    val accountAdapter: AccountAdapter by lazy { AccountAdapter(accountViews, PageSelectedHandler(this)) }

    /**
     * Read once when the activity is built, falling back to 0L when the session has no mail
     * account; switchMail schedules sync with this value, not a fresh read.
     */
    val currentUid = AccountSession.currentAccount.mailAccountEntity?.uid ?: 0L

    override fun initViews(savedInstanceState: Bundle?) {
        binding.e.setOnClickListener(ClickDispatcher(this, 12))

        binding.k.setOnClickListener(ActionClickListener(this, 14))

        binding.l.setOnClickListener(ClickDispatcher2(this, 12))

        val builder = ScaleLayoutManager.Builder(this)
        // Pages away from the centre shrink no smaller than 0.6 of their size.
        builder.setMinScale(0.6f)
        val layoutManager = ScaleLayoutManager(builder)
        binding.a.layoutManager = layoutManager

        layoutManager.setOnPageChangeListener(object : ViewPagerLayoutManager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Position 0 is the add-account entry; accounts follow from position 1.
                updateAccountHeader(if (position != 0) accountViews[position - 1] else null)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        binding.a.adapter = accountAdapter

        // Snaps a scroll so one page rests at the centre, which is the page the header follows.
        com.leochuan.CenterSnapHelper().attachToRecyclerView(binding.a)

        val account = AccountSession.currentAccount.accountEntity
        // An empty nickname falls back to the formatted account string.
        binding.c.text = if (account.nickname.isEmpty()) StringUtils.formatAccount(account.account) else account.nickname
        binding.b.text = account.account

        // The g view is only shown for an account with a positive gameUID.
        binding.g.setVisibleOrGone(AccountSession.currentAccount.accountEntity.gameUID > 0)
        binding.g.setOnClickListener(ContentClickListener(this, 10))

        binding.i.setOnClickListener(DispatchClickListener(this, 11))
        binding.j.setOnClickListener(SwitchClickListener(this, 10))

        binding.c.setOnClickListener(DialogClickListener3(3, this, layoutManager))
        binding.d.setOnClickListener(MultiActionClickListener(6, layoutManager, this))

        // Both observers are registered before the header is set, and the header first shows the
        // session's account until the list arrives.
        setupAccountLoadingFlow()

        setupAppListLoadingFlow(account)

        updateAccountHeader(AccountSession.currentAccount)
    }

    private fun setupAccountLoadingFlow() {
        accountViewModel.getAllOpenAccountWithCountLiveData().observe(this) { accounts ->
            accountViews.clear()
            accountViews.addAll(accounts)
            accountAdapter.notifyDataSetChanged()

            // Matches on the account string. If the current account is missing, indexOfFirst gives
            // -1 and the target is 0, the add-account page; an account at index 2 scrolls to
            // position 3.
            val currentIndex = accounts.indexOfFirst {
                it.accountEntity.account == AccountSession.currentAccount.accountEntity.account
            }

            val targetIndex = currentIndex + 1
            binding.a.scrollToPosition(targetIndex)
        }
    }

    private fun setupAppListLoadingFlow(account: AccountEntity) {
        if (account.gameUID > 0) {
            // Registered only for accounts with a positive gameUID. Null data counts as empty, and
            // on an error code or an empty list the views are left as they are. Each successful
            // emission builds a new adapter.
            accountViewModel.getAppListLiveDataFlow(Dispatchers.IO).observe(this) { response ->
                val list = response.data ?: emptyList()
                if (response.error_code == BaseResponse.CODE_SUCCESS && list.isNotEmpty()) {
                    binding.h.setVisibleOrGone(true)
                    binding.f.setVisibleOrGone(true)
                    val appAdapter = AppAdapter(list, AppItemClickHandler(this))

                    binding.f.adapter = appAdapter
                }
            }
        }
    }

    /**
     * An empty message from the switch means success. Success schedules sync, starts the fetch
     * service, shows a toast and finishes. Failure clears the secret held on the session's mail
     * account and shows the message.
     */
    fun switchMail(config: AccountEntity, mailAccountEntity: MailAccountEntity?) {
        accountViewModel.getSwitchMailLiveData(config, mailAccountEntity, Dispatchers.IO).observe(this) { message ->
            dismissLoading()
            if (message.isEmpty()) {
                SyncScheduler.schedule(this, currentUid)
                startService(Intent(this, FetchService::class.java))
                UiUtils.showToast(AppState.language.loginSuccessTipStr)
                finish()
            } else {
                AccountSession.currentAccount.mailAccountEntity?.secret = ""
                UiUtils.showToast(message)
            }
        }
    }

    /**
     * A null view (the add-account page) hides nickname, address and action button. Otherwise the
     * button has one of three looks.
     */
    fun updateAccountHeader(accountView: AccountView?) {
        val visible = accountView != null
        binding.c.setVisibleOrGone(visible)
        binding.b.setVisibleOrGone(visible)

        if (accountView != null) {
            val isCurrentAccount = accountView.accountEntity.account == AccountSession.currentAccount.accountEntity.account
            val mailAccount = accountView.mailAccountEntity
            // The VIP look needs all three: the shown account is the session's, it has a positive
            // gameUID and it has a mail account. A session account failing either of the last two
            // gets no button.
            if (isCurrentAccount && accountView.accountEntity.gameUID > 0 && mailAccount != null) {
                binding.d.setVisibleOrGone(true)
                binding.d.setBackgroundResource(R.drawable.shape_vip_flag_bg)
                val textColor = Color.parseColor("#6B4428")
                binding.d.setTextColor(textColor)

                // A vipId of 0 or less offers an upgrade, a VIP in force (level 3 never expires)
                // shows the VIP page, and an expired one the expired text.
                val displayText = if (mailAccount.vipId <= 0) {
                    viewModel.language.value?.updateVipMailStr
                } else if (mailAccount.vipId == 3 || mailAccount.vipExpireAt > System.currentTimeMillis()) {
                    viewModel.language.value?.myVipStr
                } else {
                    viewModel.language.value?.vipUpdateExpiredStr
                }

                binding.d.text = displayText
            } else if (!isCurrentAccount) {
                binding.d.setVisibleOrGone(true)
                binding.d.setBackgroundResource(R.drawable.shape_account_switch_bg)
                val textColor = Color.parseColor("#ffffff")
                binding.d.setTextColor(textColor)
                binding.d.text = viewModel.language.value?.exchangeAccountStr
            } else {
                binding.d.setVisibleOrGone(false)
            }

            binding.c.text = accountView.nickname
            binding.b.text = accountView.accountEntity.account
        } else {
            binding.d.setVisibleOrGone(false)
        }
    }

    /**
     * Null means the add-account page. The session account is matched by accountId here, while the
     * header matches by account string.
     */
    fun onAccountItemClick(accountView: AccountView?) {
        when {
            accountView == null -> launchActivity(RegisterFragmentActivity::class)

            accountView.accountEntity.accountId == AccountSession.currentAccount.accountEntity.accountId -> {
                val mailAccount = accountView.mailAccountEntity
                // Returns without finishing, so the screen stays open.
                if (accountView.accountEntity.gameUID <= 0 || mailAccount == null) {
                    return
                }
                if (mailAccount.vipId <= 0) {
                    val args = Bundle().apply {
                        putBoolean("isUpgrade", true)
                    }
                    val intent = Intent(this, EmptyFragmentActivity::class.java)
                    intent.putExtra("INTENT_KEY_FRAGMENT_TAG", "RegisterVipAccountFragment")
                    // The bundle carries both isUpgrade and BUNDLE_KEY_SINGLE.
                    args.putBoolean("BUNDLE_KEY_SINGLE", true)
                    intent.putExtra("INTENT_KEY_ARGUMENT", args)
                    startActivity(intent)
                } else {
                    launchActivity(MyVipActivity::class)
                }
            }

            else -> {
                // Loading stays shown until switchMail or the response handler ends it.
                showLoading(true)
                val mailAccount = accountView.mailAccountEntity
                if (mailAccount != null) {
                    val accountEntity = accountView.accountEntity
                    // Taken before the session's mail account is written below, and handed to the
                    // response handler.
                    val previousAccount = AccountSession.currentAccount
                    // A session with no mail account gets the selected one installed; otherwise
                    // only the selected secret is copied onto it.
                    if (AccountSession.currentAccount.mailAccountEntity == null) {
                        AccountSession.currentAccount.mailAccountEntity = mailAccount
                    } else {
                        AccountSession.currentAccount.mailAccountEntity?.secret = mailAccount.secret
                    }
                    // The start time goes to the handler with the entities it needs.
                    val startTime = System.nanoTime()
                    accountViewModel.getSyncUserFromNetLiveDataFlow(mailAccount.token, Dispatchers.IO).observe(
                        this,
                        SwitchAccountResponseHandler(startTime, this, accountEntity, mailAccount, previousAccount)
                    )
                    // Returning skips the finish() below; the handler decides whether the screen
                    // closes.
                    return
                }
                // Reached only when the selected account has no mail account, so switchMail gets
                // null.
                switchMail(accountView.accountEntity, accountView.mailAccountEntity)
                return
            }
        }
        finish()
    }

    /**
     * Every finish from this screen, including those in switchMail, slides out to the left.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.slide_out_to_left)
    }

    override fun setupViews() {
        // The slide-in counterpart to the exit animation in finish.
        overridePendingTransition(R.anim.slide_in_from_left, 0)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_user
    }

    /**
     * Confirms the nickname dialog for the account on the carousel's current page.
     */
    class NicknameConfirmListener3(private val userActivity: UserActivity, private val scaleLayoutManager: ScaleLayoutManager) : (String, AlertDialog) -> Unit {

        override fun invoke(newNickname: String, dialog: AlertDialog) {
            // Only spaces are stripped, so a name of "   " becomes "" and is rejected with a
            // toast.
            if (newNickname.isEmpty() || newNickname.replace(" ", "").isEmpty()) {
                UiUtils.showToast(AppState.language.inputNickNameStr)
                return
            }
            // Carousel position 2 maps to accountViews[1], so this expects an account page to be
            // centred.
            val accountView = userActivity.accountViews[scaleLayoutManager.currentPosition - 1]
            userActivity.accountViewModel.getUpdateNicknameLiveDataFlow(accountView.accountEntity.accountId, newNickname, Dispatchers.IO).observe(
                userActivity,
                NicknameEditHandler(dialog, userActivity, newNickname, accountView, scaleLayoutManager)
            )
        }
    }
}
