/*
 * Collects an SMS verification code for a phone number passed in the fragment arguments and sends
 * it to one of three AccountViewModel flows: change phone, register, or bind phone. On view
 * creation it wires the title bar and send button, shows the phone with its country code, and
 * starts a countdown timer. Once every digit is entered, the intent flag is checked first and then
 * the register argument, so exactly one flow runs. Each flow shows loading and observes its
 * LiveData result with the view lifecycle. The countdown timer spans the view's lifetime and is
 * cancelled and cleared in onDestroyView.
 */
package com.game.mail.models.register.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.ui.click.ViewClickHandler
import com.game.mail.R
import com.game.mail.databinding.FragmentBindingPhoneCodeBinding
import com.game.mail.dialogfragment.DialogClickListener
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.models.account.AccountViewModel
import com.game.mail.models.account.setting.SecondaryActionClickListener
import com.game.mail.utils.UiUtils
import app.mail.core.AccountSession
import app.mail.core.AppState

class RegisterPhoneCodeFragment : NavigableFragment<FragmentBindingPhoneCodeBinding>() {


    var countDownTimer: PhoneCodeCountdownTimer? = null

    val viewModel by viewModels<AccountViewModel>()

    /**
     * Argument-backed values resolve once on first access and fall back to an empty string, or to
     * false for flags, when arguments or keys are missing.
     */
    val phone by lazy {
        arguments?.getString("BUNDLE_KEY_PHONE", "")?:""
    }

    val countryCode by lazy {
        arguments?.getString("BUNDLE_KEY_COUNTRY_CODE", "")?:""
    }

    private val account by lazy {
        arguments?.getString("BUNDLE_KEY_ACCOUNT", "")?:""
    }

    private val inviteCode by lazy {
        arguments?.getString("invite_code", "")?:""
    }

    private val canSkip by lazy {
        arguments?.getBoolean("BUNDLE_KEY_CAN_SKIP") ?: false
    }

    private val register by lazy {
        arguments?.getBoolean("register") ?: false
    }

    /**
     * Read from the host activity's intent rather than the fragment arguments, so it is shared by
     * every fragment in that activity.
     */
    private val changePassword by lazy {
        requireActivity().intent.getBooleanExtra("changePassword", false)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_binding_phone_code
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.titleBar.setOnBackClickListener(SecondaryActionClickListener(this, 4))
        binding.titleBar.subTitleText?.let {
            it.text = appViewModel.language.value?.skipTipStr
            it.setVisibleOrGone(this.canSkip)
            it.setOnClickListener(ViewClickHandler(this, 8))
        }
        binding.phoneText.text = "$countryCode $phone"
        binding.sendCodeButton.setOnClickListener(DialogClickListener(this, 7))
        // Reuses an existing timer, but onDestroyView nulls it, so each new view normally creates
        // a fresh one.
        countDownTimer = countDownTimer ?: PhoneCodeCountdownTimer(this)
        countDownTimer!!.start()

        // Once the whole code is entered: change the phone, register, or bind the phone
        binding.verifyCodeView.setVerifyCodeWatch { code, isComplete ->
            if (isComplete) {
                // changePassword wins over register; if both are true, only the change-phone
                // request is sent.
                if(changePassword){
                    // The current mobile comes from the active account and becomes an empty string
                    // when the account has none.
                    val mobile = AccountSession.getCurrentAccount().mailAccountEntity?.mobile ?: ""
                    val newMobile = phone
                    showLoading(true)
                    viewModel.changePhone(mobile, countryCode, newMobile, code)
                        .observe(viewLifecycleOwner, Observer(ExchangePhoneResponseHandler(this, newMobile)))
                }else if(register){
                    val account = account
                    val password = arguments?.getString("password","")?:""
                    showLoading(true)
                    viewModel.register(account, password, countryCode, phone, code, inviteCode)
                        .observe(viewLifecycleOwner, Observer(RegisterResponseHandler(this, account, password)))
                }else {
                    val phone = phone
                    showLoading(true)
                    viewModel.bindPhone(phone, countryCode, code).observe(
                        viewLifecycleOwner,
                        Observer(BindPhoneResponseHandler(this, phone))
                    )
                }
            }
        }
    }

    /**
     * Finishes the host activity only on true; false leaves the screen open.
     */
    inner class FinishOnTrueHandler : (Boolean) -> Unit {
        override fun invoke(isComplete: Boolean) {
            if (isComplete) {
                requireActivity().finish()
            }
        }
    }

    /**
     * An empty first argument is treated as a failed check and no code request is made.
     */
    inner class TicketVerifyHandler : Function4<String,String,Int,String,Unit>{
        override fun invoke(ticket: String, randStr: String, errorCode: Int, errorMessage: String) {
            if(!TextUtils.isEmpty(ticket)){
                // The final argument is 1 in the changePassword flow and 0 otherwise.
                viewModel.getPhoneCode(ticket, randStr, register, phone, countryCode, if (changePassword) 1 else 0)
                    .observe(viewLifecycleOwner, Observer(PhoneCodeResponseHandler(this@RegisterPhoneCodeFragment)))
            }else{
                dismissLoading()
                // Re-enables the send button so the user can try again after the failure toast.
                binding.sendCodeButton.isEnabled=true
                UiUtils.showToast(AppState.language.verifyCodeErrorTipStr+"($errorCode,$errorMessage)")
            }
        }
    }

    override fun onDestroyView() {
        // Cancelled before the view is torn down so the timer stops running once the view is gone.
        countDownTimer?.cancel()
        countDownTimer =null
        super.onDestroyView()
    }

}
