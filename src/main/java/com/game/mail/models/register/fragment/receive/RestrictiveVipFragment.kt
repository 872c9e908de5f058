/*
 * Registration screen where the user types a code, usually of a fixed length, before a VIP
 * purchase. Each edit updates the confirm button, the hint and a shrinking font size.
 * checkReceiveCode relies on AccountSession.payments, which MailConfigCallback fills before
 * calling it. On success, NavigateToPasswordCallback2 adds the password fragment.
 */
package com.game.mail.models.register.fragment.receive

import android.os.Bundle
import android.text.Editable
import android.text.TextPaint
import android.text.TextWatcher
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.createViewModelLazy
import com.game.mail.R
import com.game.mail.databinding.FragmentRegisterRestrictiveVipBinding
import com.game.mail.dialog.MailDialogs
import com.game.mail.dialogfragment.ClickDispatcher
import com.game.mail.dialogfragment.DispatchClickListener
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.models.account.AccountViewModel
import com.game.mail.models.register.fragment.NavigableFragment
import com.game.mail.utils.MailUtils
import com.game.mail.utils.UiUtils
import app.mail.core.AppState
import app.mail.core.AccountSession

class RestrictiveVipFragment : NavigableFragment<FragmentRegisterRestrictiveVipBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_register_restrictive_vip

    /**
     * All three producers share one lazy owner, the fragment itself, so the store, extras and
     * factory come from the same ViewModelStoreOwner. LazyThreadSafetyMode.NONE means the owner is
     * resolved without locking.
     */
    val viewModel: AccountViewModel by run {
        val ownerDelegate = lazy(LazyThreadSafetyMode.NONE, ViewModelStoreOwnerProducer(FragmentOwnerProducer(this)))
        createViewModelLazy(
            AccountViewModel::class,
            ViewModelStoreProducer(ownerDelegate),
            DefaultCreationExtrasProducer(ownerDelegate),
            DefaultViewModelFactoryProducer(this, ownerDelegate)
        )
    }
    /**
     * A separate paint is used only for measuring, so trying sizes never touches the field's own
     * paint. It is created lazily because requireContext needs an attached fragment.
     */
    private val measurePaint: TextPaint by lazy {
        TextPaint().apply { typeface = ResourcesCompat.getFont(requireContext(), 2131230720) }
    }
    /**
     * The required code length; 0 means there is no fixed length, and 0 is also used when
     * arguments are missing.
     */
    val maxLength: Int by lazy { arguments?.getInt("length", 0) ?: 0 }
    val inviteCode: String by lazy { arguments?.getString("inviteCode", "") ?: "" }

    /**
     * Dismisses loading first so it clears on both outcomes. A null payment list or no id match
     * shows a toast instead of the dialog.
     */
    fun checkReceiveCode(mailAddress: String, vipId: Int, code: String) {
        dismissLoading()
        val payment = AccountSession.payments?.find { it.id == vipId }
        if (payment == null) {
            UiUtils.showToast(AppState.language.receiveCodeInfoErrorStr)
            return
        }
        MailDialogs.showVipPurchaseDialog(
            requireContext(),
            mailAddress,
            payment,
            NavigateToPasswordCallback2(this, mailAddress, code)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            titleBar.setOnBackClickListener(DispatchClickListener(this@RestrictiveVipFragment, 9))
            etUserName.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    val text = editable?.toString() ?: ""
                    // With maxLength 0, any non-empty text enables the button; otherwise only an
                    // exact length does, so with maxLength 6 "abc123" enables it but "abc" does
                    // not.
                    binding.btnConfirm.isEnabled = if (maxLength == 0) text.isNotEmpty() else text.length == maxLength
                    // The hint shows only while the field is empty.
                    binding.tvHint.setVisibleOrGone(text.isEmpty())
                    val availableWidth = binding.etUserName.width - binding.etUserName.paddingStart - binding.etUserName.paddingEnd
                    // Shrink the font one step at a time until the text fits the field
                    var textSize = 49f
                    // Starting at MAX_VALUE forces at least one pass, so 48 sp is the first and
                    // largest size tried; each pass lowers it by 1 sp.
                    var textWidth = Float.MAX_VALUE
                    while (textWidth > availableWidth) {
                        textSize -= 1f
                        measurePaint.textSize = MailUtils.spToPx(requireContext(), textSize)
                        textWidth = measurePaint.measureText(text)
                    }
                    // The gradient is rebuilt on every edit so it spans the measured text width
                    // and the field height.
                    binding.etUserName.paint.shader = MailUtils.createGradient(textWidth, binding.etUserName.height.toFloat())
                    if (binding.etUserName.textSize != textSize) {
                        binding.etUserName.textSize = textSize
                    }
                }

                override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            // The tip is split around %s, so "Enter %s digits" gives "Enter " and " digits"; a
            // missing language or half leaves that text empty.
            val languageStr = appViewModel.language.value
            val splitArray = languageStr?.inviteTipStr?.split("%s") ?: emptyList()

            tvTipStart.text = splitArray.getOrElse(0) { "" }
            tvTipEnd.text = splitArray.getOrElse(1) { "" }

            tvLength.text = maxLength.toString()

            btnConfirm.setOnClickListener(ClickDispatcher(this@RestrictiveVipFragment, 10))
        }
    }
}
