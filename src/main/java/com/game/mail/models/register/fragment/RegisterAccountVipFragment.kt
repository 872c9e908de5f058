/*
 * Hosts the VIP address registration step, configured by the isUpgrade, inviteCode and vipId
 * arguments. onViewCreated wires the back button, the address watcher and the confirm button, then
 * fills the texts from the current language, choosing between invite, upgrade and plain VIP
 * variants. submitAddress routes the entered address by those arguments: upgrade goes to a payment
 * fragment, no invite code goes to the password fragment, and an invite code first needs a
 * purchase dialog. showPaymentDialog reads AccountSession.payments, so when they are not loaded
 * yet submitAddress waits on mailConfig before calling it.
 */
package com.game.mail.models.register.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import com.game.mail.R
import com.game.mail.databinding.FragmentRegisterAccountVipBinding
import com.game.mail.dialog.MailDialogs
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.models.account.AccountViewModel
import com.game.mail.models.mail.detail.DetailActionClickListener
import com.game.mail.models.im.list.MultiClickListener
import com.game.mail.utils.SpannableTextBuilder
import com.game.mail.utils.UiUtils
import com.game.mail.utils.KeyboardUtils
import com.game.mail.utils.MailUtils.disablePasswordMask
import com.game.mail.models.register.fragment.pay.PayFragment
import app.mail.core.AccountSession
import app.mail.core.AppState

/**
 * 注册账号
 */
