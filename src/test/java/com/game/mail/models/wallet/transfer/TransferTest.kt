/*
 * Drives the wallet screen's send flow against the kit's own chain node and checks what lands
 * there: transactions, balances, nonces, token balances and the stored transfer record. fundedHome
 * imports a wallet and waits for its ether balance, sendPageOfToken credits a token before that
 * and then picks the token on the send page, and confirmAndPay walks the dialogs that follow the
 * send button. Dialog steps go through click, which always looks in the latest dialog, so each
 * step must come only after the one that opens its dialog.
 */
package com.game.mail.models.wallet.transfer

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.game.mail.R
import com.game.mail.models.wallet.WalletActivity
import com.game.mail.models.wallet.WalletTestKit
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanBase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.web3j.crypto.Credentials
import standin.Erc20Token
import java.math.BigDecimal
import java.math.BigInteger

/** Ether sent from the more sheet's send page (checks, safety tip, confirmation, password), a token picked there (its fee, and all of a 6-decimal one), and a scanned address. */
@RunWith(RobolectricTestRunner::class)
class TransferTest {

    /**
     * JUnit builds a new instance per test, so each test gets its own kit, which stop closes
     * afterwards.
     */
    private val kit = WalletTestKit()

    @After
    fun stop() = kit.close()

    /** The wallet screen on a funded wallet whose balances were read from the chain. */
    private fun fundedHome(): WalletActivity {
        // The first screen only imports the wallet; the second is opened afterwards so it starts
        // on that wallet.
        kit.importWallet(kit.open())
        val home = kit.open()
        home.walletViewModel.reloadData()
        // Tests start only once the first asset row reads "2", so no later check races the balance
        // read that reloadData starts.
        kit.await("the balance") { home.walletViewModel.currentWallet.value?.contractView?.firstOrNull()?.contractBalanceEntity?.tokenBalance?.takeIf { it == "2" } }
        return home
    }

    private fun click(id: Int) {
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(id)!!.performClick()
        // Settling after the tap lets the next dialog show before the next lookup.
        kit.settle()
    }

