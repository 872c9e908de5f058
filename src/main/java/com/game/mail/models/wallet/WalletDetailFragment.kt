/*
 * Shows the currently selected wallet and lets the user manage it. onViewCreated wires each row:
 * export, share and backup hand their target fragment to a password dialog through
 * PasswordConfirmAction, reset password opens straight away, and the remaining rows get listener
 * objects built from this fragment and an integer code. An observer on viewModel.currentWallet
 * redraws the icon, name, shortened address and mnemonic-dependent rows whenever the wallet
 * changes. PasswordVerifyAction checks a password, deletes the current wallet, and then navigates
 * according to the stored current-wallet id.
 */
package com.game.mail.models.wallet

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.bumptech.glide.Glide
import com.game.mail.R
import com.game.mail.databinding.FragmentWalletDetailBinding
import com.game.mail.dialog.ClickHandler
import com.game.mail.dialog.DialogClickListener4
import com.game.mail.dialog.MailDialogs
import com.game.mail.models.im.list.MultiClickListener
import com.game.mail.utils.MailUtils.copyToClipboard
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.models.wallet.util.WalletUtil
import com.game.mail.models.wallet.export.KeystoreExportFragment
import com.game.mail.models.wallet.export.MnemonicsExportFragment
import com.game.mail.models.wallet.mnemonics.MnemonicsBackupFragment
import com.game.mail.models.account.setting.SecondaryActionClickListener
import com.game.mail.utils.PreferenceStore
import com.game.mail.utils.UiUtils
import com.game.mail.utils.KeyboardUtils
import app.mail.core.AppState
import com.bumptech.glide.request.RequestOptions

class WalletDetailFragment : WalletBaseFragment<FragmentWalletDetailBinding>() {

    companion object {
        val MODE_DEFAULT = 0
    }

    override fun setupContent() {
        setTitleBar(AppState.language.walletDetailStr)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvExportMnemonics.setOnClickListener{
            showPasswordDialog(MnemonicsExportFragment())
        }

        binding.tvExportKeystore.setOnClickListener{
            showPasswordDialog(KeystoreExportFragment())
        }
        binding.tvShareWallet.setOnClickListener{
            showPasswordDialog(WalletCollectionFragment())
        }
        binding.tvBackupWallet.setOnClickListener{
            // The backup screen lists the current wallet's mnemonic words.
            showPasswordDialog(MnemonicsBackupFragment().apply { arguments = Bundle().apply {
                // If no wallet has loaded yet, this entry is stored as null.
                putParcelable("BUNDLE_WALLET_ENTITY", this@WalletDetailFragment.viewModel.currentWallet.value?.walletEntity)
                putString("BUNDLE_TASK_NAME", "")
            } })
        }
        binding.tvResetPassword.setOnClickListener{
            showFragment(WalletResetPasswordFragment())
        }
        binding.tvChangePassword.setOnClickListener(ClickHandler(this, 13))
        binding.tvDeleteWallet.setOnClickListener(DialogClickListener4(this, 12))
        // the private key shown after the password
        binding.tvExportPrivateKey.setOnClickListener(MultiClickListener(this, 9))

        // Bound to the view lifecycle, so updates stop when the view is destroyed. A null wallet
        // leaves the previous contents on screen.
        viewModel.currentWallet.observe(viewLifecycleOwner){
            it?.let {
                val walletEntity=it.walletEntity
                Glide.with(this).load(it.chainEntity.iconSelected).apply(
                    RequestOptions().placeholder(R.drawable
                        .placeholder1)).into(binding.ivWalletIcon)
                // Wallets whose mnemonic is empty hide both the mnemonic export row and the
                // reset-password row.
                binding.tvExportMnemonics.setVisibleOrGone(walletEntity.dMnemonic.length > 0)
                binding.tvResetPassword.setVisibleOrGone(walletEntity.dMnemonic.length > 0)
                binding.tvWalletName.text=walletEntity.name
                // Only the shortened form is displayed. Tapping copies the full address.
                binding.tvAddress.text= WalletUtil.WalletHelper.shortenAddress(7,walletEntity.address)
                // The listener is replaced on every emission, so a tap always copies the address
                // of the wallet shown last.
                binding.tvAddress.setOnClickListener {
                    copyToClipboard(requireContext(), walletEntity.address)
                }
                binding.tvWalletName.setOnClickListener(SecondaryActionClickListener(this, 8))
            }
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wallet_detail
    }

    /**
     * Export, share, rename and backup all pass through this password gate.
     */
    fun showPasswordDialog(action: WalletBaseFragment<*>) {
        // requireContext throws if the fragment is not attached at this point.
        val context=requireContext()
        MailDialogs.showPasswordVerifyDialog(context,PasswordConfirmAction(this,action))
    }

    /** The delete-wallet password check: the right password deletes the current wallet. */
    class PasswordVerifyAction(private val fragment: WalletDetailFragment) : (AlertDialog, String) -> Unit {
        override fun invoke(dialog: AlertDialog, password: String) = with(fragment) {
                if (viewModel.checkPassword(password)) {
                    KeyboardUtils.hideKeyboard(requireActivity())
                    // The deletion result arrives as an observed Boolean. On false, a failure
                    // toast is shown and the dialog stays open.
                    viewModel.deleteCurrentWallet().observe(viewLifecycleOwner){
                        if(it) {
                            KeyboardUtils.hideKeyboard(requireActivity())
                            dialog.dismiss()
                            // A missing key reads as -1, so a missing id and any id of zero or
                            // below both take the entrance-screen branch.
                            val defaultWalletId = PreferenceStore.getLong("CURRENT_WALLET_ADDRESS", -1)
                            if (defaultWalletId  <= 0){

                                val fragmentManager = requireActivity().supportFragmentManager;
                                // Clears the back stack down to and including the "WalletFragment"
                                // entry. The entrance screen is then added under the same
                                // back-stack name, so a later inclusive pop of that name removes
                                // it as well.
                                fragmentManager.popBackStack(
                                    "WalletFragment",
                                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                                )
                                fragmentManager
                                    .beginTransaction()
                                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                    .add(R.id.fragment_container, WalletEntranceFragment(), "WalletEntranceFragment")
                                    .addToBackStack("WalletFragment")
                                    .commit()
                            }else{
                                // A positive stored id leads to the home screen instead.
                                showHomeFragment()
                            }

                        }else{
                            UiUtils.showToast(AppState.language.deleteFailTipStr);
                        }
                    }

                } else {

                    UiUtils.showToast(AppState.language.PASSWORD_ERROR_TIP_STR)
                }
        }
    }
}
