/*
 * Shows the wallet's contracts as a checkable list and saves each checkbox change through the view
 * model. onViewCreated registers a FragmentViewWatcher on the activity's fragment manager, and
 * onDestroyView unregisters it. The watcher calls loadCoins again when the fragment tagged
 * WalletAssetsManagerFragment loses its view. Each value emitted by getMyContracts replaces the
 * adapter with a new CoinAdapter.
 */
package com.game.mail.models.wallet.coin

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import com.game.mail.R
import com.game.mail.databinding.FragmentWalletAddCoinBinding
import com.game.mail.models.account.detail.ClickDispatcher
import com.game.mail.models.wallet.WalletBaseFragment
import com.game.mail.models.wallet.db.entity.WalletContractEntity
import app.mail.core.AppState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.game.mail.models.wallet.changeContractEntity
import app.ui.model.CheckData

class AddCoinFragment : WalletBaseFragment<FragmentWalletAddCoinBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_wallet_add_coin

    /**
     * Lazy, so the one instance registered in onViewCreated is the same object onDestroyView
     * unregisters.
     */
    private val lifecycleCallbacks: FragmentManager.FragmentLifecycleCallbacks by lazy {
        FragmentViewWatcher(this)
    }

    override fun setupContent() {
        setTitleBar(AppState.language.walletAddCoinStr)
    }

    override fun onDestroyView() {
        val supportFragmentManager = requireActivity().supportFragmentManager
        // Unregistering before the view goes stops the watcher from calling loadCoins, which needs
        // binding and viewLifecycleOwner, on a dead view.
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(lifecycleCallbacks)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.actionButton.setOnClickListener {
            popFragment()
        }
        // the wallet's assets, where a token is hidden again
        binding.tvAssets.text = AppState.language.walletHomeAssetsStr
        binding.tvAssets.setOnClickListener(ClickDispatcher(this, 11))
        val supportFragmentManager = requireActivity().supportFragmentManager
        // With false, only fragments managed directly by the activity's manager are reported, not
        // their child fragments.
        supportFragmentManager.registerFragmentLifecycleCallbacks(lifecycleCallbacks, false)

        loadCoins()
    }

    fun loadCoins() {
        // Observing with viewLifecycleOwner ties the observer to this view, not to the fragment.
        viewModel.getMyContracts().observe(viewLifecycleOwner) { list: List<CheckData<WalletContractEntity>> ->
            binding.recyclerView.adapter = CoinAdapter(list) { entity, isChecked ->
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.changeContractEntity(entity, isChecked)
                }
            }
        }
    }
}
