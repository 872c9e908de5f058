/*
 * Bridges a Google purchase callback to receipt verification by posting a VerifyReceiptAction to
 * the main thread, with the trade number fixed when this listener was built.
 */
package com.game.mail.models.register.fragment.pay

import com.game.mail.utils.UiUtils

class PayAuthListener(private val fragment: PayFragment, private val tradeNo: String) :
    (String?, String, String) -> Unit {

    override fun invoke(msg: String?, token: String, id: String) {
        UiUtils.runOnMainThread(
            VerifyReceiptAction(
                fragment,
                token,
                id,
                tradeNo
            )
        )
    }
}
