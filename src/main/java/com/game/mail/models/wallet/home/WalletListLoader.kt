/*
 * Runnable that a WalletHomeFragment posts to load its wallets. Each run wraps
 * WalletListCollector.collect in a liveData builder on Dispatchers.IO. It observes that LiveData
 * on the view lifecycle and hands every emitted value to WalletListCallback on the main thread.
 */
package com.game.mail.models.wallet.home

import androidx.lifecycle.liveData
import com.game.mail.models.wallet.WalletListCollector
import com.game.mail.models.wallet.db.entity.WalletView
import kotlinx.coroutines.Dispatchers

/**
 * Loads the wallet list on Dispatchers.IO and rebuilds the wallet pager from it.
 * Each run builds a new LiveData and a new observer, so running twice loads and observes twice.
 */
class WalletListLoader(private val fragment: WalletHomeFragment) : Runnable {

    override fun run() {
        // posted on the view 50 ms ahead: a page whose view is gone by then has nothing to fill
        if (fragment.view == null) return
        val collector = WalletListCollector(fragment.viewModel)
        // The builder's block starts only once the observer below is active, so nothing loads
        // while the view is stopped.
        val data = liveData<Any?>(Dispatchers.IO) { with(collector) { collect() } }
        val callback = WalletHomeFragment.WalletListCallback(fragment)
        // Tying the observer to the view lifecycle stops delivery once the fragment's view is
        // destroyed.
        data.observe(fragment.viewLifecycleOwner) { walletViews ->
            @Suppress("UNCHECKED_CAST")
            callback(walletViews as List<WalletView>)
        }
    }
}
