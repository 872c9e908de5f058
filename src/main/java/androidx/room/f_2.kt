package androidx.room

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

import com.game.mail.models.wallet.WalletDataLoader
import com.game.mail.models.wallet.WalletViewModel
import com.game.mail.models.wallet.home.WalletHomeFragment
import com.google.android.material.search.SearchView

import kotlinx.coroutines.o0_2

/**
 * Picks the action by a. Any value other than 0 or 1 treats b as a SearchView.
 */
class f_2(@JvmField val b: Any, @JvmField val a: Int) : Runnable {

    override fun run() {
        when (a) {
            0 -> QueryInterceptorDatabase.e(b as QueryInterceptorDatabase)
            1 -> {
                val fragment = b as WalletHomeFragment
                val viewModel: WalletViewModel = fragment.viewModel
                // Each run builds a new LiveData and a new observer, so running twice loads and
                // observes twice.
                val data: LiveData<*> = liveData(o0_2.b, block = WalletDataLoader(viewModel, null))
                val viewLifecycleOwner: LifecycleOwner = fragment.viewLifecycleOwner
                val callback = WalletHomeFragment.DataCallback(fragment)
                // Tying the observer to the view lifecycle stops delivery once the fragment's view
                // is destroyed.
                data.observe(viewLifecycleOwner, WalletHomeFragment.DataObserver(callback))
            }
            else -> SearchView.d(b as SearchView)
        }
    }
}
