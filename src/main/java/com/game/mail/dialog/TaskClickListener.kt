/*
 * Runs one of three click actions selected by kind, casting target and argument to the types that
 * action expects. Kind 0 passes a dialog to an optional task. Kind 1 starts a payment for the
 * price the adapter has selected, choosing AccountSaveTask or upgradeWeChatPay by the fragment's
 * state and feeding the response to a handler. Any other kind reports the clicked suggestion to
 * its adapter.
 */
package com.game.mail.dialog

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import kotlinx.coroutines.Dispatchers
import com.game.mail.models.account.AccountSaveTask
import com.game.mail.models.account.upgradeWeChatPay
import com.game.mail.models.register.fragment.pay.PayFragment
import com.game.mail.models.register.fragment.pay.GoogleOrderViewModel
import com.game.mail.models.register.fragment.pay.PaymentPriceAdapter
import com.game.mail.models.register.fragment.pay.WeChatPayResultHandler
import com.game.mail.models.register.fragment.pay.UpgradeOrderResponseHandler
import com.game.mail.models.wallet.browser.SuggestionAdapter
import com.game.mail.net.response.BaseResponse
import com.game.mail.utils.PreferenceStore
import com.game.mail.utils.UiUtils
import app.mail.core.AccountSession
import app.mail.core.AppState
import viewholder.BindingViewHolder

class TaskClickListener(val kind: Int, val target: Any?,val argument: Any) : View.OnClickListener{
    override fun onClick(view: View) {
        when(kind){
            0->{
                // A null task makes the click do nothing, but the dialog is still cast first, so
                // argument must be an AlertDialog.
                val task = target as ((AlertDialog)->Unit)?
                val dialog = argument as AlertDialog
                task?.invoke(dialog)
            }
            1->{
                val fragment = target as PayFragment
                val adapter = argument as PaymentPriceAdapter
                (fragment.payViewModelDelegate.value as GoogleOrderViewModel).refundAllOrder()
                if (fragment.state != 1) {
                    fragment.state
                }
                // selectedPosition must be a valid index into payments.
                val entity = adapter.payments[adapter.selectedPosition]

                // Elvis binds tighter than <=, so the bound is the account's vipId, or -1 when
                // there is none. Example: with vipId 3 in state 4, a price id of 2 or 3 only shows
                // a toast, while id 5 continues.
                if (fragment.state == 4 && entity.id <= AccountSession.getCurrentAccount().mailAccountEntity?.vipId?:-1){
                    UiUtils.showToast(AppState.language.foreverVipUpdateTipStr)
                    return
                }

                fragment.selectedPayment = entity
                fragment.showLoading(true)
                // This System.nanoTime() value is passed as the start value to whichever response
                // handler runs.
                val startMillis = System.nanoTime()
                val state = fragment.state
                val accountViewModel = fragment.accountViewModel
                // State 0 runs AccountSaveTask with the address, password and codes, and every
                // other state calls upgradeWeChatPay with just the address and price id.
                when(state){
                    0->{
                        val address = fragment.address
                        val password = fragment.password
                        val packageName = fragment.requireContext().packageName
                        // The stored trade number defaults to an empty string when none is saved,
                        // and the fragment's tradeNo is passed separately as the promo code.
                        val tradeNo: String = PreferenceStore.getString("STAY_REGISTER_VIP_PAY_TRADE_NO", "")
                        val promoCode = fragment.tradeNo
                        val methodSaveLiveData = liveData<Any?>(Dispatchers.IO) {
                            AccountSaveTask(
                                entity.id, accountViewModel, "", "", address, password, promoCode, packageName, tradeNo
                            ).run(this)
                        }
                        // Observing on viewLifecycleOwner stops delivery once the fragment's view
                        // is destroyed, and the cast to BaseResponse throws if the task emits
                        // anything else.
                        methodSaveLiveData.observe(fragment.viewLifecycleOwner, Observer {
                            WeChatPayResultHandler(startMillis, fragment, entity)(it as BaseResponse<*>)
                        })
                    }
                    else->{
                        val address = fragment.address
                        val packageName = fragment.requireContext().packageName
                        val orderLiveData = liveData<Any?>(Dispatchers.IO) {
                            upgradeWeChatPay(accountViewModel, address, entity.id, packageName)
                        }
                        orderLiveData.observe(fragment.viewLifecycleOwner,Observer {
                            UpgradeOrderResponseHandler(startMillis, fragment,  entity)(it as BaseResponse<*>)
                        })
                    }
                }
            }
            else->{
                val adapter = target as SuggestionAdapter
                val baseViewHolder = argument as BindingViewHolder<*>
                // Requires items to already hold a list, from which the view holder's absolute
                // adapter position picks the clicked item.
                val items = adapter.items.value!!
                val item = items[baseViewHolder.absoluteAdapterPosition]
                adapter.onSuggestionClick(item)
            }
        }
    }
}
