/*
 * Reloads the owning AddCoinFragment's coin list each time the fragment tagged
 * WalletAssetsManagerFragment has its view destroyed.
 */
package com.game.mail.models.wallet.coin

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class FragmentViewWatcher(private val owner: AddCoinFragment) :
    FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentViewDestroyed(fm: FragmentManager, fragment: Fragment) {
        // Exact tag match; views of all other fragments are ignored.
        if (fragment.tag == "WalletAssetsManagerFragment") {
            owner.loadCoins()
        }
    }
}
