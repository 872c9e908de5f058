/*
 * Collects a phone number to bind. The fragment reads its account and skip flag from arguments,
 * and enables the send button only while the field holds text. Tapping send asks the view model
 * for a Tencent captcha, passing the typed number and the country code text. A
 * VerifyTicketCallback built for this fragment gets the captcha result and reads its public
 * viewModel, register, changePassword and binding members back from it. When skipping is allowed,
 * both the skip text and the system back press open a dialog that finishes the activity on a true
 * result.
 */
package com.game.mail.models.register.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import com.game.mail.R
import com.game.mail.core.LanguageStr
import com.game.mail.databinding.FragmentBindingPhoneBinding
import com.game.mail.dialog.MailDialogs
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.models.account.AccountViewModel
import com.game.mail.models.local.LocalActivityContract
import com.game.mail.models.pick.image.PermissionCallbackAdapter
import app.mail.core.AppState

class BindPhoneFragment : NavigableFragment<FragmentBindingPhoneBinding>() {

    val viewModel: AccountViewModel by viewModels()

    /**
     * Empty string when there are no arguments or the key is absent; it is read lazily, so the
     * arguments must be set before the first access.
     */
    val account: String by lazy {
        arguments?.getString(BindPhoneArgs.BUNDLE_KEY_ACCOUNT, "") ?: ""
    }
    /**
     * False when the arguments are missing, which hides the skip text and means no back-press
     * callback is added.
     */
    private val canSkip: Boolean by lazy {
        arguments?.getBoolean(BindPhoneArgs.BUNDLE_KEY_CAN_SKIP) ?: false
    }
    /**
     * Stored under a plain "register" key that newArgs does not write, so callers that only use
     * newArgs get false.
     */
    val register: Boolean by lazy {
        arguments?.getBoolean("register", false) ?: false
    }
    // 是否为修改密码模式
    val changePassword: Boolean by lazy {
        // Comes from the activity intent, not the fragment arguments, so every fragment in the
        // same activity sees the same value.
        requireActivity().intent.getBooleanExtra("changePassword", false)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_binding_phone
    }

    /**
     * Registered as a property initializer so it exists before the fragment is created, which
     * registerForActivityResult requires; it is launched by a tap on the country code.
     */
    val pickImageLauncher: ActivityResultLauncher<Unit> =
        registerForActivityResult(LocalActivityContract(), PermissionCallbackAdapter(this)::onActivityResult)

    object BindPhoneArgs {
        const val BUNDLE_KEY_ACCOUNT = "BUNDLE_KEY_ACCOUNT"
        const val BUNDLE_KEY_CAN_SKIP = "BUNDLE_KEY_CAN_SKIP"
        // For example, newArgs("a", true) makes account "a", shows the skip text and sends back
        // presses to the skip dialog.
        fun newArgs(account: String, canSkip: Boolean): Bundle {
            val args = Bundle()
            args.putString(BindPhoneArgs.BUNDLE_KEY_ACCOUNT, account)
            args.putBoolean(BindPhoneArgs.BUNDLE_KEY_CAN_SKIP, canSkip)
            return args
        }
    }


    val isCanSkip: Boolean
        get() {
            return canSkip
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The back arrow finishes the activity directly, with no skip dialog even when skipping is
        // allowed.
        binding.titleBar.setOnBackClickListener {
            requireActivity().finish()
        }

        val skipView = binding.titleBar.subTitleText
        if (skipView != null) {
            skipView.setVisibleOrGone(isCanSkip)
            // If the language is not loaded yet, the skip text is set to null.
            val lazyDefault: LanguageStr? = appViewModel.language.value
            skipView.text = lazyDefault?.skipTipStr
            skipView.setOnClickListener {
                showSkipDialog()
            }
        }
        binding.btnSendCode.setOnClickListener { sendVerifyCode() }
        // Only gaining focus recolours the underline; losing focus leaves it as it is.
        binding.etPhoneNumber.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                val color = Color.parseColor("#4E4DFF")
                binding.viewLine.setBackgroundColor(color)
            }
        }
        binding.ivDeletePassword.setOnClickListener {
            binding.etPhoneNumber.setText("")
        }
        binding.etPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val content = s?.toString()
                // True when the field has text: "138" gives bold text, a visible clear icon and an
                // enabled send button, and clearing the field reverts all three.
                val empty = !content.isNullOrEmpty()

                val typeface: Typeface = if (empty) {
                    Typeface.DEFAULT_BOLD
                } else {
                    Typeface.DEFAULT
                }
                binding.etPhoneNumber.typeface = typeface
                binding.ivDeletePassword.setVisibleOrGone(empty)
                binding.btnSendCode.isEnabled = empty
                val color = Color.parseColor("#4E4DFF")
                binding.viewLine.setBackgroundColor(color)
                // Any edit hides the error label and resets the underline colour.
                binding.tvError.setVisibleOrGone(false)

            }
        })

        // 聚焦手机号输入框并弹出键盘
        binding.rootLayout.post {
            // Runs inside a post so the field is attached and laid out before focus and the
            // keyboard are requested.
            binding.etPhoneNumber.requestFocus()
            val inputManager =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(binding.etPhoneNumber, InputMethodManager.SHOW_FORCED)
        }

        binding.tvCountryCode.setOnClickListener {
            pickImageLauncher.launch(Unit)
        }
    }



    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Tied to the fragment's lifecycle, so the callback is removed when the fragment is
        // destroyed; without skip, back presses get the default handling.
        if (isCanSkip) {
            val mCallback = object: OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showSkipDialog()
                }
            }
            requireActivity().onBackPressedDispatcher.addCallback(this, mCallback)
        }
    }

    fun showSkipDialog() {
        // Only a true result finishes the activity; any other result leaves the user on this
        // screen.
        MailDialogs.showBindPhoneDialog(requireContext(), AppState.language.skipBindPhoneStr, AppState.language.skipBindPhoneDesStr, AppState.language.continueBindPhoneStr, AppState.language.skipTipStr) { result ->
            if (result) {
               requireActivity().finish()
            }
        }
    }

    private fun sendVerifyCode() {
        val phoneNum = binding.etPhoneNumber.text.toString()
        if (phoneNum.isEmpty()) {
            return
        }
        // Disabled to block repeat sends; VerifyTicketCallback turns it back on only when the
        // ticket comes back empty.
        binding.btnSendCode.isEnabled = false
        val countryCodeStr: String = binding.tvCountryCode.text.toString()
        viewModel.sendTencentCaptcha(
            requireActivity(),
            countryCodeStr,
            phoneNum,
            VerifyTicketCallback(this, phoneNum, countryCodeStr)
        )
    }
}
