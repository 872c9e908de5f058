/*
 * Shows the stored accounts in a list and opens the detail and add-account screens through one
 * shared result launcher. Each emission of allAccountViewLiveData replaces the adapter with a new
 * one built from a copy of the list, and its callbacks are set to lambda objects that hold this
 * activity. Every result from a launched screen goes through the same callback: an OK result
 * carrying the add-account function closes this screen, and every result is then handed to
 * ActivityResultDispatcher.
 */
package com.game.mail.models.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.SwitchCompat
import com.game.mail.R
import com.game.mail.base.BaseBindingActivity
import com.game.mail.databinding.ActivityAccountManagerBinding
import com.game.mail.models.account.detail.AccountDetailActivity
import com.game.mail.room.entity.AccountView

class AccountManagerActivity : BaseBindingActivity<ActivityAccountManagerBinding>() {

    companion object {
        const val INITIAL_STATE = 0
    }

    val accountViewModel: AccountViewModel by viewModels()

    /**
     * Registered while the field is initialised, so it exists before the activity starts, which
     * registerForActivityResult requires.
     */
    val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // A missing extra reads as INITIAL_STATE (0) and null data gives null, so both
                // fall through to the empty branch.
                when (it.data?.getIntExtra("function", INITIAL_STATE)) {
                    BackMainIntent.FUNCTION_ADD_ACCOUNT -> finish()
                    else -> {}
                }
            }
            // The detail screen answers with its own code and the account id: that row is reloaded.
            ActivityResultDispatcher(this, 0).onActivityResult(it)
        }

    override fun getLayoutId(): Int = R.layout.activity_account_manager

    override fun initViews(savedInstanceState: Bundle?) {
        binding.toolbar.setOnBackClickListener {
            finish()
        }

        accountViewModel.allAccountViewLiveData.observe(this) {
            // The list is copied into a new ArrayList, so the adapter holds its own snapshot of
            // each emission.
            binding.recycler.adapter = AccountAdapter(ArrayList(it)).apply {
                onAccountClick = OpenAccountDetailLambda(this@AccountManagerActivity)
                onSwitchClick = ToggleReceiveMailLambda(this@AccountManagerActivity)
                onReceiveToggle = AccountManagerAddAccountLambda(this@AccountManagerActivity)
            }
        }
    }

    private fun openAccountDetail(accountView: AccountView?, postion: Int) {
        // A null account opens nothing.
        accountView?.let {
            activityResultLauncher.launch(
                AccountDetailActivity.INTENTS.createIntent(
                    this,
                    it
                )
            )
        }
    }

    private fun receiveMailSet(switch: SwitchCompat, position: Int) {

    }

    private fun addAccount(position: Int) {
        // The add flow answers through the shared launcher, so finishing it with
        // FUNCTION_ADD_ACCOUNT also closes this screen.
        activityResultLauncher.launch(MailTypeSelectActivity.INTENTS.createIntent(this))
    }
}
