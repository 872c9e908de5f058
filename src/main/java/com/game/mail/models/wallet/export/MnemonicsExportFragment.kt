/*
 * Shows a wallet's mnemonic words in a list and wires the copy button, both only once the view
 * model's current-wallet LiveData delivers a wallet entity; null emissions trigger a limited
 * number of reloads instead.
 */
package com.game.mail.models.wallet.export

import android.os.Bundle
import android.view.View
import com.game.mail.R
import com.game.mail.databinding.FragmentWalletExportMnemonicsBinding
import com.game.mail.dialog.MultiActionClickListener
import com.game.mail.models.wallet.WalletBaseFragment
import com.game.mail.models.wallet.mnemonics.MnemonicsAdapter
import app.mail.core.AppState

class MnemonicsExportFragment : WalletBaseFragment<FragmentWalletExportMnemonicsBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_wallet_export_mnemonics
    }

    override fun setupContent() {
        setTitleBar(AppState.language.walletImportMnemonicStr)
    }

    private var retryCount = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.currentWallet.observe(viewLifecycleOwner) { wallet ->
            val walletEntity = wallet?.walletEntity
            // With the <= 3 check, at most four reloads are requested; after that, even non-null
            // emissions are skipped.
            if (retryCount <= 3) {
                if (walletEntity == null) {
                    // 钱包数据为空时重新加载，最多重试几次
                    retryCount++
                    viewModel.initCurrentWallet()
                } else {
                    // A new adapter is built on every non-null emission, replacing the previous
                    // one.
                    val adapter = MnemonicsAdapter(false)
                    adapter.setWords(walletEntity.mnemonicList())
                    binding.rvMnemonics.adapter = adapter

                    // The copy listener is set only here, so until a wallet loads this fragment
                    // gives the button no listener.
                    binding.tvCopy.setOnClickListener(
                        MultiActionClickListener(
                            kind = 3,
                            target = walletEntity,
                            argument = this,
                        )
                    )
                }
            }
        }
    }
}
