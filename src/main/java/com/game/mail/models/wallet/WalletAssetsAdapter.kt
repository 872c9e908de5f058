/*
 * Shows each token row of a wallet as a list item: the coin icon loaded with Glide, the balance
 * cut to five decimals with its symbol, and a dollar value from the coin rate. The owner fills
 * items and notifies the adapter, and a tap hands the row back through onItemClick.
 */
package com.game.mail.models.wallet

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.game.mail.models.wallet.db.entity.WalletContractView
import databinding.WalletAssetItemBinding
import viewholder.BindingViewHolder
import com.bumptech.glide.request.RequestOptions
import java.math.BigDecimal
import viewholder.createViewHolderFactory

/**
 * 钱包资产
 */
class WalletAssetsAdapter(
    val onItemClick: (WalletContractView) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The owner clears and refills this list and must then call a notify method, because the
     * adapter never changes it itself.
     */
    val items = mutableListOf<WalletContractView>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder built on WalletAssetItemBinding, so this cast
        // and the binding casts below hold.
        val holder_: BindingViewHolder<*> = (holder as BindingViewHolder<*>)
        val item: WalletContractView = items[position]
        val contractEntity = item.contractEntity
        Glide.with(holder_.itemView)
            .load(contractEntity.coinImage)
            .apply(RequestOptions())
            .into((holder_.dataBinding as WalletAssetItemBinding).icon)

        // tokenBalance is parsed as a BigDecimal and shown in plain notation, never in exponent
        // form, so 1.2345678 shows as 1.23456 and 3.10000 shows as 3.1.
        val tokenBalance = item.contractBalanceEntity.tokenBalance
        // 校正实际金额
        val numberOfNumbers = BigDecimal(tokenBalance)
            .setScale(5, BigDecimal.ROUND_DOWN)
            .stripTrailingZeros().toPlainString()
        (holder_.dataBinding as WalletAssetItemBinding).balance.text =
            "$numberOfNumbers ${contractEntity.symbol}"
        // The value uses the full balance, not the truncated one, rounded half up to cents: a rate
        // of 2.5 and a balance of 0.123 give 0.3075, which shows as $0.31.
        val value = "$" + (BigDecimal(contractEntity.coinRate) * BigDecimal(tokenBalance))
            .setScale(2, BigDecimal.ROUND_HALF_UP)
            .toPlainString()
        (holder_.dataBinding as WalletAssetItemBinding).value.text = value
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val holder: BindingViewHolder<*> =
            parent.createViewHolderFactory(WalletAssetItemBinding::inflate
            )
        holder.itemView.setOnClickListener {
            // The position is read at click time, so the row under the finger after any moves is
            // the one passed, and taps during removal are ignored.
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) onItemClick(items[pos])
        }
        return holder
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
