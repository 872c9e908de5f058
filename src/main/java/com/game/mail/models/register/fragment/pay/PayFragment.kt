/*
 * Shows the plans a mail account can buy, upgrade to or renew, and starts a store billing purchase
 * for the chosen plan. The arguments bundle built by the companion supplies `state`, `day`,
 * `address` and `password`. `state` selects the texts and which plans are listed: 0 and 3 for
 * buying, 4 for upgrading, and any other value for renewal. `onViewCreated` connects the billing
 * helper, shows a loading indicator and waits for the mail config. That config fills `payments`
 * and the adapter, and passes the product identifiers to the helper. Loading ends on a config
 * error, on a purchase message, when `onPricesLoaded` is called, or when a billing flow fails to
 * launch.
 */
package com.game.mail.models.register.fragment.pay

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import com.game.mail.R
import com.game.mail.core.LanguageStr
import com.game.mail.databinding.FragmentMailPayBinding
import com.game.mail.dialog.ClickHandler
import com.game.mail.dialog.TaskClickListener
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.googlepay.BillingCallbacks
import com.game.mail.googlepay.GooglePayManager
import com.game.mail.models.account.AccountViewModel
import com.game.mail.models.account.CheckPromoCodeFlow
import com.game.mail.models.im.detail.ImDetailObserver
import com.game.mail.models.register.fragment.NavigableFragment
import com.game.mail.models.register.fragment.RegisterFragment
import com.game.mail.net.response.BaseResponse
import com.game.mail.net.response.PaymentBean
import com.game.mail.net.response.WeChatPayBean
import com.game.mail.utils.MailUtils
import com.game.mail.utils.PreferenceStore
import com.game.mail.utils.UiUtils
import bus.EventBus
import app.mail.core.AccountSession
import app.mail.core.AppState
import text.StringUtils
import kotlin.math.abs

