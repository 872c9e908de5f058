/*
 * Runs the sign-in and registration form for a mail address and password, and sends the entered
 * values with a verification ticket to AccountViewModel.register. VerifyTicketAction calls
 * submitRegistration once a ticket arrives. Each response code then either opens another activity,
 * pushes a result or phone-code fragment, or marks a field in error. A separate resultCode
 * observer reacts to account-state changes by starting the login or task screen and then closing
 * this one. The optional "account" argument pre-fills the address field and turns on the
 * back-press handler.
 */
package com.game.mail.models.register.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import app.mail.core.AppState
import com.game.mail.R
import com.game.mail.databinding.FragmentLoginBinding
import com.game.mail.dialog.ActionClickListener2
import com.game.mail.dialog.SwitchActionClickListener
import com.game.mail.dialog.SwitchClickListener
import com.game.mail.dialogfragment.ActionClickListener
import com.game.mail.dialogfragment.DialogClickListener2
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.extension.setVisibleOrInvisible
import com.game.mail.models.account.AccountViewModel
import com.game.mail.models.empty.EmptyFragmentActivity
import com.game.mail.models.empty.TaskBottomActivity
import com.game.mail.models.im.list.MultiClickListener
import com.game.mail.models.poster.PosterFocusListener
import com.game.mail.models.reset.PhoneCodeFragment
import com.game.mail.net.response.BaseResponse
import com.game.mail.utils.MailUtils
import com.game.mail.utils.PreferenceStore
import com.game.mail.utils.UiUtils
import text.StringUtils

class RegisterFragment : NavigableFragment<FragmentLoginBinding>() {
    /**
     * Read once from the arguments and empty when none was passed; it pre-fills the address field,
     * gates back-press registration in onAttach and builds the lookup address in loadAccount.
     */
    val account: String by lazy { arguments?.getString("account") ?: "" }
    private val accountViewModel: AccountViewModel by viewModels()
    /**
     * Held as a Lazy object rather than a delegate, so onDestroyView can reach the same handler
     * instance that onAttach registered.
     */
    private val backPressedCallback = lazy { BackPressHandler(this) }

    /// Finishes the activity when it was opened for this screen alone, otherwise goes back
    fun closeScreen() {
        // A missing flag counts as false, so the default path is goBack.
        if (arguments?.getBoolean("BUNDLE_KEY_SINGLE", false) == true) {
            requireActivity().finish()
        } else {
            goBack()
        }
    }

