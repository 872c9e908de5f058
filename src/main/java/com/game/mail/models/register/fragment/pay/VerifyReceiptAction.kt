/*
 * Sends a Google purchase receipt for server verification and passes the result to
 * ConfirmObserver, which either reports success or requests a refund.
 */
package com.game.mail.models.register.fragment.pay

class VerifyReceiptAction(
    private val fragment: PayFragment,
    private val token: String,
    private val id: String,
    private val tradeNo: String
) : () -> Unit {

    override fun invoke() {
        val verifyObserver = ConfirmObserver(fragment, token, id)
        // State 0 goes to googlePayVerify and any other state goes to googleUpgradeVerify, with
        // the same address, password, token, id and trade number.
        val verifySource = if (fragment.state == 0) {
            fragment.accountViewModel
                .googlePayVerify(
                    fragment.address,
                    fragment.password,
                    token,
                    id,
                    tradeNo
                )
        } else {
            fragment.accountViewModel
                .googleUpgradeVerify(
                    fragment.address,
                    fragment.password,
                    token,
                    id,
                    tradeNo
                )
        }
        verifySource.observe(fragment.viewLifecycleOwner, verifyObserver)
    }
}
