/*
 * Lists the current wallet's token balances and opens a token detail screen when a row is tapped.
 * It shares WalletViewModel with its activity and copies currentWallet into the adapter on every
 * change. It asks for one chain balance refresh after the first wallet that is not null arrives.
 */
package com.game.mail.models.wallet

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import com.game.mail.R
import com.game.mail.base.BaseViewBindingFragment
import com.game.mail.databinding.FragmentWalletRecyclerViewBinding
import com.game.mail.models.wallet.db.entity.WalletContractView
import com.game.mail.models.wallet.token.WalletTokenDetailFragment

/**
 * 个人钱包-已选
 */
class WalletFragment : BaseViewBindingFragment<FragmentWalletRecyclerViewBinding>() {
    private val viewModel by activityViewModels<WalletViewModel>()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun getBindingInflater(): (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> FragmentWalletRecyclerViewBinding =
        FragmentWalletRecyclerViewBinding::inflate

    /**
     * onViewCreated 然后到 fragment监听 viewModel的变动
     * 首次收到钱包数据时刷新余额
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.setBackgroundColor(Color.WHITE)
        // A tap adds WalletTokenDetailFragment over the activity's wallet container with slide
        // animations. The transaction goes on the back stack, so back returns here, and because it
        // adds rather than replaces, this list stays alive underneath.
        val adapter: WalletAssetsAdapter = WalletAssetsAdapter {
            val accountFragment: FragmentTransaction = requireActivity()
                .supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left,
                    R.anim.slide_in_right,
                    R.anim.slide_out_left
                )
            accountFragment.add(
                R.id.constraint_layout_wallet_container_view_main,
                WalletTokenDetailFragment::class.java,
                Bundle().apply {
                    // Only the balance row id is passed to the detail screen, under this key.
                    putLong(
                        "BUNDLE_CONTRACT_BALANCE_ID",
                        it.contractBalanceEntity.contractBalanceId
                    )

                },
                "WalletTokenDetailFragment"
            )
                .addToBackStack("WalletFragment")
                .commit()
        }

        binding.recyclerView.adapter = adapter
        // The flag lives only as long as this view, so a recreated view triggers one more refresh.
        var loadOnceFlag: Boolean = false
        viewModel.currentWallet.observe(viewLifecycleOwner) {
            // A null wallet is skipped without clearing, so the previous list stays on screen.
            it ?: return@observe
            val walletView: List<WalletContractView> = it.contractView
            adapter.items.clear()
            adapter.items.addAll(walletView)
            // The whole list is replaced, so a full data-set change is signalled.
            adapter.notifyDataSetChanged()
            // Only the first wallet that is not null starts a refresh, and later emissions just
            // redraw.
            if (!loadOnceFlag) {
                loadOnceFlag = true
                viewModel.refreshChainBalances()
            }
        }
    }

}