    /**
     *  Looks up the stored account for the current address and deletes it;
     *  closes the screen when no account is stored.
     */
    fun loadAccount() {
        val mailAddress = StringUtils.formatAccount(account) + "@mail.example"
        // Observed with the view lifecycle, so each emission is handled only while the view
        // exists.
        accountViewModel.getAccountByMailAddress(mailAddress).observe(viewLifecycleOwner) { accountEntity ->
            if (accountEntity != null) {
                accountViewModel.deleteAccountByAccountEntity(accountEntity)
            } else {
                closeScreen()
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_login

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The fragment is passed as lifecycle owner, so the dispatcher drops the callback once the
        // fragment is destroyed.
        if (account.isNotEmpty()) {
            requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback.value)
        }
    }

    override fun onDestroyView() {
        try {
            // Reading value creates the handler even when onAttach skipped registration; any
            // exception from remove is discarded.
            backPressedCallback.value.remove()
        } catch (e: Exception) {
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.vBack.setOnBackClickListener(ActionClickListener2(this, 6))
        // Code 2 resets app state and opens TaskBottomActivity; code 3 resets, clears both stored
        // account keys and opens the login host; code 1 opens the login host without clearing
        // anything.
        accountViewModel.resultCode.observe(viewLifecycleOwner) {
            when (it) {
                2 -> {
                    appViewModel.reset()
                    startActivity(
                        TaskBottomActivity.createIntent(
                            requireContext()
                        )
                    )
                }

                3, 1 -> {
                    if (it == 3) {
                        appViewModel.reset()
                        PreferenceStore.remove("ACCOUNT_KEY")
                        PreferenceStore.remove("REAL_ACCOUNT_KEY")
                    }
                    startActivity(EmptyFragmentActivity.createIntent(requireContext(), "LoginFragment", null))
                }
            }
            // Runs for every emitted code, including those the when block does not match.
            closeScreen()
        }
        binding.vBack.subTitleText?.run {
            setVisibleOrGone(true)
            setOnClickListener(SwitchClickListener(this@RegisterFragment, 5))
        }
        // A missing "back" flag shows the icon; hiding uses invisible, so the icon keeps its
        // layout space.
        binding.vBack.backIcon?.setVisibleOrInvisible(arguments?.getBoolean("back", true) ?: true)
        binding.tvNext.setOnClickListener(ActionClickListener(this, 6))
        // The password starts masked, and cbPassword's listener switches it afterwards.
        MailUtils.setPasswordVisibility(binding.inputPassword, false)
        binding.cbPassword.setOnCheckedChangeListener(PasswordVisibilityListener2(this, 0))
        binding.ivDeleteAddress.setOnClickListener(SwitchActionClickListener(this, 7))
        binding.ivDeletePassword.setOnClickListener(DialogClickListener2(this, 6))
        MailUtils.disablePasswordMask(binding.inputAddress)
        binding.inputAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Despite its name, isEmpty is true only when the field holds at least one
                // character, and null when the Editable is null.
                val isEmpty = s?.isNotEmpty()
                binding.inputAddress.setTypeface(if (isEmpty == true) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
                binding.ivDeleteAddress.setVisibleOrGone(isEmpty == true)
                // The underline is recoloured only while the field has focus, so the programmatic
                // setText at the end of onViewCreated leaves it unchanged unless the field is
                // focused.
                if (binding.inputAddress.hasFocus()) {
                    binding.vLineEmail.setBackgroundColor(Color.parseColor("#4E4DFF"))
                }
                // Any edit hides the earlier error; invisible keeps the space under the field.
                binding.tvAddressError.setVisibleOrInvisible(false)
                // The button state is recomputed after every edit of either field.
                refreshButtonState(this@RegisterFragment)
            }
        })
        binding.inputPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val isEmpty = s?.isNotEmpty()
                binding.inputPassword.setTypeface(if (isEmpty == true) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
                binding.ivDeletePassword.setVisibleOrGone(isEmpty == true)
                if (binding.inputPassword.hasFocus()) {
                    binding.vLinePassword.setBackgroundColor(Color.parseColor("#4E4DFF"))
                }
                binding.tvPasswordError.setVisibleOrInvisible(false)
                refreshButtonState(this@RegisterFragment)
            }
        })
        binding.inputAddress.onFocusChangeListener = AddressFocusListener(this)
        binding.inputPassword.onFocusChangeListener = PosterFocusListener(this, 1)
        binding.vClear.setOnClickListener(MultiClickListener(this, 4))

        // Set after the watcher is attached, so the pre-filled account is bolded, its delete icon
        // shown and the button state refreshed exactly as if it had been typed.
        binding.inputAddress.setText(account)
    }

    /**
     *  submit back the client parameters for login verification
     *  [AccountViewModel.register]
     */
    fun submitRegistration(ticket: String, randStr: String) {
        showLoading(true)
        val address = (binding.inputAddress.text?.toString()?.replace(" ", "") ?: "") + "@mail.example"
        // Each call creates a new LiveData and observes it with the view lifecycle, so repeated
        // submissions add separate observers.
        accountViewModel.register(address, binding.inputPassword.text?.toString() ?: "", ticket, randStr).observe(viewLifecycleOwner) {
            dismissLoading()
            val success = it.code
            val data = it.data
            // 100: logged in, 101: address or password rejected, 102/103: registration result, 105: phone verification needed
            when (success) {
                100 -> {
                    UiUtils.showToast(AppState.language.loginSuccessTipStr)
                    startActivity(
                        TaskBottomActivity.createIntent(
                            requireContext()
                        )
                    )
                    // When the response carries no mobile number, a skippable phone-binding screen
                    // is started on top; its account falls back to the submitted address. Both
                    // activities start before this activity finishes.
                    if (data["KEY_MOBILE"]?.toString().isNullOrEmpty()) {
                        startActivity(
                            EmptyFragmentActivity.createIntent(
                                requireContext(),
                                "BindingPhoneFragment", BindPhoneFragment.BindPhoneArgs.newArgs(
                                    account = data["KEY_ACCOUNT"]?.toString() ?: address,
                                    canSkip = true
                                )
                            )
                        )
                    }
                    requireActivity().finish()
                }

                101 -> {
                    // A missing or non-numeric code becomes -1 and falls through to the generic
                    // toast below.
                    val errorCode = data["KEY_NET_ERROR_CODE"]?.toString()?.toIntOrNull() ?: -1
                    if (errorCode == 300008) {
                        val passwordProhibit = AppState.language.PASSWORD_ERROR_TIP_STR
                        binding.tvPasswordError.setText(passwordProhibit)
                        binding.tvPasswordError.setVisibleOrInvisible(true)
                        // The underline colour comes from getStatusColor with fixed arguments
                        // rather than the focus colour.
                        binding.vLinePassword.setBackgroundColor(MailUtils.getStatusColor(supportTls = false, isFanTuanHost = true))
                    } else if (errorCode == 300001 || errorCode == 60111) {
                        val zcNet = AppState.language.ZCNET_USERID_NOT_FOUND_STR
                        binding.tvAddressError.setText(zcNet)
                        binding.tvAddressError.setVisibleOrInvisible(true)
                        binding.vLineEmail.setBackgroundColor(MailUtils.getStatusColor(supportTls = false, isFanTuanHost = true))
                    } else {
                        val errorMessage = data["KEY_NET_ERROR_MESSAGE"]?.toString()
                        UiUtils.showToast(
                            BaseResponse.getErrorCodeMessage(errorCode, errorMessage)
                        )
                    }
                }

                102 -> {
                    val fragment = RegisterResultFragment()
                    fragment.arguments = Bundle().apply {
                        // State 2 is sent with a zero time; the 103 branch sends state 1 with a
                        // wait time.
                        putInt("state", 2)
                        putLong("RegisterTime", 0L)
                    }
                    addFragment(fragment, "RegisterResultFragment")
                }

                103 -> {
                    // A missing or unparseable wait time falls back to the current clock in
                    // milliseconds.
                    val registerWaitTime = data["KEY_REGISTER_WAIT_TIME"]?.toString()?.toLongOrNull() ?: System.currentTimeMillis()
                    val fragment = RegisterResultFragment()
                    fragment.arguments = Bundle().apply {
                        putInt("state", 1)
                        putLong("RegisterTime", registerWaitTime)
                    }
                    addFragment(fragment, "RegisterResultFragment")
                }

                105 -> {
                    val bundle = Bundle()
                    // Each missing field becomes an empty string in the bundle passed to
                    // PhoneCodeFragment.
                    bundle.putString("BUNDLE_KEY_PHONE", data["mobile"]?.toString() ?: "")
                    bundle.putString("BUNDLE_KEY_COUNTRY_CODE", data["countryCode"]?.toString() ?: "")
                    bundle.putString("MailAddress", data["account"]?.toString() ?: "")
                    bundle.putString("BUNDLE_KEY_SAFE_TOKEN", data["safeToken"]?.toString() ?: "")
                    addFragmentOfClass(PhoneCodeFragment::class.java, bundle, "ResetPasswordBindingPhoneCodeFragment")
                }

                else -> {
                    // Messages are checked in order: a KEY_TOAST text first, then a positive error
                    // code with its message, else the generic failure string. For example, a code
                    // of "abc" parses to -1 and shows loginFailStr.
                    val toastError = data["KEY_TOAST"]?.toString()
                    if (toastError != null) {
                        UiUtils.showToast(toastError)
                    } else {
                        val errorCode = data["KEY_NET_ERROR_CODE"]?.toString()?.toIntOrNull() ?: -1
                        if (errorCode > 0) {
                            val errorMessage = data["KEY_NET_ERROR_MESSAGE"]?.toString()
                            UiUtils.showToast(
                                BaseResponse.getErrorCodeMessage(errorCode, errorMessage)
                            )
                        } else {
                            UiUtils.showToast(AppState.language.loginFailStr)
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Static so that both text watchers can call it with the fragment; it reads the current
         * binding, so it is valid only while the view exists.
         */
        fun refreshButtonState(fragment: RegisterFragment) {
            fragment.binding.run {
                // Spaces are removed before the check, so an address of "   " counts as empty,
                // while the password counts any character, spaces included.
                val valueEmail = !inputAddress.text?.toString()?.replace(" ", "").isNullOrEmpty()
                val valuePassword = (inputPassword.text?.length ?: 0) > 0
                tvNext.isEnabled = valueEmail && valuePassword
            }
        }
    }
}
