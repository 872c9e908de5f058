/*
 * Shows a screen where the user types a code, in one of two modes chosen by the "isReceive"
 * argument: claiming a mail address, or registering with an invite code. In claim mode the confirm
 * button shows loading and observes getMailInvitationDetail, whose answer goes to
 * InviteCodeLookupHandler. In invite mode the click goes to SwitchClickListener with 8. The
 * companion's selectPaymentAndConfirm is the shared last step of the purchase path, reached either
 * directly or after MailConfigResponseHandler loads the plans.
 */
package com.game.mail.models.register.fragment.receive

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.mail.core.AccountSession
import app.mail.core.AppState
import com.game.mail.R
import com.game.mail.databinding.FragmentReceiveMailBinding
import com.game.mail.dialog.MailDialogs
import com.game.mail.dialogfragment.SwitchClickListener
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.extension.setVisibleOrInvisible
import com.game.mail.models.account.AccountViewModel
import com.game.mail.models.register.fragment.NavigableFragment
import com.game.mail.utils.KeyboardUtils
import com.game.mail.utils.UiUtils

class ReceiveMailFragment : NavigableFragment<FragmentReceiveMailBinding>() {
    companion object {
        // Finds the payment plan for the VIP id and offers it for purchase
        fun selectPaymentAndConfirm(
            fragment: ReceiveMailFragment,
            mailAddress: String,
            vipId: Int,
            code: String
        ) {
            // Loading is dismissed here, so every purchase path ends it whether or not a plan is
            // found.
            fragment.dismissLoading()
            // Takes the first plan whose id equals vipId; null payments and no matching id both
            // give null and end in the error toast.
            val payment =
                AccountSession.payments?.find { it.id == vipId }
            if (payment == null) {
                UiUtils.showToast(AppState.language.receiveCodeInfoErrorStr)
            } else {
                MailDialogs.showVipPurchaseDialog(
                    context = fragment.requireContext(),
                    address = mailAddress,
                    bean = payment,
                    onReceiveClick = NavigateToPasswordCallback(fragment, mailAddress, code)
                )
            }
        }
    }

    /**
     * Scoped to this fragment; the lookup handler reaches mailConfig through this property.
     */
    val accountViewModelLazy by viewModels<AccountViewModel>()

    override fun getLayoutId(): Int = R.layout.fragment_receive_mail

    /**
     * Read once on first use; missing arguments or a missing key mean invite mode.
     */
    val isReceive by lazy {
        arguments?.getBoolean("isReceive", false) ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.titleBar.setOnBackClickListener {
            goBack()
        }

        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                binding.tvError.setVisibleOrInvisible(false)
                // The elvis operator binds before the comparison, so null text counts as length 0
                // and hasText is false.
                val hasText = s?.length ?: 0 > 0
                binding.ivDeleteAddress.setVisibleOrGone(hasText)
                binding.etCode.setTypeface(
                    if (hasText)
                        Typeface.DEFAULT_BOLD
                    else
                        Typeface.DEFAULT
                )

                // Keeps confirm disabled while the field is empty; the click handler also returns
                // early on empty text.
                binding.btnConfirm.isEnabled = hasText
            }
        })

        binding.ivDeleteAddress.setOnClickListener {
            binding.etCode.text?.clear()
        }

        // The two modes differ here only in texts, background and text color; the texts come from
        // the current language value, and a null language value sets null texts.
        if (isReceive) {
            binding.tvTitle.text = appViewModel.language.value?.receiveMailStr
            binding.tvTip.text = appViewModel.language.value?.receiveMailTopTipStr
            binding.etCode.hint = appViewModel.language.value?.receiveMailTopTipStr
            binding.btnConfirm.text = appViewModel.language.value?.receiveMailStr
            binding.btnConfirm.setBackgroundResource(R.drawable.bg_xxx_00bbcc_30)
            binding.btnConfirm.setTextColor(
                ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.screen_main_bg
                )
            )

        } else {
            binding.tvTitle.text = appViewModel.language.value?.inviteCodeRegisterStr
            binding.tvTip.text = appViewModel.language.value?.registerLimitExplainStr
            binding.etCode.hint = appViewModel.language.value?.inputInviteCodeTipStr
            binding.btnConfirm.text = appViewModel.language.value?.startRegisterStr
            binding.btnConfirm.setBackgroundResource(R.drawable.bg_main_30)
            binding.btnConfirm.setTextColor(
                ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.white
                )
            )
        }

        binding.btnConfirm.setOnClickListener {
            val redeemCode = binding.etCode.text.toString()
            if (redeemCode.isEmpty()) {
                return@setOnClickListener
            }
            // Focus is cleared before either request path.
            binding.etCode.clearFocus()
            // An invite code is checked, then opens the free registration with it
            if (!isReceive) return@setOnClickListener SwitchClickListener(this, 8).onClick(it)
            showLoading()

            // Each click observes the result of a new getMailInvitationDetail call, bound to the
            // view lifecycle owner.
            accountViewModelLazy.getMailInvitationDetail(redeemCode)
                .observe(viewLifecycleOwner, Observer(InviteCodeLookupHandler(fragment = this)))
        }

        // The code field gets focus and the keyboard on open, so the user can type at once.
        binding.etCode.requestFocus()
        KeyboardUtils.showKeyboard(binding.etCode)
    }

    /** The answer of a claim-code lookup (SwitchClickListener 8): InviteCodeLookupHandler shows it and goes on. */
    fun handleReceiveResult(response: Any?) = InviteCodeLookupHandler(this)(response)

    /**
     * The answer of an invite-code check (SwitchClickListener 8): FreeAccountResponseHandler opens the
     * free registration with [code].
     */
    fun handleInviteCodeResult(response: Any?, code: String) = FreeAccountResponseHandler(this, code)(response)
}
