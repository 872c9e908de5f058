/*
 * Drives the phone verification code step for three flows, chosen by the fragment arguments and
 * the host activity's intent: safe-token login, account deletion, and password reset. Arguments
 * are read lazily into the phone, country code, address and safe token, and a countdown timer
 * starts as the view is created. The captcha dialog asks for a code to be sent, and a completed
 * code entered in the verify view goes to one of three view-model calls. For deletion, the view
 * model's resultCode then decides where the app goes next, and every outcome finishes the
 * activity.
 */
package com.game.mail.models.reset

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import com.game.mail.R
import com.game.mail.databinding.FragmentBindingPhoneCodeBinding
import com.game.mail.models.account.AccountViewModel
import com.game.mail.models.account.setting.SettingHelpers
import com.game.mail.models.empty.TaskBottomActivity
import com.game.mail.models.register.fragment.BindPhoneFragment
import com.game.mail.models.register.fragment.NavigableFragment
import com.game.mail.net.response.BaseResponse
import com.game.mail.service.FetchService
import com.game.mail.utils.PreferenceStore
import com.game.mail.utils.UiUtils
import com.game.mail.utils.TCPlugin
import com.game.widget.VerifyCodeView
import app.mail.core.AccountSession
import app.mail.core.AppState
import service.SyncScheduler
import analytics.AnalyticsTracker

class PhoneCodeFragment : NavigableFragment<FragmentBindingPhoneCodeBinding>() {

    /**
     * Each call on this view model returns LiveData that is observed with viewLifecycleOwner, so
     * results stop arriving once the view is destroyed.
     */
    private val accountViewModelLazy by viewModels<AccountViewModel>()

    /**
     * Both a missing key and a null arguments bundle give "", so these getters never return null
     * and the rest of the code only tests for emptiness.
     */
    private val phoneLazy by lazy { arguments?.getString("BUNDLE_KEY_PHONE", "") ?: "" }

    private val countryCodeLazy by lazy { arguments?.getString("BUNDLE_KEY_COUNTRY_CODE", "") ?: "" }

    private val addressLazy by lazy { arguments?.getString("MailAddress", "") ?: "" }

    /**
     * A non-empty safe token takes the login path both when sending a code and when checking one,
     * ahead of the deletion and reset paths.
     */
    private val safeTokenLazy by lazy { arguments?.getString("BUNDLE_KEY_SAFE_TOKEN", "") ?: "" }

    /**
     * Nulled in onDestroyView, so a view created again for this same fragment instance builds a
     * fresh timer instead of reusing a cancelled one.
     */
    var countDownTimer: ResetCodeCountdownTimer? = null

    /**
     * Read once when the fragment is constructed, not when the view is made; it falls back to 0L
     * if the current account has no mail entity, and both the sync cancel and the reschedule below
     * use this value.
     */
    private val uid = AccountSession.getCurrentAccount().mailAccountEntity?.uid ?: 0L

    override fun getLayoutId() = R.layout.fragment_binding_phone_code

    fun getAddress() = addressLazy

    fun getCountryCode() = countryCodeLazy

    fun getPhone() = phoneLazy

    fun getSafeToken() = safeTokenLazy

    fun getAccountViewModel() = accountViewModelLazy

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.titleBar.setOnBackClickListener {
            requireActivity().finish()
        }

        // For example, country code "+1" and phone "5550100" show as "+1 5550100".
        val showContent = "${getCountryCode()} ${getPhone()}"
        binding.phoneText.text = showContent

        binding.sendCodeButton.setOnClickListener {
            showCaptchaDialog()
        }

        if (countDownTimer == null) {
            countDownTimer = ResetCodeCountdownTimer(this)
        }

        // The timer starts on every view creation, before any send here; showCaptchaDialog starts
        // it again after each successful send.
        countDownTimer!!.start()

        // The intent can be null, so a missing intent counts as false, the same as an absent
        // "destroy" extra.
        val isDestroyAccount = requireActivity().intent?.getBooleanExtra("destroy", false) ?: false

        val phone: String = getPhone()

