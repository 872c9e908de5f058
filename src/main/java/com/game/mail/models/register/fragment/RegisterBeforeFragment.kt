/*
 * Builds the first registration screen: action buttons, a back icon and an agreement notice whose
 * two links open web pages. AccountViewModel feeds the back icon's visibility and the mail config,
 * which is copied into PreferenceStore and AccountSession. Once per process, guarded by
 * AccountSession.isInitialized, a pending registration saved in PreferenceStore decides the next
 * screen: PayFragment, RegisterResultFragment or RegisterFragment. Each view creation ends by
 * calling refundAllOrder on GoogleOrderViewModel.
 */
package com.game.mail.models.register.fragment

import com.game.mail.dialog.DialogClickListener4
import com.game.mail.models.account.setting.MultiActionClickListener
import com.game.mail.models.avatar.ClickHandler
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.game.mail.R
import com.game.mail.databinding.FragmentRegisterBeforeBinding
import com.game.mail.extension.setVisibleOrInvisible
import com.game.mail.models.account.AccountViewModel
import com.game.mail.models.register.fragment.pay.GoogleOrderViewModel
import com.game.mail.models.register.fragment.pay.PayFragment
import com.game.mail.models.web.WebActivity
import com.game.mail.utils.PreferenceStore
import com.game.mail.utils.SpannableTextBuilder
import app.mail.core.AccountSession
import app.mail.core.AppState
import app.mail.core.localize
import text.StringUtils
import java.util.Locale

