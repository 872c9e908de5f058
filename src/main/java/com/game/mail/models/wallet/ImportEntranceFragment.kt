/*
 * Lets the user pick how to import a wallet: private key, keystore or mnemonic. Each choice pushes
 * WalletImportFragment with the chosen type name, the chain from this fragment's arguments and the
 * task name, so the import page works on the same chain and task.
 */
package com.game.mail.models.wallet

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.game.mail.R
import com.game.mail.databinding.FragmentWalletImportEntranceBinding
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.models.wallet.db.entity.ChainEntity
import app.mail.core.AppState

class ImportEntranceFragment : WalletBaseFragment<FragmentWalletImportEntranceBinding>() {
    /**
     * Read from the arguments once, on first use; it is an empty string when there are no
     * arguments or no task name.
     */
    private val taskName = lazy {
        arguments?.getString("BUNDLE_TASK_NAME") ?: ""
    }

    override fun setupContent() {
        // The back arrow is disabled rather than hidden, and the close button is shown with the
        // close icon and ends the wallet activity through resultExit.
        setTitleBar(titleText = AppState.language.walletImportStr,
            backBtnClick = DisableViewAction,
            closeBtnClick = {
                it.setVisibleOrGone(true)
                it.setImageResource(R.mipmap.ic_close)
                it.setOnClickListener {
                    (requireActivity() as WalletActivity).resultExit()
                }
            })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wallet_import_entrance
    }

    private object DisableViewAction : Function1<ImageView, Unit> {
        override fun invoke(p1: ImageView) {
            p1.isEnabled = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            btnPrivateKey.setOnClickListener {
                navigateToImportPage(WalletType.PrivateKey)
            }

            btnKeystore.setOnClickListener {
                navigateToImportPage(WalletType.Keystore)
            }

            btnMnemonic.setOnClickListener {
                navigateToImportPage(WalletType.Mnemonic)
            }
        }
    }


    fun navigateToImportPage(type: WalletType) {
        // A missing chain argument falls back to a default ChainEntity, so the import page always
        // receives a chain.
        val chain =
            arguments?.getParcelable<ChainEntity>("BUNDLE_CHAIN_NAME") ?: ChainEntity()
        val currentTaskName = taskName.value
        val params = Bundle().apply {
            putString("type", type.name)
            putParcelable("BUNDLE_CHAIN_NAME", chain)
            putString("BUNDLE_TASK_NAME", currentTaskName)
        }
        pushFragment(
            WalletImportFragment::class.java, params, task = taskName.value
        )
    }
}
