/*
 * Drives the wallet home screen: a wallet pager (vpWallet), an assets/NFT pager (vpAssets) and the
 * backup-hint views. The chosen wallet is held both in the CURRENT_WALLET_ADDRESS preference and
 * in viewModel.currentWallet. A page swipe writes the preference and calls initCurrentWallet,
 * while the currentWallet observer and WalletListCallback move the pager to that wallet. vpWallet
 * gets its adapter in WalletListCallback, not in onViewCreated, so page and observer events that
 * come earlier find no WalletPagerAdapter and do nothing.
 */
package com.game.mail.models.wallet.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.mail.core.AppState
import com.game.mail.R
import com.game.mail.databinding.FragmentWalletHomeBinding
import com.game.mail.dialog.ActionClickListener
import com.game.mail.dialog.MailDialogs
import com.game.mail.dialog.MultiActionClickListener3
import com.game.mail.dialogfragment.ClickDispatcher
import com.game.mail.dialogfragment.ClickDispatcher2
import com.game.mail.dialogfragment.DispatchClickListener
import com.game.mail.dialogfragment.SwitchClickListener
import com.game.mail.dialogfragment.SwitchClickListener2
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.models.mail.detail.DetailActionClickListener
import com.game.mail.models.wallet.WalletBaseFragment
import com.game.mail.models.wallet.WalletFragment
import com.game.mail.models.wallet.WalletNftFragment
import com.game.mail.models.wallet.db.entity.WalletEntity
import com.game.mail.models.wallet.db.entity.WalletView
import com.game.mail.utils.PreferenceStore
import com.game.mail.utils.UiUtils
import net.lucode.hackware.magicindicator.TabPageChangeListener
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class WalletHomeFragment : WalletBaseFragment<FragmentWalletHomeBinding>() {

    companion object {
        const val INITIAL_PAGE = 0
    }

    override fun getLayoutId(): Int =
        R.layout.fragment_wallet_home

    /**
     * Sets up the title bar's more button: its click listener, an accessibility description from
     * the current language, and its icon.
     */
    override fun setupContent() {
        setTitleBar(
            titleText = "GameWallet",
            moreBtnClick = {
                it.setOnClickListener(DetailActionClickListener(this, 8))
                it.contentDescription = AppState.language.walletListStr
                it.setImageResource(R.mipmap.more_menu)
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // One lambda serves all three backup-hint views, so tapping any of them opens the password
        // check that leads to mnemonic backup.
        val createWalletAction: (View) -> Unit = {
            MailDialogs.showPasswordVerifyDialog(requireContext(), PasswordConfirmAction(this))
        }

        binding.vBgGameChain.setOnClickListener(ActionClickListener(createWalletAction, 17))
        binding.ivFox.setOnClickListener(SwitchClickListener(createWalletAction, 14))
        binding.tvGameChainTip.setOnClickListener(DispatchClickListener(createWalletAction, 14))
        binding.tvAddress.setOnClickListener(ClickDispatcher(this, 16))
        binding.btnAddWallet.setOnClickListener(ClickDispatcher2(this, 15))
        binding.btnRecentTransfer.setOnClickListener(SwitchClickListener2(this, 11))
        binding.btnSwitchWallet.setOnClickListener(MultiActionClickListener3(this, 11))

        // Built on this fragment, so the tab fragments belong to its child manager and go with it
        // rather than staying in the activity's fragment manager.
        val pagerAdapter = WalletTabAdapter(this)
        binding.vpAssets.adapter = pagerAdapter

        binding.vpWallet.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Does nothing until the wallet adapter is a WalletPagerAdapter with a wallets list.
            override fun onPageSelected(position: Int) {
                (binding.vpWallet.adapter as? WalletPagerAdapter)?.wallets?.get(position)?.let { item ->
                    val wallet = item.walletEntity
                    updateGameChainVisibility(wallet.isCreateByLocal && !wallet.backupMnemonic)

                    // -1 is the fallback when nothing is stored, so the first selection writes its
                    // id unless that id is itself -1.
                    val currentAddr = PreferenceStore.getLong("CURRENT_WALLET_ADDRESS", -1L)
                    // Only a change of wallet is stored and reloaded; selecting the page of the
                    // wallet that is already stored makes no initCurrentWallet call.
                    if (currentAddr != wallet.walletId) {
                        PreferenceStore.put("CURRENT_WALLET_ADDRESS", wallet.walletId)
                        viewModel.initCurrentWallet()
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // Keeps the pager and hint in step with the view model. For wallet ids [5, 9, 12] and
        // current id 9, the pager moves to index 1; an id not in the list gives -1 and the page
        // stays.
        viewModel.currentWallet.observe(viewLifecycleOwner) { wallet ->
            wallet?.let { item ->
                updateGameChainVisibility(item.walletEntity.isCreateByLocal && !item.walletEntity.backupMnemonic)
                (binding.vpWallet.adapter as? WalletPagerAdapter)?.wallets?.let { wallets ->
                    val index = wallets.indexOfFirst { it.walletEntity.walletId == item.walletEntity.walletId }
                    if (index >= 0 && binding.vpWallet.currentItem != index) {
                        binding.vpWallet.currentItem = index
                    }
                }
            }
        }

        // Tab titles line up with WalletTabAdapter positions: index 0 is assets and index 1 is
        // NFT, two entries to match its item count of 2.
        val tabs = listOf(AppState.language.walletAssetsSte, "NFT")
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.adapter = ChainTabAdapter(this, tabs)
        binding.tabIndicator.navigator = commonNavigator
        binding.vpAssets.registerOnPageChangeCallback(TabPageChangeListener(binding.tabIndicator))

        // Both loads are posted rather than run now. The list loader fires at 50 ms and
        // DelayedAction at 100 ms, so on the view's handler the loader runs first.
        view.postDelayed(WalletListLoader(this), 50L)
        view.postDelayed(DelayedAction(this, 0), 100L)
    }

    // Shows the backup hint for locally created wallets whose mnemonic has not been backed up yet.
    private fun updateGameChainVisibility(isVisible: Boolean) {
        binding.vBgGameChain.setVisibleOrGone(isVisible)
        binding.ivFox.setVisibleOrGone(isVisible)
        binding.tvGameChainTip.setVisibleOrGone(isVisible)
    }

    /**
     * Two fixed tabs; any position other than 0 yields WalletNftFragment, so the item count and
     * this branch must change together.
     */
    class WalletTabAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            return if (position == 0) WalletFragment() else WalletNftFragment()
        }
    }

    /**
     * Receives the loaded wallets and installs a new WalletPagerAdapter on vpWallet, then
     * reselects the current wallet's page and updates the backup hint.
     */
    class WalletListCallback(private val owner: WalletHomeFragment) :
        (List<WalletView>) -> Unit {

        override fun invoke(walletViews: List<WalletView>) {
            UiUtils.logDebug("getAllWallet ${walletViews.size}")

            val binding = owner.binding

            val walletPagerAdapter = WalletPagerAdapter(
                walletViews,
                ItemClickHandler(owner),
                ShowBalanceHandler(owner)
            )

            binding.vpWallet.adapter = walletPagerAdapter
            // Logs the size read back from the pager, or -1 when its adapter is not a
            // WalletPagerAdapter.
            UiUtils.logDebug("getAllWallet ${(owner.binding.vpWallet.adapter as? WalletPagerAdapter)?.wallets?.size ?: -1}")

            // If currentWallet has no value yet, the pager stays on whatever page the new adapter
            // starts on and the hint is left as it is; the observer in onViewCreated applies both
            // once the value arrives.
            val currentWallet = owner.viewModel.currentWallet.value

            currentWallet?.walletEntity?.let { wallet: WalletEntity ->
                owner.updateGameChainVisibility(wallet.isCreateByLocal && !wallet.backupMnemonic)

                val index = walletViews.indexOfFirst { it.walletEntity.walletId == wallet.walletId }
                if (index >= 0 && owner.binding.vpWallet.currentItem != index) {
                    owner.binding.vpWallet.currentItem = index
                }
            }
        }
    }

}
