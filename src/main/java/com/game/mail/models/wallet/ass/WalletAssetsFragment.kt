/*
 * Lists the current wallet's token contracts. Each non-null wallet emitted while the view lives
 * gets a fresh WalletContractAdapter over a copy of its contract list. The adapter's click
 * callback hides that contract through the view model.
 */
package com.game.mail.models.wallet.ass

import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.mail.core.AppState
import com.game.mail.R
import com.game.mail.databinding.FragmentWalletRecyclerViewBinding
import com.game.mail.models.wallet.WalletBaseFragment
import com.game.mail.utils.MailUtils
import androidx.lifecycle.viewModelScope
import com.game.mail.models.wallet.hideContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WalletAssetsFragment : WalletBaseFragment<FragmentWalletRecyclerViewBinding>() {

    override fun setupContent() = setTitleBar(AppState.language.walletHomeAssetsStr)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.a.setBackgroundColor(Color.parseColor("#FFF8F8FB"))
        MailUtils.dpToPx(12f).let { binding.a.setPaddingRelative(0, it, 0, it) }
        // Tied to viewLifecycleOwner so updates stop when the view is destroyed; a null wallet
        // leaves the previous adapter in place.
        viewModel.currentWallet.observe(viewLifecycleOwner) { walletView ->
            walletView?.let {
                val adapter = WalletContractAdapter(it.contractView.toMutableList()) { contractView ->
                    viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.hideContract(contractView.contractBalanceEntity) }
                }
                binding.a.adapter = adapter
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_wallet_recycler_view
}
