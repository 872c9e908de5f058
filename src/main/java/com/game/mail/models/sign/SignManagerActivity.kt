/*
 * Lists every account's signature settings and writes changes through AccountViewModel. Each
 * emission of allAccountViewLiveData replaces the adapter and wires its switch, edit and non-VIP
 * callbacks to this activity. Results come back as Boolean LiveData. A failed switch is rolled
 * back in the list. A successful change is also copied onto the session's current account when it
 * is the same account, matched by account name.
 */
package com.game.mail.models.sign

import com.game.mail.R
import android.os.Bundle
import androidx.activity.viewModels
import app.mail.core.AccountSession
import app.mail.core.AppState
import com.game.mail.base.BaseBindingActivity
import com.game.mail.databinding.ActivitySignManagerBinding
import com.game.mail.dialog.MailDialogs
import com.game.mail.models.account.AccountViewModel
import com.game.mail.room.entity.AccountEntity
import com.game.mail.utils.UiUtils

class SignManagerActivity : BaseBindingActivity<ActivitySignManagerBinding>() {

    override fun getLayoutId() = R.layout.activity_sign_manager

    private val accountViewModel by viewModels<AccountViewModel>()

    override fun initViews(savedInstanceState: Bundle?) = with(binding) {
        titleToolbar.setOnBackClickListener {
            finish()
        }

        accountViewModel.allAccountViewLiveData.observe(this@SignManagerActivity) { accountList ->
            val dataList = accountList ?: emptyList()
            // One VIP account is enough to enable the switch on all rows: with two accounts, one
            // of them VIP, both switches work.
            val enableEffect = dataList.any { it.mailAccountEntity?.isVip == true }
            accountListRv.adapter = SignAccountAdapter(dataList, enableEffect, ::onSwitchClick, ::onEditClick, ::nonVipClick)
        }
    }

    private fun onSwitchClick(position: Int, isOpen: Boolean, accountEntity: AccountEntity) {
        accountViewModel.updateSignOpen(isOpen, accountEntity.accountId).observe(this) {
            // SignSwitchListener already set signOpen, so failure flips it back and rebinds the
            // row; the bind clears the listener before restoring the switch, so this does not
            // start another update.
            if (!it) {
                accountEntity.signOpen = !isOpen
                binding.accountListRv.adapter?.notifyItemChanged(position)
            } else if (accountEntity.account == AccountSession.getCurrentAccount().accountEntity.account) {
                // The session's account entity is updated by hand; it is found by account name,
                // not taken from the list.
                AccountSession.getCurrentAccount().accountEntity.signOpen = isOpen
            }
        }
    }

    private fun onEditClick(position: Int, accountEntity: AccountEntity) {
        val signValue = accountEntity.sign
        val tip = viewModel.language.value?.modifySignatureStr ?: ""
        MailDialogs.showInputDialog(this, tip, signValue, 50) { sign, dialog ->
            accountViewModel.updateSign(accountEntity.accountId, sign).observe(this) {
                if (it) {
                    accountEntity.sign = sign
                    accountEntity.changeSign = true
                    binding.accountListRv.adapter?.notifyItemChanged(position)
                    // The dialog closes only on success; on failure it stays open after the toast,
                    // so the edit can be retried.
                    dialog.dismiss()
                    UiUtils.showToast(AppState.language.modifySuccessStr)
                    if (accountEntity.account == AccountSession.getCurrentAccount().accountEntity.account) {
                        AccountSession.getCurrentAccount().accountEntity.sign = sign
                        AccountSession.getCurrentAccount().accountEntity.changeSign = true
                    }
                } else {
                    UiUtils.showToast(AppState.language.modifyFailureStr)
                }
            }
        }
    }

    private fun nonVipClick(position: Int, accountEntity: AccountEntity) {
        UiUtils.showToast(AppState.language.signatureEditorTipStr)
    }


}
