/*
 * Shows one token balance. It loads a pair for balanceId from the view model and, on each
 * emission, fills in the symbol, a shortened address, the coin image, the raw balance and a
 * US-dollar value computed as rate times balance. The pair's second part carries the contract and
 * balance data. The first part, when present, lets the transfer-history row open the contract's
 * history URL. Click handlers for the bottom action area and the transactions view are set once,
 * before observing starts.
 */
package com.game.mail.models.wallet.token

import android.os.Bundle
import android.view.View
import app.ui.click.ViewClickHandler
import com.bumptech.glide.Glide
import com.game.mail.R
import com.game.mail.databinding.FragmentWalletTokenDetailBinding
import com.game.mail.dialog.DialogActionClickListener
import com.game.mail.dialogfragment.DialogClickListener
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.models.wallet.WalletBaseFragment
import com.game.mail.models.wallet.util.WalletUtil
import app.mail.core.AppState
import com.bumptech.glide.request.RequestOptions
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

class WalletTokenDetailFragment : WalletBaseFragment<FragmentWalletTokenDetailBinding>() {

    /**
     * Read once on first access; without arguments it is 0.
     */
    val balanceId: Long by lazy { arguments?.getLong("BUNDLE_CONTRACT_BALANCE_ID") ?: 0L }

    override fun getLayoutId(): Int = R.layout.fragment_wallet_token_detail

    override fun setupContent() {
        setTitleBar(AppState.language.getWalletTokenDetailStr())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.bottomActionContainer.setOnClickListener(ViewClickHandler(this, 12))
        binding.transactions.setOnClickListener(DialogClickListener(this, 11))

        // Observed with viewLifecycleOwner, so updates stop once the view is destroyed and start
        // again for a recreated view.
        val contractLiveData = viewModel.getTokenDetail(balanceId)
        contractLiveData.observe(viewLifecycleOwner) { pair ->
            val contractEntity = pair.second
            if (contractEntity != null) {
                val balanceEntity = contractEntity.contractBalanceEntity
                val coinEntity = contractEntity.contractEntity

                val address = coinEntity.address
                binding.name.text = coinEntity.symbol
                // An empty address hides the row, but its text is still set.
                binding.tvAddress.setVisibleOrGone(address.isNotEmpty())
                binding.tvAddress.text = WalletUtil.WalletHelper.shortenAddress(11, address)
                Glide.with(this)
                    .load(coinEntity.coinImage)
                    .apply(RequestOptions().placeholder(R.drawable.coin_img))
                    .into(binding.coinImage)

                val amount = balanceEntity.tokenBalance
                binding.balance.text = amount
                // Example: coinRate "2.5" and tokenBalance "4" give 10.0, which the US currency
                // instance formats as "$10.00".
                val rate = BigDecimal(coinEntity.coinRate)
                val price = rate.multiply(BigDecimal(amount))
                val priceStr = NumberFormat.getCurrencyInstance(Locale.US).format(price)
                binding.price.text = priceStr
            }

            val wallEntity = pair.first
            if (wallEntity != null) {
                // A listener is set only when both the wallet and a non-empty history URL exist;
                // otherwise the row is left as it was.
                val historyUrl = contractEntity?.contractEntity?.transferContractHistoryUrl ?: ""
                if (historyUrl.isNotEmpty()) {
                    binding.transferHistory.setOnClickListener(
                        DialogActionClickListener(this, historyUrl, 1, wallEntity)
                    )
                }
            }
        }
    }
}
