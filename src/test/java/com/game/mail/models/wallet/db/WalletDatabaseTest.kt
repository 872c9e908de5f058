/*
 * Writes a chain, a wallet on it, a token contract and that wallet's balance through the dao, and
 * reads them back joined by getAllFullWallet. It then checks that the password is stored
 * transformed and read back plain, flips the backup flag and deletes the wallet. The database is
 * the app's shared instance, and single() expects no other wallet in it.
 */
package com.game.mail.models.wallet.db

import com.game.mail.models.wallet.db.entity.ChainEntity
import com.game.mail.models.wallet.db.entity.ContractBalanceEntity
import com.game.mail.models.wallet.db.entity.WalletContractEntity
import com.game.mail.models.wallet.db.entity.WalletEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The wallet database through WalletDatabase.getInstance: a wallet with its chain, token and balance. */
@RunWith(RobolectricTestRunner::class)
class WalletDatabaseTest {

    @Test
    fun walletWithChainTokenAndBalanceRoundTrips() = runBlocking {
        val dao = WalletDatabase.getInstance().walletDao()
        // Each insert returns the new row id, which links the rows written after it.
        val chainId = dao.insertChain(ChainEntity().apply { name = "Local"; sign = "LOCAL"; symbol = "ETH" })
        val walletId = dao.insertWallet(WalletEntity().apply {
            // ePassword sets the stored password from plain text, and dPassword gives that text
            // back, as the assertions below show.
            this.chainId = chainId; name = "Main"; address = "0x01"; ePassword("secret")
        })
        val contractId = dao.insertWalletContract(WalletContractEntity().apply {
            this.chainId = chainId; symbol = "ETH"; decimals = 18
        })
        dao.insertContractBalance(ContractBalanceEntity().apply {
            this.walletId = walletId; this.contractId = contractId; tokenBalance = "5"; show = true
        })

        val wallet = dao.getAllFullWallet().single()
        assertEquals("Local", wallet.chainEntity.name)
        // stored encrypted, read back in plain text
        assertNotEquals("secret", wallet.walletEntity.password)
        assertEquals("secret", wallet.walletEntity.dPassword)
        // Pairs each contract row's symbol with its balance, so one assertion checks the join, the
        // values and the order.
        assertEquals(listOf("ETH" to "5"), wallet.contractView.map { it.contractEntity.symbol to it.contractBalanceEntity.tokenBalance })
        // Matched by address; 1 is the number of rows updated.
        assertEquals(1, dao.updateBackupMnemonic("0x01"))
        assertEquals(true, dao.getWalletViewById(walletId)?.walletEntity?.backupMnemonic)

        // deleting the wallet takes its balances with it
        assertEquals(1, dao.deleteWallet(walletId))
        assertNull(dao.getContractBalance(walletId, contractId))
    }
}
