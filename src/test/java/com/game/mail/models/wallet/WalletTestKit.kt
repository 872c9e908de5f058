/*
 * Builds each wallet test's world. Construction empties the wallet tables, drops the
 * current-wallet preference and seeds the backend account. open starts WalletActivity and settles
 * it. importWallet waits for the config and for the start's loads before it inserts a wallet,
 * makes it current and funds it on the node. settle and await run the main looper while background
 * threads work, and close must run after each test to clear the tables and close standIns.
 */
package com.game.mail.models.wallet

import android.content.Intent
import com.game.mail.models.wallet.db.WalletDatabase
import com.game.mail.models.wallet.db.entity.WalletView
import com.game.mail.utils.PreferenceStore
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.math.BigInteger
import java.util.concurrent.TimeUnit
import standin.EthNodeStandIn
import start.StandIns

/**
 * The wallet group's setup: the stand-ins (backend with its wallet config, the chain's node), an empty wallet
 * database, and the wallet screen started as the apps hub starts it.
 */
class WalletTestKit : AutoCloseable {
    val standIns = StandIns()
    /**
     * A shared instance, reset here so that tokens, balances and transactions from an earlier test
     * do not carry over.
     */
    val node: EthNodeStandIn = EthNodeStandIn.instance.apply { reset() }
    val dao by lazy { WalletDatabase.getInstance().walletDao() }

    init {
        clearWallets()
        PreferenceStore.remove("CURRENT_WALLET_ADDRESS", true)
        standIns.seedAccount()
    }

    /** Starts WalletActivity from the hub's intent and lets its loads run. */
    fun open(intent: Intent = Intent(RuntimeEnvironment.getApplication(), WalletActivity::class.java)): WalletActivity =
        Robolectric.buildActivity(WalletActivity::class.java, intent).setup().get().also { settle() }

    /** Lets background work finish and the main thread run what it posted. */
    fun settle(rounds: Int = 10) = repeat(rounds) {
        // Each round sleeps 50 ms for background threads, then runs main-looper tasks due within
        // 50 ms; the default 10 rounds take at least half a second.
        Thread.sleep(50)
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
    }

    /** Waits (at most ~30 s) until [done] holds, running the main thread meanwhile. */
    fun <T> await(what: String, value: () -> T?): T {
        var found: T? = null
        // The predicate stores each value it reads, so the non-null value that ended the wait is
        // the one returned.
        start.idleUntil(step = { settle(1) }) { value().also { found = it } != null }
        return found ?: throw AssertionError("timed out waiting for $what")
    }

    /**
     * A wallet imported by private key into the chains of the wallet config (loaded by [activity]'s start), made the
     * current one, with [ether] on the node.
     */
    fun importWallet(activity: WalletActivity, privateKey: String = KEY, password: String = PASSWORD, ether: Long = 2): WalletView {
        awaitChains()
        // the start's loads end first (their look-ups of the current wallet, finding none, drop the preference)
        await("the start's loads") { activity.walletViewModel.takeIf { vm ->
            vm.noWalletFlag.value == true && vm.viewModelScope.coroutineContext.job.children.none { it.isActive } } }
        val vm = activity.walletViewModel
        // runBlocking holds the test thread until the insert returns the new id.
        val id = runBlocking { vm.insertWalletEntity(vm.walletUtil.importFromPrivateKey(0, "Main", password, privateKey)) }
        // Stores the new id under the same key that init removes.
        PreferenceStore.put("CURRENT_WALLET_ADDRESS", id, true)
        val wallet = runBlocking { dao.getFullWalletById(id)!! }
        // One ether is 10^18 wei, so the default 2 funds 2·10^18.
        node.fund(wallet.walletEntity.address, BigInteger.TEN.pow(18) * BigInteger.valueOf(ether))
        return wallet
    }

    /** Waits until the wallet config of the backend is stored: the chains, then their tokens. */
    fun awaitChains() = await("the wallet config") {
        // Waits until the last chain has one more contract than node.tokens; with one deployed
        // token that is two, the ETH and GMT rows WalletHomeTest reads.
        runBlocking { dao.getChainsByDeleted(false).takeIf { chains ->
            chains.isNotEmpty() && dao.getWalletContracts(chains.last().chainId, false).size == node.tokens.size + 1
        } }
    }

    fun wallets(): List<WalletView> = runBlocking { dao.getAllFullWallet() }

    /**
     * Runs on its own thread and joins it, so the tables are empty before the caller goes on.
     */
    private fun clearWallets() = Thread { WalletDatabase.getInstance().clearAllTables() }.apply { start(); join() }

    override fun close() {
        clearWallets()
        standIns.close()
    }

    companion object {
        const val KEY = "0x4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318"
        const val PASSWORD = "password123"
    }
}
