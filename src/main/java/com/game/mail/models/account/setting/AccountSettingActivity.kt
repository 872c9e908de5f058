/*
 * Drives the account settings screen. initViews wires the row listeners and observes
 * accountViewModel.resultCode, whose value picks the next step: a failure toast, closing the
 * screen, restarting sync and the fetch service, or clearing the session and leaving to a task
 * screen. The safe-login switch reads its state from the session account, and toggleSafeSwitch
 * sends a change to the view model. The nested callbacks receive a cancelled flag from a
 * confirmation step and then either open a phone-binding screen or undo the switch. onResume
 * refreshes the switch and phone rows each time the screen returns to the front.
 */
package com.game.mail.models.account.setting

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.mail.core.AccountSession
import app.mail.core.AppState
import com.game.mail.base.BaseBindingActivity
import com.game.mail.databinding.ActivityAccountSettingBinding
import com.game.mail.dialog.ActionClickListener
import com.game.mail.dialog.DialogClickListener4
import com.game.mail.dialogfragment.ContentClickListener
import com.game.mail.dialogfragment.DialogClickListener
import com.game.mail.googlepay.GooglePayCallback
import com.game.mail.models.account.AccountViewModel
import com.game.mail.models.empty.EmptyFragmentActivity
import com.game.mail.models.empty.TaskBottomActivity
import com.game.mail.models.register.fragment.BindPhoneFragment
import com.game.mail.models.reset.CompletePhoneNumberFragment
import com.game.mail.net.response.BaseResponse
import com.game.mail.room.entity.AccountEntity
import com.game.mail.room.entity.MailAccountEntity
import com.game.mail.service.FetchService
import com.game.mail.utils.PreferenceStore
import com.game.mail.utils.UiUtils
import text.StringUtils
import service.SyncScheduler

class AccountSettingActivity : BaseBindingActivity<ActivityAccountSettingBinding>() {

    override fun initViews(savedInstanceState: Bundle?) {
        binding.titleBar.setOnBackClickListener(DialogClickListener4(this, 1))
        binding.multiActionItem.setOnClickListener(MultiActionClickListener(this, 0))
        binding.secondaryActionItem.setOnClickListener(SecondaryActionClickListener(this, 0))
        binding.safeSwitch.setOnCheckedChangeListener(GooglePayCallback(this, 1))
        binding.dialogItem.setOnClickListener(DialogClickListener(this, 1))
        binding.contentItem.setOnClickListener(ContentClickListener(this, 1))
        binding.actionItem.setOnClickListener(ActionClickListener(this, 2))
        // For every emitted code, including null and unmatched ones, the periodic sync for
        // accountUid is cancelled first. Only code 2 schedules it again.
        accountViewModel.resultCode.observe(this) {
           SyncScheduler.cancel(this@AccountSettingActivity,accountUid)
            // Branch map: 0 shows deleteFailTipStr; 1 shows deleteSuccessTipStr and finishes; 2
            // resets the view model, reschedules sync, starts FetchService and finishes; 3 logs
            // out. Null or any other value does nothing beyond the cancel.
            if (it == null || it != 0) {
                if (it == null || it != 1) {
                    if (it == null || it != 2) {
                        // The logout path stops FetchService and drops the cached session and both
                        // stored account keys before opening TaskBottomActivity, so the next
                        // screen finds no account.
                        if (it != null && it == 3) {
                            viewModel.reset()
                            stopService(Intent(this, FetchService::class.java))
                            AccountSession.clearCache()
                            PreferenceStore.remove("ACCOUNT_KEY")
                            PreferenceStore.remove("REAL_ACCOUNT_KEY")
                            startActivity(TaskBottomActivity.createIntent(this, true))
                        }
                    } else {
                        viewModel.reset()
                        SyncScheduler.schedule(this,accountUid)
                        this.startService(Intent(this, FetchService::class.java))
                        finish()
                    }
                } else {
                    UiUtils.showToast(AppState.language.deleteSuccessTipStr)
                    finish()
                }
            } else {
                UiUtils.showToast(AppState.language.deleteFailTipStr)
            }
        }
    }

    /**
     * The switch already shows switchState when this runs. This method only sends the change and
     * reacts if it fails.
     */
    fun toggleSafeSwitch(
        switchState: Boolean,
    ) {
        val data = accountViewModel.switchSafeLogin(switchState)
        data.observe(this) {
            // On success nothing changes, because the switch already shows the new state. On
            // failure the error is shown and the switch is reset from the session's safeSwitch
            // value, where 1 means on.
            if (it.error_code != BaseResponse.CODE_SUCCESS) {
                SettingHelpers.showErrorMessage(
                    it,
                    BaseResponse,
                    it.error_code
                )
                binding.safeSwitch.isChecked =
                    AccountSession.getCurrentAccount().mailAccountEntity?.safeSwitch == 1
            }
        }
    }

