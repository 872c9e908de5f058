/*
 * Fetches the native-coin balance of an address through the view model's web3j on the IO
 * dispatcher and returns it in ether as text, or "-1" on any failure.
 */
package com.game.mail.models.wallet

import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.utils.Convert

internal suspend fun WalletViewModel.updateChainBaseBalance(address: String): String =
    withContext(Dispatchers.IO) {
        try {
            // The balance is cut down, not rounded, to five decimals, and trailing zeros and a
            // bare point are trimmed, so 1.23400000 gives 1.234 and 2 gives 2.
            Convert.fromWei(
                web3j.ethGetBalance(address, DefaultBlockParameterName.LATEST)
                    .send().balance.toString(),
                Convert.Unit.ETHER
            ).setScale(5, RoundingMode.DOWN).toString().trimEnd('0').trimEnd('.')
        } catch (e: Exception) {
            e.printStackTrace()
            "-1"
        }
    }
