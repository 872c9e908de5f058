/*
 * Screen for sending a token from the current wallet to a typed address. The current-wallet
 * observer picks the contract once and calls refreshContract, which resets the amount, shows the
 * token and starts gas calculation. addressPair fills the gas labels, and the address field is
 * revalidated on each edit. showConfirmDialog builds a bottom summary dialog from these values.
 * Its confirm button passes address and amount on to InputConfirmClickListener.
 */
package com.game.mail.models.wallet.transfer

import com.bumptech.glide.request.RequestOptions
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.mail.core.AppState
import com.bumptech.glide.Glide
import com.game.mail.R
import com.game.mail.databinding.FragmentWalletTransferBinding
import com.game.mail.dialog.InputConfirmClickListener
import com.game.mail.dialogfragment.SwitchClickListener
import com.game.mail.dialogfragment.SwitchClickListener2
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.models.wallet.WalletBaseFragment
import com.game.mail.models.wallet.db.entity.WalletContractView
import java.math.BigDecimal
import androidx.lifecycle.viewModelScope
import app.adapter.DialogActionClickListener
import com.game.mail.models.wallet.calculateGas
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TransferFragment : WalletBaseFragment<FragmentWalletTransferBinding>() {
    /**
     * Set by the wallet observer or by ContractSelectCallback; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var walletContractView: WalletContractView

    override fun getLayoutId(): Int = R.layout.fragment_wallet_transfer

    override fun setupContent() {
        setTitleBar(AppState.language.walletOutputStr)
    }

    /**
     * amountText is only displayed, while the BigDecimal amount is what the confirm button passes
     * on.
     */
    fun showConfirmDialog(address: String, amountText: String, amount: BigDecimal) {
        val dialog = AlertDialog.Builder(requireContext()).setView(R.layout.dialog_transaction_details)
            .create()

        // Window attributes are set before show() so the dialog spans the full width and sits at
        // the bottom; zero decor padding removes the default inset.
        val window = dialog.window
        val layoutParams = window?.attributes
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams?.gravity = Gravity.BOTTOM
        window?.setWindowAnimations(R.style.slide_popup)
        window?.setBackgroundDrawableResource(R.drawable.bg_mime_popup_window)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.attributes = layoutParams

        // Views are looked up only after show(), once the layout is in place; each lookup is
        // null-safe, so a missing id is skipped.
        dialog.show()
        dialog.findViewById<TextView>(R.id.show_details_title_tv_0)?.apply {
            text = AppState.language.transactionDetailsStr
        }
        dialog.findViewById<TextView>(R.id.show_details_title_tv_1)?.apply {
            text = "$amountText ${walletContractView.contractEntity.symbol}"
        }
        // Null when the wallet has no value yet, leaving the from-address and name empty.
        val walletEntity = viewModel.currentWallet.value?.walletEntity
        dialog.findViewById<TextView>(R.id.show_details_from_label_tv)?.apply {
            text = AppState.language.paymentWalletStr
        }
        dialog.findViewById<TextView>(R.id.show_details_from_address_tv)?.apply {
            text = walletEntity?.address
        }
        dialog.findViewById<TextView>(R.id.show_details_from_name_tv)?.apply {
            text = walletEntity?.name
        }
        dialog.findViewById<TextView>(R.id.show_details_to_label_tv)?.apply {
            text = AppState.language.toAddressStr
        }
        dialog.findViewById<TextView>(R.id.show_details_to_address_tv)?.apply {
            text = address
        }
        dialog.findViewById<TextView>(R.id.show_details_gas_label_tv)?.apply {
            text = AppState.language.walletGasPriceStr
        }
        // Copies the gas labels as currently shown, so the dialog reflects the latest addressPair
        // value.
        dialog.findViewById<TextView>(R.id.show_details_gas_tv)?.apply {
            text = binding.tvGas.text.toString()
        }
        dialog.findViewById<TextView>(R.id.show_details_usd_tv)?.apply {
            text = binding.tvGasUsd.text.toString()
        }
        dialog.findViewById<TextView>(R.id.show_details_confirm_pay)?.apply {
            this.text = AppState.language.confirmPaymentStr
            setOnClickListener(InputConfirmClickListener(this@TransferFragment, dialog, address, amount))
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.currentWallet.observe(viewLifecycleOwner) { walletView ->
            if (walletView == null) return@observe
            // Only the first non-null emission picks a contract, so later emissions keep the
            // user's choice.
            if (!this::walletContractView.isInitialized) {
                // A missing argument gives 0, meaning no preference. For example, id 7 not found
                // in the wallet falls back to the first contract. first() throws on an empty
                // contract list.
                val contractId = arguments?.getLong("BUNDLE_CONTRACT_ID") ?: 0L
                // Falls back to the first contract when the requested one is not in the wallet
                walletContractView = if (contractId > 0) {
                    walletView.contractView.find { contract ->
                        contract.contractBalanceEntity.contractBalanceId == contractId
                    } ?: walletView.contractView.first()
                } else walletView.contractView.first()
                refreshContract()
            }
            // Rebound on every emission so the selector lists the latest wallet's contracts.
            // The contract sheet is DialogActionClickListener's TransferFragment branch.
            binding.tvSymbol.setOnClickListener(DialogActionClickListener(4, this, walletView))
        }


        viewModel.addressPair.observe(viewLifecycleOwner) {
            binding.tvGas.text = it.first
            // The second value is shown with a prefix, e.g. 1.23 becomes "≈ $1.23".
            binding.tvGasUsd.text = "\u2248 \$${it.second}"
        }
        binding.etAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Each edit observes a fresh LiveData from validateAddress; the error label is visible
            // only when it reports false.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val address = binding.etAddress.text.toString()
                viewModel.validateAddress(address).observe(viewLifecycleOwner) {
                    binding.tvToAddressError.setVisibleOrGone(!it)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        val address = arguments?.getString("BUNDLE_ADDRESS")
        // setText fires onTextChanged, so a prefilled address is validated at once.
        binding.etAddress.setText(if (address.isNullOrEmpty()) "" else address)
        binding.btnConfirm.setOnClickListener(SwitchClickListener(this, 15))

    }


    companion object {
        const val DEFAULT_ID = 0
    }


    fun refreshContract() {
        // Clears the amount so a value typed for the previous token is not kept.
        binding.etAmount.setText("")
        binding.tvSymbol.text = walletContractView.contractEntity.symbol
        // Shows the balance with its symbol, e.g. "12.5 USDT".
        binding.tvBalance.text = "${walletContractView.contractBalanceEntity.tokenBalance} ${walletContractView.contractEntity.symbol}"
        Glide.with(this@TransferFragment)
            .load(walletContractView.contractEntity.coinImage)
            .apply(RequestOptions.circleCropTransform().error(R.drawable.icon_usdt_coin))
            .into(binding.ivCoin)
        binding.tvAll.setOnClickListener(SwitchClickListener2(this, 12))

        // Runs on the IO dispatcher in the view model's scope, so it is tied to the view model's
        // lifetime, not the fragment view's.
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.calculateGas(walletContractView) }
    }

}
