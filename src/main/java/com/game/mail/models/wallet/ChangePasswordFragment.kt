/*
 * Wallet screen for changing a password. It sets localized labels and rates each edit of the
 * password field into a strength indicator with steps 1 to 3. Taps on show and confirm go to
 * listeners coded 15 and 11. handleChangePasswordResult then closes the loading state and, on
 * success, leaves the screen with a toast.
 */
package com.game.mail.models.wallet

import android.os.Bundle
import android.view.View
import androidx.core.widget.addTextChangedListener
import app.mail.core.AppState
import com.game.mail.R
import com.game.mail.databinding.FragmentWalletChangePasswordBinding
import com.game.mail.dialog.ActionClickListener
import com.game.mail.dialogfragment.SwitchClickListener
import com.game.mail.models.wallet.util.WalletUtil
import com.game.mail.utils.UiUtils

class ChangePasswordFragment : WalletBaseFragment<FragmentWalletChangePasswordBinding>() {

    override fun getLayoutId() = R.layout.fragment_wallet_change_password

    override fun setupContent() {
        setTitleBar(AppState.language.changePasswordStr)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvStrengthProgress.text = AppState.language.weakStr
        binding.tvShow.text = AppState.language.showStr

        binding.tvShow.setOnClickListener(ActionClickListener(this, 15))
        binding.etPassword.addTextChangedListener { editable ->
            val password = editable?.toString() ?: ""
            val level = WalletUtil.WalletHelper.calculatePasswordStrength(password)
            val length = password.length

            // The step starts at 2. If the level is below 2, length decides: 12 or fewer gives 1,
            // 13 to 16 gives 2, and over 16 gives 3. If the level is 2 or more, a length over 12
            // raises it to 3. For example, level 1 with 14 characters gives 2.
            var progressValue = 2
            if (level < 2) {
                progressValue = if (length <= 12) {
                    1
                } else if (length > 16) {
                    3
                } else {
                    2
                }
            } else if (length > 12) {
                progressValue = 3
            }

            WalletUtil.WalletHelper.setStrengthIndicator(
                binding.vStrengthProgress,
                binding.tvStrengthProgress,
                progressValue
            )
        }
        binding.tvConfirm.setOnClickListener(SwitchClickListener(this, 11))
    }

    /**
     * Result of the change SwitchClickListener starts through WalletViewModel.modifyCoinPassword,
     * which posts the failure message itself.
     */
    fun handleChangePasswordResult(success: Boolean) {
        dismissLoading()
        if (success) {
            popFragment()
            UiUtils.showToast(AppState.language.modifySuccessStr)
        }
    }
}
