/*
 * Binds one row per WalletContractView, showing the symbol, the shortened contract address, the
 * coin image and a formatted token balance. Rows whose address is empty hide both address views. A
 * click listener is set once per holder at creation, given the holder and this adapter. Each bind
 * only refreshes content, so recycled holders keep their listener.
 */
package com.game.mail.models.wallet.ass

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import viewholder.BindingViewHolder
import viewholder.createViewHolderFactory
import databinding.ItemWalletAssetsManagerBinding
import com.bumptech.glide.request.RequestOptions
import listener.ConfirmClickListener2
import app.mail.core.AppState
import com.bumptech.glide.Glide
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.models.wallet.db.entity.WalletContractView
import com.game.mail.models.wallet.util.WalletUtil
import java.math.BigDecimal

class WalletContractAdapter(
    val contractViews: List<WalletContractView>,
    val onItemClick: (WalletContractView) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    object ContractAdapterConstants {
        const val HIDE_ICON_VISIBILITY = false
        const val SHOW_ICON_VISIBILITY = true
        const val EMPTY_ADDRESS_LENGTH = 0
        const val COIN_BALANCE_PREFIX_SPACE = ":"
        const val BALANCE_DECIMAL_SCALE = 5
        /**
         * Passed to BigDecimal.setScale as the int rounding mode, where 1 is ROUND_DOWN, so extra
         * digits are cut toward zero rather than rounded.
         */
        const val BALANCE_ROUNDING_MODE = 1
    }

    override fun getItemCount(): Int = contractViews.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = parent.createViewHolderFactory(ItemWalletAssetsManagerBinding::inflate)
        val binding = viewHolder.dataBinding as ItemWalletAssetsManagerBinding
        binding.c.setOnClickListener(ConfirmClickListener2(3, viewHolder, this))
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BindingViewHolder<*>
        val contractView = contractViews[position]
        val contractEntity = contractView.contractEntity
        val binding = (viewHolder.dataBinding as ItemWalletAssetsManagerBinding).apply {
            f.text = contractEntity.symbol
            val address = contractEntity.address
            // An empty address hides both views and skips shortening.
            val isEmptyAddress = (address.length == ContractAdapterConstants.EMPTY_ADDRESS_LENGTH)
            if (isEmptyAddress) {
                c.setVisibleOrGone(ContractAdapterConstants.HIDE_ICON_VISIBILITY)
                d.setVisibleOrGone(ContractAdapterConstants.HIDE_ICON_VISIBILITY)
            } else {
                c.setVisibleOrGone(ContractAdapterConstants.SHOW_ICON_VISIBILITY)
                d.setVisibleOrGone(ContractAdapterConstants.SHOW_ICON_VISIBILITY)
                d.text = WalletUtil.WalletHelper.shortenAddress(11, address)
            }
            // Glide loads the coin image on every bind, tied to the row's item view.
            Glide.with(viewHolder.itemView)
                .load(contractEntity.coinImage)
                .apply(RequestOptions())
                .into(b)
            val balance = contractView.contractBalanceEntity.tokenBalance
            // For example, 1.234567890 is cut to 1.23456, and 2.50000000 becomes 2.5 once trailing
            // zeros are stripped. 100 strips to 1E+2, which toPlainString turns back into "100"
            // instead of scientific notation.
            val decimalBalance = BigDecimal(balance).setScale(
                ContractAdapterConstants.BALANCE_DECIMAL_SCALE,
                ContractAdapterConstants.BALANCE_ROUNDING_MODE
            ).stripTrailingZeros().toPlainString()
            // The label and number are joined by a bare colon, as in label + ":1.23456 ABC", with
            // a space only before the symbol.
            val formattedText = "${AppState.language.walletCoinBalanceStr}${ContractAdapterConstants.COIN_BALANCE_PREFIX_SPACE}" +
                    "$decimalBalance ${contractEntity.symbol}"
            e.text = formattedText
        }
    }
}
