/*
 * Inserts a transfer record for an imported wallet and opens the recent-transfers sheet from the
 * home. Tapping its row must open the send page with the record's address filled in. It then
 * registers an activity for the explorer url and checks that the more sheet's records entry starts
 * a view intent for it. The url comes from the backend, with gameappwalletaddress replaced by the
 * wallet's address.
 */
package com.game.mail.models.wallet.home

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.game.mail.R
import com.game.mail.models.wallet.WalletTestKit
import com.game.mail.models.wallet.db.entity.TransferHistoryEntity
import com.game.mail.models.wallet.transfer.TransferFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.explorerUrl

/** The wallet's transfers: the recent ones on the home's send sheet, the full record on the chain's explorer. */
@RunWith(RobolectricTestRunner::class)
class TransferHistoryTest {

    private val kit = WalletTestKit()

    @After
    fun stop() = kit.close()

    @Test
    fun recentTransferOpensTheSendPageToItsAddressAndRecordsOpenTheExplorer() {
        val wallet = kit.importWallet(kit.open())
        val to = "0x00000000000000000000000000000000000000c1"
        // Only the fields the sheet uses are set: the destination, the owning wallet, the wallet's
        // first contract and a timestamp of 1.
        runBlocking { kit.dao.insertTransferHistory(TransferHistoryEntity().apply {
            this.to = to; walletId = wallet.walletEntity.walletId; contractId = wallet.contractView.first().contractEntity.contractId; timeStamp = 1
        }) }
        // A second activity, so its home loads the record inserted after the first one started.
        val home = kit.open()
        val fragment = home.supportFragmentManager.findFragmentByTag("WalletHomeFragment") as WalletHomeFragment
        fragment.binding.btnRecentTransfer.performClick()
        kit.settle()

        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recycler_view)!!
        kit.await("the recent transfers") { list.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        kit.settle()
        val transfer = home.supportFragmentManager.findFragmentByTag("TransferFragment") as TransferFragment
        assertEquals(to, transfer.binding.etAddress.text.toString())

        // the records entry opens the explorer page of the wallet's address
        val explorer = kit.standIns.backend.explorerUrl().replace("gameappwalletaddress", wallet.walletEntity.address)
        // Registers an activity for this exact intent so that the shadow package manager resolves
        // it.
        shadowOf(home.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(explorer)), ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser"; applicationInfo = ApplicationInfo() }
        })
        home.showMoreDialog()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.fl_transaction_records)!!.performClick()
        // nextStartedActivity is the intent the screen started, and its data must be the explorer
        // url.
        assertEquals(explorer, shadowOf(home).nextStartedActivity.dataString)
    }
}
