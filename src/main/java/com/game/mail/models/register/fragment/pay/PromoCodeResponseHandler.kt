/*
 * Handles the server reply to a promo code entered in a dialog. On success with data, it closes
 * the dialog, keeps the code on the fragment, shows the discount tip and the code, and passes the
 * discount to the price list so the prices redraw. Otherwise it leaves the dialog open, shows an
 * error, restores the submit button and hides the progress view so the user can try again.
 */
package com.game.mail.models.register.fragment.pay

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.game.mail.R
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.net.response.BaseResponse
import com.game.mail.net.response.PromoCodeBean
import app.mail.core.AppState
import java.text.DecimalFormat

class PromoCodeResponseHandler(
    private val dialog: AlertDialog,
    private val payFragment: PayFragment,
    private val promoCode: String
) : (BaseResponse<*>) -> Unit {

    override fun invoke(response: BaseResponse<*>) {
        val promoCodeBean = response.data as PromoCodeBean?
        if (response.error_code == BaseResponse.CODE_SUCCESS && promoCodeBean != null) {
            dialog.dismiss()
            payFragment.tradeNo = promoCode
            // The discount is multiplied by ten and printed with one decimal, so 0.8 shows as
            // "8.0".
            payFragment.binding.tvPromoTip.text = String.format(
                AppState.language.promoCodeTipStr,
                DecimalFormat("#.0").format((promoCodeBean.discount * 10))
            )
            payFragment.binding.tvPromoCode.text = promoCode

            payFragment.binding.tvPromoTip.setVisibleOrGone(true)
            payFragment.binding.tvPromoCode.setVisibleOrGone(true)

            // If the adapter is another type, the tip still shows but the listed prices are not
            // discounted.
            val mAdapter = payFragment.binding.recyclerView.adapter as? PaymentPriceAdapter
            mAdapter?.let {
                it.discount = promoCodeBean.discount
                it.notifyDataSetChanged()
            }

        } else {
            dialog.findViewById<TextView>(R.id.tv_error)?.apply {
                this.text = AppState.language.promoCodeDoesNotExistStr
                setVisibleOrGone(true)
            }

            dialog.findViewById<TextView>(R.id.btn_ok)?.apply {
                this.text = AppState.language.submitStr
                isEnabled = true
            }

            dialog.findViewById<View>(R.id.pb)?.setVisibleOrGone(false)
        }
    }
}
