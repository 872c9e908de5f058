/*
 * Screen for importing a wallet by private key, mnemonic or keystore, chosen by the "type"
 * argument, which defaults to PrivateKey. The type, the chain entity and a task name are read
 * lazily from the arguments, and the task name decides where the screen goes after import.
 * setupContent titles the bar by import type. onViewCreated fills placeholders from the current
 * language and shows a generated wallet name as the name hint. It also attaches the confirm and
 * show handlers and rates the password's strength on every edit.
 */
package com.game.mail.models.wallet

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.game.mail.R
import com.game.mail.databinding.FragmentWalletImportBinding
import com.game.mail.dialogfragment.ClickDispatcher2
import com.game.mail.dialogfragment.SwitchClickListener2
import com.game.mail.models.wallet.db.entity.ChainEntity
import com.game.mail.models.wallet.util.WalletUtil
import app.mail.core.AppState

class WalletImportFragment : WalletBaseFragment<FragmentWalletImportBinding>() {

    /**
     * valueOf throws IllegalArgumentException if the "type" argument is not the exact name of a
     * WalletType constant.
     */
    val importType: WalletType by lazy {
        WalletType.valueOf(arguments?.getString("type") ?: "PrivateKey")
    }

    val chainEntity: ChainEntity by lazy {
        // With no matching parcelable, an empty ChainEntity is used, and that entity is then
        // passed for wallet-name generation.
        arguments?.getParcelable<ChainEntity>("BUNDLE_CHAIN_NAME") ?: ChainEntity()
    }
    /**
     * An empty task name makes ConfirmClickHandler go to the home screen rather than pop back.
     */
    private val taskName: String by lazy { arguments?.getString("BUNDLE_TASK_NAME", "") ?: "" }

    override fun setupContent() {
        setTitleBar(
            titleText = when (importType) {
                WalletType.PrivateKey -> AppState.language.walletPrivateKeyStr
                WalletType.Mnemonic -> AppState.language.walletMnemonicsStr
                WalletType.Keystore -> AppState.language.walletKeystoreStr
            }
        ) {
            it.isEnabled = false
        }
    }

    // Leaves the screen once the observed flag turns true
    class ConfirmClickHandler(private val fragment: WalletImportFragment) : ((Boolean) -> Unit) {
        override fun invoke(isImporting: Boolean) {
            // A false value does nothing, so the screen stays until an import reports true.
            if (isImporting) {
                if (fragment.taskName.isNotEmpty()) {
                    fragment.popWalletFragment()
                } else {
                    fragment.showHomeFragment()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The generated name only sets the hint, so the field's actual text stays empty unless the
        // user types one.
        viewModel.generateWalletNameLiveData(chainEntity).observe(
            viewLifecycleOwner
        ) {
            binding.etWalletName.hint = it
        }

        binding.apply {

            etContent.hint = when (importType) {
                WalletType.PrivateKey -> AppState.language.walletPrivateKeyPlaceholderStr
                WalletType.Mnemonic -> AppState.language.walletMnemonicsPlaceholderStr
                WalletType.Keystore -> AppState.language.walletKeystorePlaceholderStr
            }

            // The weak label shows before any password is typed, and the watcher below replaces it
            // on every edit.
            tvStrengthProgress.text = AppState.language.weakStr
            tvShow.text = AppState.language.showStr

            btnConfirm.setOnClickListener(
                ClickDispatcher2(this@WalletImportFragment, 14)
            )

            tvShow.setOnClickListener(
                SwitchClickListener2(this@WalletImportFragment, 10)
            )

            etPassword.addTextChangedListener(
                    object : TextWatcher {
                        override fun afterTextChanged(editable: Editable?) {
                            val passOrigin: String = editable?.toString() ?: ""
                            val decisionTreeModel = passOrigin
                            val pass = decisionTreeModel
                            val passwordStrength = WalletUtil.WalletHelper.calculatePasswordStrength(pass)

                            val passwordLength = pass.length

                            // Level from strength and length: strength below 2 gives 1 up to 12
                            // characters, 2 for 13 to 16, and 3 above 16; strength of 2 or more
                            // gives 3 above 12 characters, else 2. For example, strength 1 with 14
                            // characters gives 2, and strength 3 with 8 characters gives 2.
                            val i = when {
                                passwordStrength < 2 -> when {
                                    passwordLength <= 12 -> 1
                                    passwordLength > 12 && passwordLength <= 16 -> 2
                                    else -> 3
                                }
                                passwordStrength >= 2 -> when {
                                    passwordLength > 12 -> 3
                                    else -> 2
                                }
                                else -> 2
                            }
                            WalletUtil.WalletHelper.setStrengthIndicator(
                                binding.vStrengthProgress,
                                binding.tvStrengthProgress,
                                i
                            )
                        }

                        // Only afterTextChanged does any work; TextWatcher requires this callback
                        // and onTextChanged, so both are left empty.
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int,
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int,
                        ) {
                        }
                    }
                )
        }

    }

    override fun getLayoutId() = R.layout.fragment_wallet_import
}
