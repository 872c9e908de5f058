/*
 * Collects a new password twice and validates it before registration goes on. Arguments supply
 * flag, address and invite code, and newInstance always sets flag 2. Flag 2 is the only case in
 * which this screen calls checkMailRegister itself and passes the reply to RegisterResultHandler.
 * The two text watchers call refreshConfirmButton on every edit, while the click handler re-checks
 * trimmed values and marks the first failing field red.
 */
package com.game.mail.models.register.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.mail.core.AppState
import com.game.mail.R
import com.game.mail.databinding.FragmentRegisterPasswordBinding
import com.game.mail.dialogfragment.DispatchClickListener
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.extension.setVisibleOrInvisible
import com.game.mail.models.account.AccountViewModel
import com.game.mail.utils.KeyboardUtils
import com.game.mail.utils.MailUtils

class RegisterPasswordFragment : NavigableFragment<FragmentRegisterPasswordBinding>() {
    /**
     * These values are read lazily from arguments: a missing bundle or key gives 0 here and empty
     * strings below. The flag picks both the confirm action and the button style.
     */
    val flag: Int by lazy { arguments?.getInt("INTENT_KEY_FLAG", 0) ?: 0 }
    val address: String by lazy { arguments?.getString("INTENT_KEY_ADDRESS", "") ?: "" }
    val inviteCode: String by lazy { arguments?.getString("INTENT_KEY_INVITE_CODE", "") ?: "" }
    val viewModel: AccountViewModel by viewModels()
    override fun getLayoutId(): Int = R.layout.fragment_register_password

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setOnBackClickListener { goBack() }
        // Both fields start masked, and each toggle switches only its own field.
        MailUtils.setPasswordVisibility(binding.inputPassword, false)
        binding.passwordToggle.setOnCheckedChangeListener { _, isChecked -> MailUtils.setPasswordVisibility(binding.inputPassword, isChecked) }
        
        binding.inputPassword.addTextChangedListener(PasswordTextWatcher(this))
        // If the field loses focus while empty, the error text stays; any other focus change hides
        // it.
        binding.inputPassword.setOnFocusChangeListener { _, hasFocus -> 
            if (!hasFocus && binding.inputPassword.text.isNullOrEmpty()) {
                binding.passwordUnderline.setBackgroundColor(Color.parseColor("#4E4DFF"))
            } else {
                binding.tvError.setVisibleOrInvisible(false)
                binding.passwordUnderline.setBackgroundColor(Color.parseColor("#4E4DFF"))
            }
        }
        // Clearing goes through the watcher, which hides the icon again and refreshes the button.
        binding.ivDeletePassword.setOnClickListener { binding.inputPassword.setText("") }
        MailUtils.setPasswordVisibility(binding.inputRePassword, false)
        binding.rePasswordToggle.setOnCheckedChangeListener { _, isChecked -> MailUtils.setPasswordVisibility(binding.inputRePassword, isChecked) }
        
        binding.inputRePassword.addTextChangedListener(RePasswordTextWatcher(this))
        binding.inputRePassword.setOnFocusChangeListener { _, hasFocus ->
            binding.rePasswordUnderline.setBackgroundColor(if (hasFocus) Color.parseColor("#4E4DFF") else Color.parseColor("#4E4DFF"))
        }
        binding.ivDeleteRePassword.setOnClickListener { binding.inputRePassword.setText("") }
        binding.confirmButton.setOnClickListener {
            // Trimming means the check can fail even though refreshConfirmButton, which counts
            // untrimmed characters, enabled the button. For example, "12345 " has 6 characters but
            // trims to 5.
            val password = binding.inputPassword.text.toString().trim()
            val rePassword = binding.inputRePassword.text.toString().trim()
            // Checks run in order and stop at the first failure, so only one field shows an error
            // at a time. The bold typeface and clear icon match the watcher's non-empty state.
            if (password.length < 6) {
                binding.tvError.setText(AppState.language.passwordErrorTipStr)
                binding.tvError.setVisibleOrInvisible(true)
                binding.passwordUnderline.setBackgroundColor(Color.RED)
                binding.ivDeletePassword.setVisibleOrGone(true)
                binding.inputPassword.typeface = android.graphics.Typeface.DEFAULT_BOLD
            } else if (rePassword.length < 6) {
                binding.tvReError.setText(AppState.language.repasswordErrorTipStr)
                binding.tvReError.setVisibleOrInvisible(true)
                binding.rePasswordUnderline.setBackgroundColor(Color.RED)
                binding.ivDeleteRePassword.setVisibleOrGone(true)
                binding.inputRePassword.typeface = android.graphics.Typeface.DEFAULT_BOLD
            } else if (password != rePassword) {
                binding.tvReError.setText(AppState.language.passworddonotmatchStr)
                binding.tvReError.setVisibleOrInvisible(true)
                binding.rePasswordUnderline.setBackgroundColor(Color.RED)
                binding.ivDeleteRePassword.setVisibleOrGone(true)
                binding.inputRePassword.typeface = android.graphics.Typeface.DEFAULT_BOLD
            } else if (flag != 2) {
                // Free (0) and VIP (1) registration go on to the phone code or the payment
                DispatchClickListener(this, 8).onClick(binding.confirmButton)
            } else {
                // RegisterResultHandler dismisses this loading on both success and failure.
                showLoading()
                viewModel.checkMailRegister(address, inviteCode, password)
                    .observe(viewLifecycleOwner, RegisterResultHandler(this))
            }
        }
        val drawableRes: Int
        val colorRes: Int
        // Flags 1 and 2 use the alternate confirm button style
        if (flag == 1 || flag == 2) {
            drawableRes = R.drawable.bg_gradient_confirm_button2
            colorRes = R.color.color_fefefe_fefefe
        } else {
            drawableRes = R.drawable.bg_gradient_confirm_button
            colorRes = R.color.color_777b86_abafb5
        }
        binding.confirmButton.setBackgroundResource(drawableRes)
        binding.confirmButton.setTextColor(ContextCompat.getColorStateList(requireContext(), colorRes))
        // The keyboard is requested directly and again from a runnable posted to the container, so
        // the request is repeated after pending view work runs.
        binding.container.post {
            KeyboardUtils.showKeyboard(binding.inputPassword)
        }
        KeyboardUtils.showKeyboard(binding.inputPassword)
        binding.tvPasswordHint.post(DeferredAction(this, 0))
    }
    fun refreshConfirmButton() {
        // Counts raw, untrimmed characters, and a null Editable counts as 0. For example, 6 and 5
        // characters leave the button disabled.
        binding.confirmButton.isEnabled = (binding.inputPassword.text?.length ?: 0) >= 6 && (binding.inputRePassword.text?.length ?: 0) >= 6
    }
    companion object {
        /**
         * Builds the fragment for the direct registration path, with flag 2 and the given address
         * and invite code.
         */
        fun newInstance(address: String, inviteCode: String): RegisterPasswordFragment {
            return RegisterPasswordFragment().apply {
                arguments = Bundle().apply {
                    putInt("INTENT_KEY_FLAG", 2)
                    putString("INTENT_KEY_ADDRESS", address)
                    putString("INTENT_KEY_INVITE_CODE", inviteCode)
                }
            }
        }
    }
}
