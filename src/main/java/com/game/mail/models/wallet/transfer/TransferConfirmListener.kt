/*
 * A button listener that closes its dialog and passes the stored address, price and amount to the
 * fragment's confirmation dialog; unlike the safe-tip listener, it writes no preference.
 */
package com.game.mail.models.wallet.transfer

import android.view.View
import androidx.appcompat.app.AlertDialog
import java.math.BigDecimal

internal class TransferConfirmListener(
    private val dialog: AlertDialog,
    private val fragment: TransferFragment,
    private val address: String,
    private val price: String,
    private val priceBigInteger: BigDecimal
) : View.OnClickListener {

    override fun onClick(view: View) {
        this.dialog.dismiss()
        this.fragment.showConfirmDialog(this.address, this.price, this.priceBigInteger)
    }
}
