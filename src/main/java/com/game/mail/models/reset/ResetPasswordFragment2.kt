/*
 * Runs the first step of a password reset. The user enters an address, and pressing next sends it
 * to AccountViewModel.checkMobile. A text watcher keeps the next button, the clear icon and the
 * bold typeface in step with whether the field has text. CheckMobileCallback takes the response
 * and either pushes CompletePhoneNumberFragment with the returned mobile and country code, or
 * shows an error dialog whose button goes back.
 */
package com.game.mail.models.reset

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.game.mail.R
import com.game.mail.databinding.FragmentResetPasswordBinding
import com.game.mail.dialog.MailDialogs
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.models.account.AccountViewModel
import com.game.mail.models.register.fragment.NavigableFragment
import com.game.mail.net.response.BaseResponse
import com.game.mail.net.response.CheckMobileBean
import app.mail.core.AppState

class ResetPasswordFragment2 : NavigableFragment<FragmentResetPasswordBinding>() {

    val viewModel by viewModels<AccountViewModel>()

    companion object {
        const val STATE_DEFAULT = 0
    }

    override fun getLayoutId() = R.layout.fragment_reset_password

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.titleBar.setOnBackClickListener {
            goBack()
        }
        binding.etUserName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Null or empty text gives false, so next stays disabled and the clear icon hidden
                // until at least one character is typed.
                val show = (s?.length ?: 0) > 0
                binding.etUserName.typeface = if (show) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                binding.ivDeleteAddress.setVisibleOrGone(show)
                binding.btnNext.isEnabled = show
                // Any edit forces the same underline color that PasswordFocusListener2 applies on
                // focus gain.
                binding.viewLine.setBackgroundColor(Color.parseColor("#4E4DFF"))
            }
        })
        //输入框焦点变化时下划线颜色
        binding.etUserName.onFocusChangeListener = PasswordFocusListener2(this@ResetPasswordFragment2)

        // Clearing triggers afterTextChanged, which disables next and hides this icon again.
        binding.ivDeleteAddress.setOnClickListener { binding.etUserName.setText("") }

        binding.btnNext.setOnClickListener {
            showLoading()
            // Trimmed so surrounding spaces reach neither the check nor the next screen.
            val address = binding.etUserName.text.toString().trim()
            viewModel.checkMobile(address)
                .observe(viewLifecycleOwner, Observer(CheckMobileCallback(this@ResetPasswordFragment2, address)))
        }
    }

    //地址验证
    class CheckMobileCallback(private val fragment: ResetPasswordFragment2, private val address: String) : (BaseResponse<*>) -> Unit {
        override fun invoke(result: BaseResponse<*>) {
            fragment.dismissLoading()
            // A null payload stays null here, so either a non-success code or missing data leads
            // to the error dialog.
            val bean = result.data as CheckMobileBean?
            if (result.error_code == BaseResponse.CODE_SUCCESS && bean != null) {
                fragment.addFragmentOfClass(CompletePhoneNumberFragment::class.java, CompletePhoneNumberFragment.newInstance(address, bean.mobile, bean.country_code), "CompletePhoneNumberFragment")
            } else {
                with(fragment) {
                    MailDialogs.showDescDialog(requireContext(), AppState.language.getReSetPassWordErrorStr(), AppState.language.getReSetPassWordErrorTipStr(), AppState.language.getBackStr(), false, ResetDialogDismissCallback(fragment))
                }
            }
        }
    }
}
