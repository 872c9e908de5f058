/*
 * Shared click listener that dispatches on kind to one of ten back, navigation or dialog actions.
 * Each of kinds 0 to 9 casts host to a different screen type, so a listener must be built with the
 * pairing its kind expects. Any other kind does nothing.
 */
package com.game.mail.models.mail.detail

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import com.game.mail.databinding.ActivityWebBinding
import com.game.mail.models.language.LanguageActivity
import com.game.mail.models.mail.list.MailListFragment
import com.game.mail.models.niefantuan.leaderboard.NieFanTuanLeaderboardFragment
import com.game.mail.models.register.fragment.RegisterAccountVipFragment
import com.game.mail.models.setting.SettingActivity
import com.game.mail.models.wallet.AllWalletMapFlow
import com.game.mail.models.wallet.WalletActivity
import com.game.mail.models.wallet.WalletDetailFragment
import com.game.mail.models.wallet.export.KeystoreExportFragment
import com.game.mail.models.wallet.home.ChainDialogHandler
import com.game.mail.models.wallet.home.WalletHomeFragment
import com.game.mail.models.web.WebActivity
import kotlinx.coroutines.Dispatchers

class DetailActionClickListener(
    private val host: Any, private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (host as MailDetailFragment).requireActivity().supportFragmentManager.popBackStack()
            1 -> {
                val fragment = host as MailListFragment
                // A missing language value falls back to an empty folder title; folder 4 is loaded
                // either way.
                val junkMailStr = fragment.appViewModel.language.value?.junkMailStr ?: ""
                fragment.onFolderLoaded(4, junkMailStr)
            }
            2 -> (host as NieFanTuanLeaderboardFragment).requireActivity().finish()
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = host as (View) -> Unit
                callback.invoke(v)
            }
            4 -> (host as RegisterAccountVipFragment).requireActivity().onBackPressed()
            5 -> (host as SettingActivity).launchActivity(LanguageActivity::class)
            6 -> (host as WalletActivity).showMoreDialog()
            7 -> {
                val fragment = host as WalletDetailFragment
                val bundle = Bundle()
                // The flag travels in the bundle handed to the pushed KeystoreExportFragment.
                bundle.putBoolean("BUNDLE_IS_KEYSTORE", true)
                fragment.pushFragment(KeystoreExportFragment::class.java, bundle)
            }
            8 -> {
                val fragment = host as WalletHomeFragment
                val viewModel = fragment.viewModel
                // The block runs on Dispatchers.IO. Observing with viewLifecycleOwner stops
                // ChainDialogHandler from being called once the fragment's view is destroyed.
                val data = liveData(Dispatchers.IO) { AllWalletMapFlow(viewModel) }
                data.observe(fragment.viewLifecycleOwner, Observer(ChainDialogHandler(fragment)))
            }
            9 -> {
                val activity = host as WebActivity
                // A back press first steps through WebView history and refreshes the navigation
                // state after each step. It finishes the activity only when there is no page to go
                // back to.
                if ((activity.binding as ActivityWebBinding).webView.canGoBack()) {
                    (activity.binding as ActivityWebBinding).webView.goBack()
                    activity.updateNavigationState()
                } else {
                    activity.finish()
                }
            }
        }
    }
}
