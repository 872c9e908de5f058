package androidx.room

import com.google.android.material.search.SearchView

/**
 * Picks the action by a. Any value other than 0 treats b as a SearchView.
 * (Branch 1, the wallet-home data load, is now com.game.mail.models.wallet.home.WalletListLoader.)
 */
class f_2(@JvmField val b: Any, @JvmField val a: Int) : Runnable {

    override fun run() {
        when (a) {
            0 -> QueryInterceptorDatabase.e(b as QueryInterceptorDatabase)
            else -> SearchView.d(b as SearchView)
        }
    }
}