    /** Once the fee is shown: the send button, the safety tip, the confirmation and the password. */
    private fun confirmAndPay(transfer: TransferFragment) {
        // ifEmpty turns a blank fee into null, which keeps the await polling until a fee is shown.
        kit.await("the gas estimate") { transfer.binding.tvGas.text.toString().ifEmpty { null } }
        transfer.binding.btnConfirm.performClick()
        kit.settle()
        // Safety tip, then confirmation, then password, then its confirm button; each tap opens
        // the dialog the next one looks in.
        click(R.id.tv_continue_transfer)
        click(R.id.show_details_confirm_pay)
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.etPassword)!!.setText(WalletTestKit.PASSWORD)
        click(R.id.certain)
    }

    @Test
    fun sendMovesTheEtherOnTheChainAndRecordsTheTransfer() {
        val home = fundedHome()
        val from = home.walletViewModel.currentWallet.value!!.walletEntity.address
        val to = "0x00000000000000000000000000000000000000b0"
        home.showMoreDialog()
        click(R.id.fl_send)
        val transfer = home.supportFragmentManager.findFragmentByTag("TransferFragment") as TransferFragment
        transfer.binding.etAddress.setText(to)
        transfer.binding.etAmount.setText("0.5")
        confirmAndPay(transfer)

        val record = kit.await("the transfer record") { runBlocking { kit.dao.getRecentTransfers(10) }.singleOrNull() }
        val sent = kit.node.transactions.values.single()
        assertEquals(sent.hash, record.hash)
        // 0.5 ether is 10^18 / 2 = 500000000000000000 wei, and the record keeps the value in wei.
        assertEquals((BigInteger.TEN.pow(18) / BigInteger.TWO).toString(), record.value)
        assertEquals(BigInteger.TEN.pow(18) / BigInteger.TWO, kit.node.balanceOf(to))
        assertEquals(from.lowercase(), sent.from)
        // One transaction from the new account takes its nonce from 0 to 1.
        assertEquals(BigInteger.ONE, kit.node.nonces[from.lowercase()])
        // The page closes asynchronously after the payment, so the test waits for it before
        // asserting.
        kit.await("the page to close") { true.takeIf { home.supportFragmentManager.findFragmentByTag("TransferFragment") == null } }
        assertNull(home.supportFragmentManager.findFragmentByTag("TransferFragment"))
    }

    @Test
    fun allOfTheEtherBeforeAnyFeeIsKnownIsTheBalance() {
        val home = fundedHome()
        home.showMoreDialog()
        click(R.id.fl_send)
        val transfer = home.supportFragmentManager.findFragmentByTag("TransferFragment") as TransferFragment
        transfer.binding.tvAll.performClick()
        // With no fee known yet, the All button fills in the whole ether balance of 2.
        assertEquals("2", transfer.binding.etAmount.text.toString())
    }

    @Test
    fun scannedAddressOpensTheSendPageToIt() {
        kit.importWallet(kit.open())
        val home = kit.open()
        home.showMoreDialog()
        click(R.id.fl_scan)
        val scan = home.supportFragmentManager.findFragmentByTag("WalletScanFragment") as com.game.mail.models.wallet.WalletScanFragment
        val to = "0x00000000000000000000000000000000000000e3"
        // A QR result carrying only an address closes the scan page and opens the send page with
        // that address filled in.
        scan.remoteView.deliverResult(HmsScan(to, HmsScanBase.QRCODE_SCAN_TYPE))
        kit.settle()

        assertNull(home.supportFragmentManager.findFragmentByTag("WalletScanFragment"))
        val transfer = home.supportFragmentManager.findFragmentByTag("TransferFragment") as TransferFragment
        assertEquals(to, transfer.binding.etAddress.text.toString())
    }

    /** The send page of a funded wallet that holds [units] of [token] (shown as [shown]), the token picked in its coin sheet. */
    private fun sendPageOfToken(token: Erc20Token, units: BigInteger, shown: String): TransferFragment {
        // The balance is set before fundedHome so the first balance read already sees it.
        token.balances[Credentials.create(WalletTestKit.KEY).address] = units
        val home = fundedHome()
        // Row 1 is the token; row 0 is ether.
        kit.await("the token's balance") { home.walletViewModel.currentWallet.value!!.contractView[1].contractBalanceEntity.tokenBalance.takeIf { it == shown } }
        home.showMoreDialog()
        click(R.id.fl_send)
        val transfer = home.supportFragmentManager.findFragmentByTag("TransferFragment") as TransferFragment
        transfer.binding.tvSymbol.performClick()
        val sheet = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvList)!!
        // Row 1 of the coin sheet is the token, matching the asset list order.
        kit.await("the token in the coin sheet") { sheet.findViewHolderForAdapterPosition(1) }.itemView.performClick()
        return transfer
    }

    @Test
    fun tokenPickedOnTheSendPageIsTransferredOnTheChain() {
        val token = kit.node.deployToken("Game Token", "GMT")
        val transfer = sendPageOfToken(token, BigInteger.TEN.pow(18) * BigInteger.valueOf(5), "5")
        val to = "0x00000000000000000000000000000000000000c4"
        transfer.binding.etAddress.setText(to)
        transfer.binding.etAmount.setText("2")
        confirmAndPay(transfer)

        kit.await("the token transfer") { token.balances[to]?.takeIf { it == BigInteger.TEN.pow(18) * BigInteger.TWO } }
        assertEquals("GMT", transfer.walletContractView.contractEntity.symbol)
    }

    @Test
    fun feeShownForATokenIsThatOfItsTransferCall() {
        val transfer = sendPageOfToken(kit.node.deployToken("Game Token", "GMT"), BigInteger.TEN.pow(18), "1")
        // at least 21000 gas and the token's run of 30000, at 1 gwei, each with the page's 10 % margin
        val least = BigDecimal("0.00006171")
        kit.await("the token's fee") { transfer.binding.tvGas.text.toString().substringBefore(" ").toBigDecimalOrNull()?.takeIf { it >= least } }
    }

    @Test
    fun allOfASixDecimalTokenIsSentInItsOwnUnits() {
        val token = kit.node.deployToken("Dollar", "USDX", 6)
        // 1500000 units at 6 decimals show as 1.5.
        val transfer = sendPageOfToken(token, BigInteger.valueOf(1_500_000), "1.5")
        transfer.binding.tvAll.performClick()
        val to = "0x00000000000000000000000000000000000000c6"
        transfer.binding.etAddress.setText(to)
        confirmAndPay(transfer)

        kit.await("the token transfer") { token.balances[to]?.takeIf { it == BigInteger.valueOf(1_500_000) } }
        // The receiver gets all 1500000 units and the sender keeps none, so the amount was scaled
        // by 6 decimals, not 18.
        assertEquals(BigInteger.ZERO, token.balances[Credentials.create(WalletTestKit.KEY).address])
    }
}