        binding.verifyCodeView.setVerifyCodeWatch(object : VerifyCodeView.OnCodeChangeListener {
            override fun onCodeChanged(content: String, finished: Boolean) {
                // Nothing is sent for partial input; a request goes out only once the view reports
                // the code as finished.
                if (finished) {
                    if (getSafeToken().isNotEmpty()) {
                        showLoading(true)
                        accountViewModelLazy.safeLoginVerifyCode(getSafeToken(), getAddress(), content)
                            .observe(viewLifecycleOwner, LoginResultCallback(this@PhoneCodeFragment))
                    } else if (isDestroyAccount) {
                        showLoading(true)
                        accountViewModelLazy.destroyAccount(phone, content, getCountryCode())
                            .observe(viewLifecycleOwner) {
                                dismissLoading()
                                when (it.error_code) {
                                    BaseResponse.CODE_SUCCESS -> {
                                        UiUtils.showToast(AppState.language.getCancellationSuccessStr())
                                        // After the server accepts the deletion, the local account
                                        // record is removed through the view model, and the
                                        // resultCode observer below reacts to what follows.
                                        getAccountViewModel().deleteAccountByAccountEntity(AccountSession.getCurrentAccount().accountEntity)
                                    }
                                    else -> {
                                        SettingHelpers.showErrorMessage(it, BaseResponse, it.error_code)
                                    }
                                }
                            }
                    } else {
                        showLoading(true)
                        accountViewModelLazy.resetPasswordCheckCode(getAddress(), getCountryCode(), phone, content)
                            .observe(viewLifecycleOwner) {
                                dismissLoading()
                                when (it.error_code) {
                                    BaseResponse.CODE_SUCCESS -> {
                                        val address = getAddress()
                                        val countryCode = getCountryCode()
                                        // Reads the "changePassword" extra: when it is true, a
                                        // matching code leads to rebinding the phone for the
                                        // address instead of opening the new-password screen.
                                        val isChangePhone = requireActivity().intent.getBooleanExtra("changePassword", false)
                                        if (isChangePhone) {
                                            addFragmentOfClass(BindPhoneFragment::class.java,
                                                BindPhoneFragment.BindPhoneArgs.newArgs(address, false),
                                                "BindingPhoneFragment"
                                            )
                                        } else {
                                            // The next screen receives the address, country code,
                                            // phone and the code just accepted, so it can send
                                            // them along with the new password.
                                            addFragment(ResetPasswordFragment().apply {
                                                arguments = Bundle().apply {
                                                    putString("BUNDLE_KEY_ADDRESS", address)
                                                    putString("BUNDLE_KEY_COUNTRY_CODE", countryCode)
                                                    putString("BUNDLE_KEY_MOBILE", phone)
                                                    putString("BUNDLE_KEY_CODE", content)
                                                }
                                            }, "NewPasswordFragment")
                                        }
                                    }
                                    else -> {
                                        SettingHelpers.showErrorMessage(it, BaseResponse, it.error_code)
                                    }
                                }
                            }
                    }
                }
            }
        })

        // With a safe token, the captcha opens as soon as the screen appears instead of waiting
        // for a tap on the send button.
        if (getSafeToken().isNotEmpty()) {
            showCaptchaDialog()
        }

        if (isDestroyAccount) {
            // The observer is registered only for the deletion flow. Sync for uid is cancelled
            // first for every value, and only value 2 schedules it again; values other than 0 to 3
            // get no toast but still finish the activity.
            getAccountViewModel().resultCode.observe(viewLifecycleOwner) {
                SyncScheduler.cancel(requireContext(), uid)
                when (it) {
                    0 -> UiUtils.showToast(AppState.language.getDeleteFailTipStr())
                    1 -> UiUtils.showToast(AppState.language.getDeleteSuccessTipStr())
                    2 -> {
                        appViewModel.reset()
                        SyncScheduler.schedule(requireContext(), uid)
                        AnalyticsTracker.setAccount(AccountSession.getCurrentAccount().accountEntity.account)
                        val intent = Intent(requireContext(), FetchService::class.java)
                        requireActivity().startService(intent)
                        startActivity(TaskBottomActivity.createIntent(requireContext(), isChangeLanguage = true))
                    }
                    // Value 3 stops the fetch service, clears the session cache and both stored
                    // account keys, then restarts TaskBottomActivity with isSplash set to true.
                    3 -> {
                        appViewModel.reset()
                        val intent = Intent(requireContext(), FetchService::class.java)
                        requireActivity().stopService(intent)

                        AccountSession.clearCache()
                        PreferenceStore.remove("ACCOUNT_KEY")
                        PreferenceStore.remove("REAL_ACCOUNT_KEY")
                        val isSplash = true
                        startActivity(TaskBottomActivity.createIntent(requireContext(), isSplash))
                    }
                }
                requireActivity().finish()
            }
        }
    }

    private fun showCaptchaDialog() {
        // The button stays disabled until a failure path below turns it back on, which blocks a
        // second request while one is in flight.
        binding.sendCodeButton.isEnabled = false
        showLoading(true)
        TCPlugin.verifyCode(requireContext()) { t: String, randStr: String, errorCode: Int, msg: String ->
            if (!TextUtils.isEmpty(t)) {
                val safeToken = getSafeToken()
                // The captcha values t and randStr go with the safe token on the login path, or
                // with address, country code and phone on the mobile-check path.
                val data = if (safeToken.isNotEmpty()) {
                    accountViewModelLazy.safeLoginGetCode(t, randStr, safeToken)
                } else {
                    accountViewModelLazy.checkMobile(getAddress(), getCountryCode(), getPhone(), t, randStr)
                }
                data.observe(viewLifecycleOwner) {
                    dismissLoading()
                    when (it.error_code) {
                        BaseResponse.CODE_SUCCESS -> {
                            UiUtils.showToast(AppState.language.getPhoneCodeSentTipStr())
                            if (countDownTimer == null) {
                                countDownTimer = ResetCodeCountdownTimer(this)
                            }
                            countDownTimer!!.start()
                        }
                        else -> {
                            // A server error re-enables the button so the user can ask again; on
                            // success it stays disabled.
                            binding.sendCodeButton.isEnabled = true
                            SettingHelpers.showErrorMessage(it, BaseResponse, it.error_code)
                        }
                    }
                }
            } else {
                dismissLoading()
                binding.sendCodeButton.isEnabled = true
                val message = AppState.language.getVerifyCodeErrorTipStr() + "($errorCode,$msg)"
                UiUtils.showToast(message)
            }
        }
    }

    override fun onDestroyView() {
        // Cancelled before super so the timer cannot keep running after the binding it updates has
        // been released.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    companion object {
        const val ZERO = 0
    }
}
