/*
 * Runs the wallet reset-password screen: as text is typed it rates the text's strength on three
 * levels, and button clicks go to listeners built with this fragment. A password-change result
 * reaches ModifyResultObserver, which passes it to ModifyResultHandler. The handler closes the
 * loading state, leaves the screen on success and shows a toast.
 */
package com.game.mail.models.wallet

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import app.mail.core.AppState
import com.game.mail.R
import com.game.mail.databinding.FragmentWalletResetPasswordBinding
import com.game.mail.dialog.ActionClickListener2
import com.game.mail.dialog.MultiActionClickListener3
import com.game.mail.models.wallet.util.WalletUtil
import com.game.mail.utils.UiUtils
import kotlin.jvm.internal.FunctionAdapter

class WalletResetPasswordFragment : WalletBaseFragment<FragmentWalletResetPasswordBinding>() {

    override fun setupContent() {
        setTitleBar(AppState.language.walletResetPasswordStr)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.f.text = AppState.language.weakStr
        binding.e.text = AppState.language.showStr
        binding.e.setOnClickListener(MultiActionClickListener3(this, 10))

        binding.b.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is treated as empty text, which gives length 0.
                val password = s?.toString() ?: ""
                val strength = WalletUtil.WalletHelper.calculatePasswordStrength(password)
                val length = password.length
                // Indicator level 1..3 from character strength and password length
                var level = 2
                // With low strength, more than 16 characters gives level 3 and 12 or fewer gives
                // level 1; otherwise more than 12 characters is enough for level 3. For example,
                // strength 1 with 14 characters stays at 2, while strength 2 with 14 characters
                // reaches 3.
                if (strength < 2) {
                    if (length <= 12) {
                        level = 1
                    } else if (length > 16) {
                        level = 3
                    }
                } else if (length > 12) {
                    level = 3
                }
                WalletUtil.WalletHelper.setStrengthIndicator(binding.g, binding.f, level)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.d.setOnClickListener(ActionClickListener2(this, 10))
    }

    class ModifyResultHandler(private val fragment: WalletResetPasswordFragment) : (Boolean) -> Unit {
        override fun invoke(isSuccess: Boolean) {
            fragment.dismissLoading()
            val message = if (isSuccess) {
                // On success popFragment runs before the success text is picked; either way a
                // toast follows the dismissed loading state.
                fragment.popFragment()
                AppState.language.modifySuccessStr
            } else {
                AppState.language.modifyFailureStr
            }
            UiUtils.showToast(message)
        }
    }

    class ModifyResultObserver(private val handler: ModifyResultHandler) : Observer<Boolean>,
        FunctionAdapter {

        override fun getFunctionDelegate(): Function<*> = handler

        override fun onChanged(t: Boolean): Unit = handler.invoke(t)

        /**
         * Two observers count as equal when the other is also a FunctionAdapter wrapping an equal
         * handler, and hashCode follows the handler so equal observers hash alike.
         */
        override fun equals(other: Any?): Boolean = when (other) {
            is Observer<*> -> other is FunctionAdapter && handler == other.functionDelegate
            else -> false
        }

        override fun hashCode(): Int = handler.hashCode()
    }

    override fun getLayoutId(): Int = R.layout.fragment_wallet_reset_password
}
