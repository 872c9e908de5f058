/*
 * Binds a fixed list of wallet token balances as selectable rows. Each row shows the coin image,
 * the balance with its symbol, a shortened address when one exists, and a check mark on the row
 * whose contractBalanceId matches currentId.
 */
package com.game.mail.models.wallet.transfer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.databinding.ItemWalletSelectCoinBinding
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.models.mail.detail.ContractItemClickListener
import com.game.mail.models.wallet.db.entity.WalletContractView
import com.game.mail.models.wallet.util.WalletUtil
import com.bumptech.glide.request.RequestOptions
import viewholder.BindingViewHolder
import viewholder.createViewHolderFactory

internal class CoinSelectAdapter(
    val data: List<WalletContractView>,
    val currentId: Long,
    val clickListener: ((WalletContractView) -> Unit)
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = parent.createViewHolderFactory(WalletSelectCoinInflater)

        // Attached once per created holder, not on each bind; the listener gets the holder and
        // this adapter instead of a fixed item.
        viewHolder.itemView.setOnClickListener(ContractItemClickListener(1, viewHolder, this))

        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from WalletSelectCoinInflater in onCreateViewHolder, which is what
        // this cast relies on.
        val viewHolder = holder as BindingViewHolder<ItemWalletSelectCoinBinding>
        val item = data[position]
        val binding = viewHolder.dataBinding

        Glide.with(viewHolder.itemView)
            .load(item.contractEntity.coinImage)
            .apply(RequestOptions())
            .into(binding.coinImage)
        // For example, tokenBalance "12.5" and symbol "ABC" show as "12.5 ABC".
        binding.balance.text = "${item.contractBalanceEntity.tokenBalance} ${item.contractEntity.symbol}"

        val address = item.contractEntity.address
        // Both branches set visibility because a recycled row would otherwise keep the previous
        // item's state.
        if (address.isNotEmpty()) {
            binding.tvAddress.setVisibleOrGone(true)
            binding.tvAddress.text = WalletUtil.WalletHelper.shortenAddress(7, address)
        } else {
            binding.tvAddress.setVisibleOrGone(false)
        }

        binding.ivCheck.setVisibleOrGone(currentId == item.contractBalanceEntity.contractBalanceId)
    }

    override fun getItemCount(): Int = data.size
}