class RegisterAccountVipFragment : NavigableFragment<FragmentRegisterAccountVipBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_register_account_vip

    /**
     * Read once from arguments; missing arguments give false, which selects the plain VIP
     * registration texts and routes.
     */
    private val isUpgrade by lazy {
        arguments?.getBoolean("isUpgrade", false) ?: false
    }

    /**
     * A missing argument gives an empty code, treated as no invite; a non-empty code switches to
     * the invite texts and to the purchase dialog route.
     */
    val inviteCode by lazy {
        arguments?.getString("inviteCode", "") ?: ""
    }

    val fontPaint by lazy {
        TextPaint().apply {
            typeface = ResourcesCompat.getFont(requireContext(), R.font.font_family_xjzd)
        }
    }

    val accountViewModel by viewModels<AccountViewModel>()

    companion object {
        // Fallback for a missing vipId; the payment lookup then matches only an entry whose id
        // equals it.
        const val DEFAULT_VALUE = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.run {
            tbTitle.setOnBackClickListener(DetailActionClickListener(this@RegisterAccountVipFragment, 4))
            disablePasswordMask(etUserName)
            etUserName.addTextChangedListener(VipAddressTextWatcher(this@RegisterAccountVipFragment))
            tvConfirm.setOnClickListener(MultiClickListener(this@RegisterAccountVipFragment, 5))
            // In invite mode tvUpgrade is hidden below, so only the three plain texts are set.
            val showInvite = !inviteCode.isEmpty()
            val appStrings = appViewModel.language.value
            // If the language has not loaded, no text is set at all, but the visibility, focus and
            // keyboard steps below still run.
            if (appStrings != null) {
                if (showInvite) {
                    tvFunctionTitle.text = appStrings.getReceiveCodeRegisterStr()
                    tvAddressTip.text = appStrings.getVIPRegisterTipStr()
                    tvConfirm.text = appStrings.getNextStepStr()
                } else {
                    // Both branches build tvUpgrade's text in the same order and differ only in
                    // the strings and in the action passed to ClickableAgreementSpan; the shared
                    // steps after the branch finish it.
                    val builder: SpannableTextBuilder
                    val span: ClickableAgreementSpan
                    if (isUpgrade) {
                        tvFunctionTitle.text = appStrings.getUpdateVipMailStr()
                        tvAddressTip.text = appStrings.getUpgradeMailTipStr()
                        tvConfirm.text = appStrings.getUpgradeStr()

                        builder = SpannableTextBuilder(tvUpgrade)
                        builder.textSize = 15
                        builder.isBold = true
                        builder.append(appStrings.getNOChangeNameStr())
                        builder.foregroundColor = Color.parseColor("#ff000000")
                        builder.append(appStrings.getUpdateVipNowStr())
                        span = ClickableAgreementSpan(this@RegisterAccountVipFragment, AccountVipFillAction)
                    } else {
                        tvFunctionTitle.text = appStrings.vipRegisterStr
                        tvAddressTip.text = appStrings.getVIPRegisterTipStr()
                        tvConfirm.text = appStrings.getNextStepStr()

                        builder = SpannableTextBuilder(tvUpgrade)
                        builder.textSize = 15
                        builder.isBold = true
                        builder.append(appStrings.getHasReceiveMailCode())
                        builder.foregroundColor = Color.parseColor("#ff000000")
                        builder.append(appStrings.getReceiveMailTapStr())
                        span = ClickableAgreementSpan(this@RegisterAccountVipFragment, ReceiveMailNavigator)
                    }
                    // create() is called last, after every part, the click span and the final
                    // color are set.
                    builder.setMovementMethodIfNeed()
                    builder.clickSpan = span
                    builder.foregroundColor = Color.parseColor("#4E4DFF")
                    builder.create()
                }
            }
            tvUpgrade.setVisibleOrGone(!showInvite)
            // Focus is requested before the keyboard is shown so it opens on the address field.
            etUserName.requestFocus()
            KeyboardUtils.showKeyboard(etUserName)
        }
    }

    /**
     * Upgrade takes priority and ignores the invite code; otherwise an empty invite code goes
     * straight to RegisterPasswordFragment with flag 1, and a non-empty one must pass the purchase
     * dialog first.
     */
    fun submitAddress(address: String) {
        if (isUpgrade) {
            val f = PayFragment.newInstance2(address, "", 3, 8)
            addFragment(f, "RegisterPasswordFragment")
            return
        }
        if (inviteCode.isEmpty()) {
            val code = inviteCode
            val f = RegisterPasswordFragment().apply {
                arguments = Bundle().apply {
                    putInt("INTENT_KEY_FLAG", 1)
                    putString("INTENT_KEY_ADDRESS", address)
                    putString("INTENT_KEY_INVITE_CODE", code)
                }
            }
            addFragment(f, "RegisterPasswordFragment")
        } else {
            // vipId selects which entry of AccountSession.payments is offered; missing arguments
            // fall back to DEFAULT_VALUE.
            val payId = arguments?.getInt("vipId", DEFAULT_VALUE) ?: DEFAULT_VALUE
            val it = AccountSession.payments
            // Payments not loaded yet: loading is shown and showPaymentDialog runs on each
            // mailConfig emission while the view lifecycle is active, repeating the lookup each
            // time.
            if (it == null) {
                showLoading(true)
                val code = inviteCode
                accountViewModel
                    .mailConfig
                    .observe(viewLifecycleOwner) {
                        showPaymentDialog(payId, address, code)
                    }
            } else {
                showPaymentDialog(payId, address, inviteCode)
            }
        }
    }

    fun showPaymentDialog(payId: Int, mailAddress: String, code: String) {
        // Clears the loading indicator that submitAddress shows before waiting on mailConfig.
        dismissLoading()
        // Null payments and a missing id both end in the error toast, e.g. vipId 0 when no payment
        // has id 0.
        val payment = AccountSession.payments?.firstOrNull { it.id == payId }
        if (payment == null) {
            UiUtils.showToast(AppState.language.getReceiveCodeInfoErrorStr())
            return
        }
        // Only a true result moves on to RegisterPasswordFragment with the same address and invite
        // code; a false result does nothing here.
        MailDialogs.showVipPurchaseDialog(requireContext(), mailAddress, payment) { success ->
            if (success) {
                addFragment(RegisterPasswordFragment.newInstance(mailAddress, code), "RegisterPasswordFragment")
            }
        }
    }
}