class RegisterBeforeFragment : NavigableFragment<FragmentRegisterBeforeBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_register_before
    }

    /**
     * Both view models come from viewModels(), so they are scoped to this fragment.
     */
    val accountViewModel: AccountViewModel by viewModels()
    val payViewModel: GoogleOrderViewModel by viewModels()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        accountViewModel.allAccountViewLiveData.observe(viewLifecycleOwner){
            // The back icon is shown only while the observed account list is non-empty.
            binding.c.backIcon?.setVisibleOrInvisible(it.isNotEmpty())
        }
        binding.c.setOnBackClickListener {
            requireActivity().onBackPressed()
        }
        // Log in with an existing mailbox, register a free account, register a VIP account.
        binding.a.setOnClickListener(MultiActionClickListener(this, 5))
        binding.b.setOnClickListener(ClickHandler(this, 8))
        binding.e.setOnClickListener(DialogClickListener4(this, 8))
        //提示
        val greyColor = Color.parseColor("#A6A6A6")
        val buleColor = ContextCompat.getColor(requireContext(),R.color.color_4E4DFF)

        // The style properties set after each append apply to that segment. So the tip and the
        // joining word get greyColor, the two agreement titles get buleColor, and each title gets
        // a ClickableAgreementSpan.
        SpannableTextBuilder(binding.d).run {
            textSize = 13
            isBold = true
            append(AppState.language.agreeRegisterTipStr)
            apply { foregroundColor = greyColor }
                .run {
                    append(AppState.language.userAgreementStr)
                    // The action opens the page through the fragment that the span passes in, not
                    // a captured one, so the span's weak reference is the only link to this
                    // fragment.
                    setMovementMethodIfNeed().apply { clickSpan = ClickableAgreementSpan(this@RegisterBeforeFragment){ _, fragment ->
                        fragment.startActivity(
                            WebActivity.IntentFactory.createIntent(
                                fragment.requireContext(),
                                "https://www.provider.example/termofservice.html".localize(
                                    "https://www.provider.example/termofservice_%s.html"
                                ),
                                AppState.language.aboutUserAgreementStr
                            )
                        )
                    } }
                }
                .apply { foregroundColor = buleColor }
                .append(AppState.language.andStr)
                .apply { foregroundColor = greyColor }
                .append(AppState.language.privacyPolicyStr)
                .apply { foregroundColor = buleColor }
                .run {
                    setMovementMethodIfNeed().apply { clickSpan = ClickableAgreementSpan(this@RegisterBeforeFragment){ _, fragment ->
                        fragment.startActivity(
                            WebActivity.IntentFactory.createIntent(
                                fragment.requireContext(),
                                "https://www.provider.example/privacy.html".localize(
                                    "https://www.provider.example/privacy_%s.html"
                                ),
                                AppState.language.aboutPrivacyPolicyStr
                            )
                        )
                    } }
                }
            create()
        }
        // Responses whose data is null are ignored. Otherwise model_switch is saved under
        // "invitationModel" and the payment list goes to AccountSession.payments.
        accountViewModel.mailConfig.observe(viewLifecycleOwner){
            it.data?.let { config->
                PreferenceStore.put("invitationModel",config.packageData.android.model_switch)
                AccountSession.payments = config.payment
            }
        }
        // Because the flag is set to true below whichever branch runs, recreating this view in the
        // same process does not route again.
        if (!AccountSession.isInitialized){
            // The name is lower-cased with Locale.ROOT so the result does not depend on the device
            // locale. An empty name means no registration is pending.
            val stayAccountName = PreferenceStore.getString("STAY_REGISTER_ACCOUNT","").lowercase(Locale.ROOT)
            if (stayAccountName.isNotEmpty()) {
                val password = PreferenceStore.getString("STAY_REGISTER_PASSWORD","")
                val isVip = PreferenceStore.getBoolean("STAY_REGISTER_IS_VIP",false)
                val payTime = PreferenceStore.getLong("STAY_REGISTER_TIME",0)
                // The window is three minutes from the stored time. For example, payTime 1,000,000
                // gives a deadline of 1,180,000 ms. A missing time reads as 0, giving a deadline
                // of 180,000, which is already past, so that case takes the expired branch.
                val deadline = payTime + 3 * 60 * 1000
                if (isVip){
                    // Still inside the window, payment resumes with the stored address and
                    // password.
                    if (System.currentTimeMillis() < deadline) {
                        //返回到支付界面得时候还在有效期内
                        addFragment(PayFragment.newInstance2(
                            address = stayAccountName,
                            password = password
                        ), "BindingPhoneFragment")
                    }else{
                        //已过期
                        PreferenceStore.remove("STAY_REGISTER_IS_VIP")
                        PreferenceStore.remove("STAY_REGISTER_PASSWORD")
                        PreferenceStore.remove("STAY_REGISTER_ACCOUNT")
                        PreferenceStore.remove("STAY_REGISTER_VIP_PAY_TRADE_NO")
                        PreferenceStore.remove("STAY_REGISTER_TIME")
                        // After all five pending keys are cleared, the result screen opens with
                        // both "state" and "RegisterTime" set from INITIAL_STATE.
                        addFragment(RegisterResultFragment().apply {
                            arguments = Bundle().apply {
                                putInt("state", INITIAL_STATE)
                                putLong("RegisterTime", INITIAL_STATE.toLong())
                            }
                        }, "BindingPhoneFragment")
                    }
                }else{
                    //非VIP用户
                    PreferenceStore.remove("STAY_REGISTER_IS_VIP")
                    PreferenceStore.remove("STAY_REGISTER_PASSWORD")
                    PreferenceStore.remove("STAY_REGISTER_ACCOUNT")
                    PreferenceStore.remove("STAY_REGISTER_VIP_PAY_TRADE_NO")
                    PreferenceStore.remove("STAY_REGISTER_TIME")
                    val bundle = Bundle().apply {
                        // The account is formatted from the lower-cased stored name before it is
                        // handed to RegisterFragment.
                        putString("account",StringUtils.formatAccount(stayAccountName))
                    }
                    addFragmentOfClass(RegisterFragment::class.java,bundle,"LoginFragment")
                }
            }
            AccountSession.isInitialized = true
        }
        // This call runs on every view creation, not only when a pending registration was found.
        payViewModel.refundAllOrder()
    }

    companion object {
        /**
         * This value fills both the int "state" argument and, widened to a long, the
         * "RegisterTime" argument.
         */
        const val INITIAL_STATE = 0
    }
}
