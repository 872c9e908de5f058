/*
 * Fragment lifecycle callback that makes the search fragment reload its history once the view of
 * the fragment tagged Web3BrowserFragment is destroyed.
 */
package com.game.mail.models.wallet.browser

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class FragmentDestroyCallback(
    private val receiver: BrowserSearchFragment
) : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
        if (f.tag == "Web3BrowserFragment") {
            receiver.loadHistory()
        }
    }

}