    /** Opens phone binding for the current account, or restores the switch when cancelled. */
    class SafeSwitchBindPhoneCallback(
        private val activity: AccountSettingActivity,
        private val isChecked: Boolean
    ) : Function1<Boolean, Unit> {
        override fun invoke(cancelled: Boolean) {
            if (!cancelled) {
                activity.startActivity(
                    EmptyFragmentActivity.createIntent(
                        activity,
                        "BindingPhoneFragment",
                        BindPhoneFragment.BindPhoneArgs.newArgs(
                            AccountSession.getCurrentAccount().accountEntity.account,
                            false
                        )
                    )
                )
            } else {
                // isChecked is the state that was requested, so negating it puts the switch back
                // where it was before the tap.
                activity.binding.safeSwitch.isChecked = !isChecked
            }
        }
    }

    /** Applies the safe switch state, or restores the switch when cancelled. */
    class SafeSwitchConfirmCallback(
        private val activity: AccountSettingActivity,
        private val isChecked: Boolean
    ) : Function1<Boolean, Unit> {
        override fun invoke(cancelled: Boolean) {
            if (!cancelled) {
                activity.toggleSafeSwitch(isChecked)
            } else {
                // Same undo as in SafeSwitchBindPhoneCallback: a cancelled confirmation restores
                // the previous switch position.
                activity.binding.safeSwitch.isChecked = !isChecked
            }
        }
    }

    /**
     * Opens phone binding for the given account entity rather than the session account. Cancelling
     * does nothing.
     */
    class BindPhoneCallback(
        private val activity: AccountSettingActivity,
        private val accountEntity: AccountEntity
    ) : Function1<Boolean, Unit> {
        override fun invoke(cancelled: Boolean) {
            if (!cancelled) {
                activity.startActivity(
                    EmptyFragmentActivity.createIntent(
                        activity,
                        "BindingPhoneFragment",
                        BindPhoneFragment.BindPhoneArgs.newArgs(accountEntity.account, false)
                    )
                )
            }
        }
    }

    /**
     * Opens the phone-completion fragment with the stored mobile and country code. The extra
     * "destroy" is set to true.
     */
    class CompletePhoneCallback(
        private val activity: AccountSettingActivity,
        private val accountEntity: AccountEntity,
        private val mailAccountEntity: MailAccountEntity
    ) : Function1<Boolean, Unit> {
        override fun invoke(cancelled: Boolean) {
            if (!cancelled) {
                activity.startActivity(
                    EmptyFragmentActivity.createIntent(
                        activity,
                        "CompletePhoneNumberFragment",
                        CompletePhoneNumberFragment.newInstance(
                            accountEntity.account,
                            mailAccountEntity.mobile,
                            mailAccountEntity.countryCode
                        )
                    ).putExtra("destroy", true)
                )
            }
        }
    }

    /**
     * Behaves the same as BindPhoneCallback: it opens binding for accountEntity.account and
     * ignores a cancel.
     */
    class AccountBindPhoneCallback(
        private val activity: AccountSettingActivity,
        private val accountEntity: AccountEntity
    ) : Function1<Boolean, Unit> {
        override fun invoke(cancelled: Boolean) {
            if (!cancelled) {
                activity.startActivity(
                    EmptyFragmentActivity.createIntent(
                        activity,
                        "BindingPhoneFragment",
                        BindPhoneFragment.BindPhoneArgs.newArgs(accountEntity.account, false)
                    )
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // If there is no mail account, the screen closes and the rest of onResume is skipped.
        val mailAccountEntity =
            AccountSession.getCurrentAccount().mailAccountEntity ?: return finish()
        binding.safeSwitch.isChecked =
            AccountSession.getCurrentAccount().mailAccountEntity?.safeSwitch == 1
        // An empty mobile leaves the number blank and shows the bind label. Otherwise the
        // formatted number is shown with the change-number label. Either label is null while the
        // language LiveData has no value.
        if (mailAccountEntity.mobile.isEmpty()) {
            binding.mobileText.text = ""
            binding.bindPhoneText.text =   viewModel.language.value?.bindPhoneStr
        } else {
            binding.mobileText.text = StringUtils.formatMobile(mailAccountEntity.mobile)
            binding.bindPhoneText.text = viewModel.language.value?.exchangePhoneNumberStr
        }
    }

    // Layout resource of this screen
    override fun getLayoutId(): Int {
        return 2131492895
    }

    /**
     * Created lazily by the viewModels delegate on first access and shared by the observers above.
     */
    val accountViewModel: AccountViewModel by viewModels()
    /**
     * Read once when the activity is constructed, and 0 when the session has no mail account. It
     * does not follow later account changes.
     */
    private val accountUid = AccountSession.getCurrentAccount().mailAccountEntity?.uid ?: 0L

}
