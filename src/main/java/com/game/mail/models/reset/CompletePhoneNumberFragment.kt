/*
 * Runs a step that checks a phone number the user types against an account address before code
 * entry. The address, phone and country code arrive in the arguments bundle that newInstance
 * builds. Typing updates the input styling and enables g. A tap on g shows loading, disables g and
 * calls TCPlugin.verifyCode with a SendCodeCallback. That callback either sends the number through
 * viewModel.checkMobile, whose result goes to OnSendCodeResponse, or restores the button and shows
 * a toast.
 */
package com.game.mail.models.reset

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.game.mail.R
import com.game.mail.databinding.FragmentCompletePhoneNumberBinding
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.extension.setVisibleOrInvisible
import com.game.mail.models.account.AccountViewModel
import com.game.mail.models.register.fragment.FocusHighlightListener
import com.game.mail.models.register.fragment.NavigableFragment
import com.game.mail.utils.UiUtils
import app.mail.core.AppState
import com.game.mail.utils.TCPlugin
import text.StringUtils

class CompletePhoneNumberFragment : NavigableFragment<FragmentCompletePhoneNumberBinding>() {

    /**
     * viewModels() scopes this view model to the fragment, not to the activity.
     */
    private val viewModel: AccountViewModel by viewModels()
    /**
     * Read lazily on first access. A missing bundle or key gives an empty string, so these three
     * values are never null.
     */
    val address: String by lazy { arguments?.getString("BUNDLE_KEY_ADDRESS", "")?: "" }
    val phone: String by lazy { arguments?.getString("BUNDLE_KEY_PHONE", "")?: "" }
    val countryCode: String by lazy { arguments?.getString("BUNDLE_KEY_COUNTRY_CODE", "")?: "" }

    override fun getLayoutId() = R.layout.fragment_complete_phone_number

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.d.setOnBackClickListener {
            goBack()
        }
        binding.a.setOnFocusChangeListener(FocusHighlightListener(this, 1))

        binding.b.setOnClickListener {
            binding.a.text?.clear()
        }

        binding.a.addTextChangedListener(object : TextWatcher{

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // An empty field sets the normal typeface, hides b and disables g. Any edit also hides
            // f, so an error shown by OnSendCodeResponse disappears once the user types again.
            override fun afterTextChanged(s: Editable?) {
                val showClear = !s.isNullOrEmpty()
                binding.a.typeface = if (showClear) {
                    Typeface.DEFAULT_BOLD
                }else{
                    Typeface.DEFAULT
                }
                binding.b.setVisibleOrGone(showClear)
                binding.g.isEnabled = showClear
                binding.i.setBackgroundColor(Color.parseColor("#4E4DFF"))
                binding.f.setVisibleOrInvisible(false)
            }

        })

        // When no language value is loaded, h keeps its layout text. The country code and the
        // formatted phone are joined with no separator, for example "+1" followed by the formatted
        // digits, then inserted into inputHoledPhoneStr and parsed as legacy-mode HTML.
        appViewModel.language.value?.run {
            binding.h.text = HtmlCompat.fromHtml(
                String.format(inputHoledPhoneStr, StringUtils.colorText(countryCode + StringUtils.formatMobile(phone), "#4E4DFF")),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        }

        binding.g.setOnClickListener {
            showLoading()
            // Disabling g stops a second request while one is pending; the callback or the
            // response handler enables it again.
            binding.g.isEnabled = false
            val inputPhone = binding.a.text.toString()
            // If the fragment is not attached to an activity, the click does nothing more.
            val act = this.activity?: return@setOnClickListener
            TCPlugin.verifyCode(act, SendCodeCallback(inputPhone))
        }

        binding.c.text = countryCode
    }

    /**
     * Receives the result of verifyCode. A non-empty ticket is passed to checkMobile together with
     * randStr, the address, the country code and the typed number.
     */
    inner class SendCodeCallback(
        private val mobile: String,
    ) : Function4<String, String, Int, String, Unit> {
        override fun invoke(ticket: String, randStr: String, errorCode: Int, errorMessage: String) {
            if (!TextUtils.isEmpty(ticket)) {
                // The observer is bound to viewLifecycleOwner, so it follows the view's lifecycle
                // rather than the fragment's.
                viewModel.checkMobile(address, countryCode, mobile, ticket, randStr).observe(viewLifecycleOwner, Observer(OnSendCodeResponse(this@CompletePhoneNumberFragment, mobile)))
            }else{
                dismissLoading()
                binding.g.isEnabled = true
                // With an empty ticket, the code and message are added in brackets, for example
                // "(5,timeout)".
                UiUtils.showToast("${AppState.language.verifyCodeErrorTipStr}($errorCode,$errorMessage)")
            }
        }

    }

    companion object{
        /**
         * Returns only the arguments Bundle, not a fragment. Its keys must match the ones the lazy
         * properties read.
         */
        fun newInstance(address: String, phone: String, countryCode: String): Bundle {
            return Bundle().apply {
                putString("BUNDLE_KEY_ADDRESS", address)
                putString("BUNDLE_KEY_PHONE", phone)
                putString("BUNDLE_KEY_COUNTRY_CODE", countryCode)
            }
        }

        const val ZERO = 0
    }

}
