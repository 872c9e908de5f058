/*
 * Handles a contract picked from the bottom sheet: it closes the sheet, stores the pick on the
 * transfer fragment, then calls refreshContract, which reads that field.
 */
package com.game.mail.models.wallet.transfer

import com.game.mail.models.wallet.db.entity.WalletContractView
import com.google.android.material.bottomsheet.BottomSheetDialog

class ContractSelectCallback(private val bottomSheetDialog: BottomSheetDialog, private val owner: TransferFragment) :
    Function1<WalletContractView, Unit> {
    override fun invoke(p1: WalletContractView) {
        bottomSheetDialog.dismiss()
        owner.walletContractView = p1
        owner.refreshContract()
    }
}
