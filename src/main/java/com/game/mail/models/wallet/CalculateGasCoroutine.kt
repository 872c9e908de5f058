/*
 * Gets a gas price and limit from GasEstimateLambda on the IO dispatcher for the current wallet
 * and contract addresses. It then posts to addressPair the fee in the chain's coin, with its
 * symbol, and that fee multiplied by coinRate.
 */
package com.game.mail.models.wallet

import com.game.mail.models.wallet.db.entity.WalletContractView
import com.game.mail.models.wallet.util.GasEstimateLambda
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import org.web3j.tx.gas.StaticGasProvider
import kotlinx.coroutines.withContext

suspend fun WalletViewModel.calculateGas(walletContractView: WalletContractView) {
    // Returns without posting anything if there is still no wallet after updateCurrentWallet.
    val currentWallet = currentWallet.value ?: updateCurrentWallet() ?: return

    val contractEntity = walletContractView.contractEntity
    val staticGasProvider: StaticGasProvider = withContext(Dispatchers.IO) { GasEstimateLambda(walletUtil, web3j, currentWallet.walletEntity.address, contractEntity.address).invoke() }

    // Fee is gas price times gas limit, scaled down by 10^18
    val limit = BigDecimal(staticGasProvider.gasPrice)
        .multiply(BigDecimal(staticGasProvider.gasLimit))
        .divide(BigDecimal("10").pow(18), 18, RoundingMode.DOWN)

    dao.getContractsWithEmptyAddress(contractEntity.chainId, false).firstOrNull()?.apply {
        val gasCost = BigDecimal(coinRate).multiply(limit)
        val gasStr = limit.stripTrailingZeros().toPlainString() + " $symbol"

        // For example, price 20000000000 and limit 21000 give 0.00042, and coinRate 2000 gives
        // "0.84" after rounding half up to two places. If the query returns no contract, nothing
        // is posted.
        addressPair.postValue(gasStr to "${gasCost.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()}")
    }
}
