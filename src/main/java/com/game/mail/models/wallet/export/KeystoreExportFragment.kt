/*
 * Shows either a wallet's keystore file text or its private key, for the user to copy, chosen by a
 * boolean fragment argument. That one flag drives the title, the copy-button label and the body.
 * The body comes from the view model's current-wallet LiveData, which is reloaded a limited number
 * of times while it yields no wallet entity.
 */
package com.game.mail.models.wallet.export

import android.os.Bundle
import android.view.View
import com.game.mail.R
import com.game.mail.databinding.FragmentWalletExportKeystoreBinding
import com.game.mail.dialog.ClickHandler
import com.game.mail.models.wallet.WalletBaseFragment
import com.game.mail.utils.FileUtils
import app.mail.core.AppState
import java.io.FileReader

class KeystoreExportFragment : WalletBaseFragment<FragmentWalletExportKeystoreBinding>() {

    /**
     * Null arguments default to keystore mode, but a bundle without the key gives false, because
     * Bundle.getBoolean defaults to false.
     */
    private val isKeystore by lazy {
        arguments?.getBoolean("BUNDLE_IS_KEYSTORE") ?: true
    }

    private var retryCount = 0

    override fun getLayoutId(): Int {
        return R.layout.fragment_wallet_export_keystore
    }

    override fun setupContent() {
        setTitleBar(
            titleText = if (isKeystore) AppState.language.walletImportKeystoreStr
            else AppState.language.walletImportPrivateKeyStr
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.currentWallet.observe(viewLifecycleOwner) { wallet ->
            val walletEntity = wallet?.walletEntity
            // retryCount starts at 0 and the check is <= 3, so at most four reloads are requested;
            // after the fourth, every later emission is ignored, even one carrying a loaded
            // wallet.
            if (retryCount <= 3) {
                if (walletEntity == null) {
                    // 钱包数据为空时重新加载，最多重试几次
                    retryCount++
                    viewModel.initCurrentWallet()
                } else if (isKeystore) {
                    // keystore
                    FileReader(walletEntity.keystorePath).use { fr ->
                        binding.tvContent.text = fr.readText()
                    }
                } else {
                    binding.tvContent.text = walletEntity.dPrivateKey
                }
            }
        }

        binding.tvCopy.text = AppState.language.copyStr + if (isKeystore) {
            "Keystore"
        } else {
            AppState.language.walletPrivateKeyStr
        }
        binding.tvCopy.setOnClickListener(ClickHandler(this, 15))
    }
}
