/*
 * Handles the confirm button of the safe-transfer tip: it stores false under the tip preference
 * key, closes the tip dialog, then opens the fragment's transfer confirmation with the same
 * address, price and amount.
 */
package com.game.mail.models.wallet.transfer

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.game.mail.utils.PreferenceStore
import java.math.BigDecimal

internal class SafeTipConfirmListener(
    private val dialog: AlertDialog,
    private val fragment: TransferFragment,
    private val address: String,
    private val price: String,
    private val priceBigInteger: BigDecimal
) : View.OnClickListener {

    override fun onClick(view: View) {
        PreferenceStore.put("WALLET_TRANSFER_SAFE_TIP_SHOW", false)
        this.dialog.dismiss()
        this.fragment.showConfirmDialog(this.address, this.price, this.priceBigInteger)
    }
}