class PayFragment : NavigableFragment<FragmentMailPayBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_mail_pay
    /**
     * Arguments are read on first access, so `state` and `day` default to 0 when the bundle or the
     * key is missing.
     */
    private val stateDelegate = lazy { arguments?.getInt("state", DEFAULT_VALUE) ?: DEFAULT_VALUE }
    val state: Int by stateDelegate

    private val dayDelegate = lazy { arguments?.getInt("day", DEFAULT_VALUE) ?: DEFAULT_VALUE }
    val address by lazy { arguments?.getString("address", "") ?: "" }
    /**
     * `createArguments` may store a null password, and `Bundle.getString` with a default returns
     * that default for a null value, so this reads as "".
     */
    val password by lazy { arguments?.getString("password", "") ?: "" }

    private val accountViewModelDelegate = viewModels<AccountViewModel>()
    val accountViewModel: AccountViewModel by accountViewModelDelegate
    val payments = arrayListOf<PaymentBean>()
    var selectedPayment: PaymentBean? = null
    var tradeNo: String = ""
    val mainHandlerDelegate = lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Read once, when the fragment object is constructed, not when its view is created.
     */
    val vipId: Int? = AccountSession.getCurrentAccount().mailAccountEntity?.vipId
    /**
     * Built by reflection from a (Context, LanguageStr) constructor. Any exception, or an instance
     * that is not `BillingCallbacks`, leaves it null. Every use goes through `?.`, so the billing
     * steps are then skipped.
     */
    private val googlePayHelperDelegate = lazy {
        try {
            val clazz = GooglePayManager::class.java
            val constructor = clazz.getConstructor(Context::class.java, LanguageStr::class.java)
            constructor.newInstance(requireContext(), AppState.language) as? BillingCallbacks
        } catch (e: Exception) {
            null
        }
    }
    private val googlePayHelper by googlePayHelperDelegate
    
    val payViewModelDelegate = viewModels<GoogleOrderViewModel>()
    private val payViewModel by payViewModelDelegate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The subscription is bound to `viewLifecycleOwner`, so it ends with the view.
        EventBus.get("BaseResp")
            .observe(viewLifecycleOwner, ImDetailObserver(this, 2))

        googlePayHelper?.startConnection()
        // Results are handed to `PaymentPriceUpdater` through `runOnMainThread`, so the list is
        // updated on the main thread.
        googlePayHelper?.onPurchaseResult { map ->
            UiUtils.runOnMainThread(PaymentPriceUpdater(this, map))
        }
        googlePayHelper?.purchaseResult()?.observe(viewLifecycleOwner, Observer {
            val (responseCode, message) = it
            // 7: the item is already owned
            if (responseCode == 7) {
                payViewModel.refundAllOrder()
            }
            // A blank message leaves the loading indicator and shows no toast.
            if (message.isNotBlank()) {
                dismissLoading()
                UiUtils.showToast(message)
            }
        })


        binding.b.setOnBackClickListener(ClickHandler(this@PayFragment, 9))
        // Only state 0 prepares the promo-code subtitle. It is left hidden here, and its click is
        // routed to the avatar package's `ClickHandler` with code 9.
        if (state == 0) binding.b.subTitleText?.run {
            text = AppState.language.havePromoCodeStr
            setVisibleOrGone(false)
            setOnClickListener(com.game.mail.models.avatar.ClickHandler(this@PayFragment, 9))
        }

        // If no language is loaded yet, no text is set and `c` keeps its layout visibility.
        appViewModel.language.value?.run {
            binding.run {
                when (state) {
                    0, 3 -> {
                        h.text = buyMailTipStr
                        h.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_welcome, 0, R.drawable.ic_welcome_right, 0)
                        i.text = registerMailNowTipStr
                        e.text = payNowStr
                    }

                    4 -> {
                        h.text = updateVipTitleTipStr
                        h.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_welcome, 0, R.drawable.ic_welcome_right, 0)
                        i.text = updateVipTipStr
                        e.text = payAndUpdateNowStr
                    }

                    else -> {
                        // State 2 always shows the time-out text. State 5 decides from the expiry
                        // time. Any other state reaching this branch (for example 1) shows the
                        // expired text.
                        var showTimeOut = state == 2
                        var showExpired = state != 2 && state != 5
                        if (state == 5) {
                            val vipExpireAt = AccountSession.getCurrentAccount().mailAccountEntity?.vipExpireAt ?: 0L
                            if (vipExpireAt == 0L) {
                                h.text = appViewModel.language.value?.vipExpireTitleStr
                            } else {
                                val timeDifference = vipExpireAt - System.currentTimeMillis();
                                // Whole days are truncated toward zero before `abs`. For example,
                                // an expiry 10.5 days ahead gives 10, so the generic title is
                                // used. An expiry 3 days ahead gives 3 and the time-out text. A
                                // past expiry sets `showExpired`.
                                val days = abs(timeDifference / (1000 * 60 * 60 * 24)).toInt()

                                if (timeDifference < 0) {
                                    showExpired = true
                                } else if (days > 7) {
                                    h.text = appViewModel.language.value?.vipExpireTitleStr
                                } else {
                                    showTimeOut = true
                                }
                            }
                        }
                        // The `day` argument is inserted in red through an HTML span, so the
                        // formatted string is parsed with `HtmlCompat` instead of being set as
                        // plain text.
                        if (showTimeOut) {
                            (String.format(mailTimeOutTipStr,
                                StringUtils.colorText(dayDelegate.value.toString(), "#FF3030"))).run {
                                    c.text = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
                                }
                            h.text = timeOutTipStr
                        } else if (showExpired) {
                            (String.format(vipExpiredTipStr,
                                StringUtils.colorText(dayDelegate.value.toString(), "#FF3030"))).run {
                                    c.text = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
                                }
                            h.text = vipExpiredStr
                        }
                        h.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        i.text = renewalMailNowTipStr
                        e.text = renewalMailNowStr
                    }
                }
                // `c` carries the day notice. It stays hidden for states 0, 4 and 5 even when its
                // text was set above.
                c.setVisibleOrGone(!(state == 0 || state == 4 || state == 5))
            }
        }

        binding.d.text = MailUtils.abbreviateAddress(address)
        // The second argument tells the adapter it is in upgrade mode (state 4).
        val payPriceAdapter = PaymentPriceAdapter(payments, state == 4)
        binding.a.adapter = payPriceAdapter
        // The pay button gets the adapter so it can read the selected plan when tapped.
        binding.e.setOnClickListener(TaskClickListener(1, this, payPriceAdapter))

        showLoading(true)

        // The loading shown above is not ended on success here. On success it ends when the prices
        // arrive.
        accountViewModel.mailConfig.observe(viewLifecycleOwner, Observer {
            if (it.error_code == BaseResponse.CODE_SUCCESS && it.data != null) {
                val data = it.data!!
                PreferenceStore.put("invitationModel",
                    data.packageData.android.model_switch)
                val paymentList = data.payment
                // The session keeps the full, unfiltered list. Only the adapter's list is
                // filtered.
                AccountSession.payments = paymentList
                payments.clear()
                val currentVipId = AccountSession.getCurrentAccount().mailAccountEntity?.vipId ?: 0
                // Plans without `google_pay` are always dropped. In states 4 and 5, plans below
                // the current VIP id are also dropped. For example, VIP id 2 with plan ids 1, 2
                // and 3 keeps 2 and 3.
                val filteredPayments = paymentList.filter { payment ->
                    (!(state == 4 || state == 5) || payment.id >= currentVipId)
                            && payment.google_pay != null
                }
                payments.addAll(filteredPayments)
                // A plan whose `google_pay` has no product identifier contributes "" to the query
                // list.
                val list = payments.map { b -> b.google_pay?.productIdentifier ?: "" }
                googlePayHelper?.onSkuDetails(ArrayList(list))
                payPriceAdapter.notifyDataSetChanged()

                if (state == 4 || state == 5) {
                    val newSelectedVipId = AccountSession.getCurrentAccount().mailAccountEntity?.vipId
                    // Selection moves to the plan after the current one, clamped to the last
                    // entry. With plans [2, 3] and VIP 2, index 0 becomes 1, selecting plan 3.
                    // With [2] it clamps back to 0. If no plan matches, -1 becomes 0. With an
                    // empty list it becomes -1.
                    var selectedMailPositionIndex = payments.indexOfFirst { b -> newSelectedVipId?.run { b.id == this } ?: false }
                    selectedMailPositionIndex++
                    if (selectedMailPositionIndex >= payPriceAdapter.payments.size) {
                        selectedMailPositionIndex = payPriceAdapter.payments.size - 1
                    }
                    if (payPriceAdapter.selectedPosition != selectedMailPositionIndex) {
                        payPriceAdapter.selectedPosition = selectedMailPositionIndex
                        payPriceAdapter.notifyDataSetChanged()
                    }
                }
            } else {
                dismissLoading()
                UiUtils.showToast(BaseResponse.getErrorCodeMessage(it.error_code, it.message))
            }
        })


    }


    /**
     * Sends the code typed in the promo-code dialog to the backend; PromoCodeResponseHandler shows
     * the discount or the error.
     */
    class VerifyCodeCallback(private val fragment: PayFragment) : (AlertDialog, String) -> Unit {
        override fun invoke(dialog: AlertDialog, code: String) {
            // The promo-code check runs in a `liveData` coroutine. The handler observes it with
            // the view lifecycle, so no result is delivered after the view is gone.
            liveData { CheckPromoCodeFlow(fragment.accountViewModel, code)(this) }
                .observe(fragment.viewLifecycleOwner, Observer(PromoCodeResponseHandler(dialog, fragment, code)))
        }
    }

    /** Called once the store prices are in the list: ends the loading shown while they were fetched. */
    fun onPricesLoaded() {
        dismissLoading()
    }

    override fun onDestroyView() {
        // Pairs with `startConnection` in `onViewCreated`. Each new view of the same fragment
        // reconnects the same helper instance.
        googlePayHelper?.endConnection()
        super.onDestroyView()
    }

    companion object PayFragmentFactory {
        const val DEFAULT_VALUE = 0

        fun navigateToLogin(fragment: PayFragment) {
            fragment.dismissLoading()
            val manager = fragment.requireActivity().supportFragmentManager
            // Pops every back-stack entry above the one named "RegisterBeforeFragment", keeping
            // that entry. The login screen is then added on top of it.
            manager.popBackStackImmediate("RegisterBeforeFragment", 0)
            val data = Bundle().apply {
                putString("account", StringUtils.formatAccount(fragment.address))
            }
            fragment.addFragmentOfClass(RegisterFragment::class.java, data, "LoginFragment")
        }

        fun startWeChatPay(
            fragment: PayFragment,
            payment: PaymentBean,
            data: WeChatPayBean
        ) {
            fragment.apply {
                val tradeNo = data.trade_no
                // The listeners receive the local trade number from the server response. The
                // fragment's `tradeNo` property is not changed here.
                googlePayHelper?.onProductQuery(PayAuthListener(fragment, tradeNo))
                googlePayHelper?.onPurchaseStatus(PayErrorHandler(fragment))
                // A missing helper counts as a failed launch, so the loading indicator is
                // dismissed in both cases.
                val launched = googlePayHelper?.launchBillingFlow(requireActivity(),
                    payment.google_pay?.productIdentifier ?: "",
                    payment.google_pay?.quantity ?: 1, tradeNo) ?: false
                if (!launched) {
                    dismissLoading()
                }

                // For a first registration (state 0), the account, password, trade number and
                // response timestamp (multiplied by 1000) are saved under the "STAY_REGISTER" keys
                // alongside the VIP flag.
                if (state == 0) {
                    PreferenceStore.put(
                        "STAY_REGISTER_IS_VIP", true)
                    PreferenceStore.put(
                        "STAY_REGISTER_PASSWORD", password, false)
                    PreferenceStore.put(
                        "STAY_REGISTER_ACCOUNT", address, false)
                    PreferenceStore.put(
                        "STAY_REGISTER_VIP_PAY_TRADE_NO", tradeNo, false)
                    PreferenceStore.put("STAY_REGISTER_TIME", data.timestamp.times(1000))
                }
            }
        }

        fun newInstance2(address: String, password: String?, state: Int = DEFAULT_VALUE, day: Int = DEFAULT_VALUE): PayFragment {
            return PayFragment().apply {
                arguments = PayFragmentFactory.createArguments(state, day, address,
                    password)
            }
        }
        /**
         * The keys here must match those read by the lazy argument delegates, or the fragment
         * falls back to 0 and "".
         */
        fun createArguments(state: Int, day: Int, address: String, password: String?): Bundle {
            return Bundle().apply {
                putString("address", address)
                putString("password", password)
                putInt("state", state)
                putInt("day", day)
            }
        }
    }
}
