/*
 * A screen with one apply button, whose click goes to ViewClickHandler kind 4. showSwitchState
 * sets the button's state at start and again from ApplyResponseHandler after a successful request.
 */
package com.game.mail.models.mail.pullmore

import android.os.Bundle
import androidx.activity.viewModels
import app.mail.core.AccountSession
import app.ui.click.ViewClickHandler
import com.game.mail.R
import com.game.mail.base.BaseBindingActivity
import com.game.mail.databinding.ActivityPullMoreMailBinding
import com.game.mail.models.account.AccountViewModel
import com.game.mail.models.account.setting.SecondaryActionClickListener

/**
 * Pull more mail: asks the backend to fetch older mail for the current game-mail account (its
 * long switch). Only VIP accounts may turn it on; the others are offered the VIP upgrade.
 * Opened from the account settings' secondary item.
 */
class PullMoreMailActivity : BaseBindingActivity<ActivityPullMoreMailBinding>() {

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Activity-scoped view model, created on first access.
     */
    val accountViewModel: AccountViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.activity_pull_more_mail

    override fun initViews(savedInstanceState: Bundle?) {
        // Back is routed through SecondaryActionClickListener kind 2.
        binding.titleBar.setOnBackClickListener(SecondaryActionClickListener(this, 2))
        binding.btnApply.setOnClickListener(ViewClickHandler(this, 4))
        // Sets the initial enabled state before any request.
        showSwitchState()
    }

    /**
     * The apply button stays enabled only while the account's long switch is off.
     */
    fun showSwitchState() {
        // Enabled for any value other than 1, including null when there is no mail account entity.
        // So 0 or a missing value keeps the button clickable, and 1 disables it.
        binding.btnApply.isEnabled = AccountSession.currentAccount.mailAccountEntity?.longSwitch != 1
    }
}
