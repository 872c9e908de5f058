/*
 * Checks an address against the node and emits whether it has no deployed code. Format-invalid
 * addresses, null replies and error replies all emit true.
 */
package com.game.mail.models.wallet

import androidx.lifecycle.LiveDataScope
import org.web3j.crypto.WalletUtils
import org.web3j.protocol.core.DefaultBlockParameterName

class ValidateAddressRoutine(val viewModel: WalletViewModel, val address: String){

    suspend operator fun LiveDataScope<Boolean>.invoke(){
        val regularAddy = WalletUtils.isValidAddress(address)
        if (!regularAddy) {
            emit(true)
            return
        }

        val codeResponse = viewModel.web3j.ethGetCode(address, DefaultBlockParameterName.LATEST).send() ?: return emit (true)
        if(codeResponse.hasError()) return emit(true)

        //"0x" means no deployed code, i.e. an externally owned account
        val response = codeResponse.code
        // Any returned code other than exactly "0x" yields false.
        emit (response == "0x")
    }
}
