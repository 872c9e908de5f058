/*
 * Runs the first step of free-account registration, where the user types an address. On view
 * creation it wires the address field, the clear icon, Next and the back button to helper
 * listeners, then focuses the field and raises the keyboard. The helpers reach back into this
 * fragment: AddressTextWatcher updates the binding on every edit. AddressCheckCallback reads
 * inviteCode and the error view when the address check answers.
 */
package com.game.mail.models.register.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.ui.click.ViewClickHandler
import com.game.mail.R
import com.game.mail.databinding.FragmentRegisterAccountFreeBinding
import com.game.mail.dialog.ActionClickListener
import com.game.mail.dialogfragment.ContentClickListener
import com.game.mail.models.account.AccountViewModel
import com.game.mail.utils.KeyboardUtils
import com.game.mail.utils.MailUtils.disablePasswordMask

class RegisterAccountFreeFragment : NavigableFragment<FragmentRegisterAccountFreeBinding>() {

    companion object {

        const val INITIAL_FLAG = 0
    }

    val viewModel by viewModels<AccountViewModel>()

    val inviteCode by lazy {

        // Both a missing arguments bundle and a missing key give an empty string, so the code is
        // never null.
        arguments?.getString("invite_code", "") ?: ""
    }

    override fun getLayoutId() = R.layout.fragment_register_account_free

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {

            titleBar.setOnBackClickListener(ViewClickHandler(this@RegisterAccountFreeFragment, 9))

            disablePasswordMask(etUserName)
            etUserName.addTextChangedListener(AddressTextWatcher(this@RegisterAccountFreeFragment))
            disablePasswordMask(binding.etUserName)

            etUserName.onFocusChangeListener = AccountFocusListener(this@RegisterAccountFreeFragment)
            ivDeleteAddress.setOnClickListener(ContentClickListener(this@RegisterAccountFreeFragment, 7))
            btnNext.setOnClickListener(ActionClickListener(this@RegisterAccountFreeFragment, 11))

            // Focus goes to the address field before the keyboard is shown, so typing starts
            // there.
            etUserName.requestFocus()
            KeyboardUtils.showKeyboard(etUserName)
        }
    }
}
