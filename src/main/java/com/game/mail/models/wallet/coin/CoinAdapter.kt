/*
 * Binds each CheckData-wrapped contract to a row showing its symbol and icon. Rows with a
 * non-empty address also show a shortened address and a checkbox. The list is kept by reference. A
 * checkbox change sets that item's check flag in place and then passes the entity and its new
 * state to onToggle.
 */
package com.game.mail.models.wallet.coin

import viewholder.BindingViewHolder
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.game.mail.databinding.ItemWalletAddCoinBinding
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.models.wallet.db.entity.WalletContractEntity
import com.game.mail.models.wallet.util.WalletUtil
import com.bumptech.glide.request.RequestOptions
import app.ui.model.CheckData
import viewholder.createViewHolderFactory

class CoinAdapter(private val items: List<CheckData<WalletContractEntity>>,
                  private val onToggle: (WalletContractEntity, Boolean) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder as a BindingViewHolder of this binding, so
        // the cast holds.
        holder as BindingViewHolder<ItemWalletAddCoinBinding>
        val item = items[position]
        val coin = item.data
        val b = holder.dataBinding

        b.subtitleText.text = coin.symbol
        val address = coin.address
        // Entries without a contract address show neither checkbox nor address
        if (address.isEmpty()) {
            b.cbAdd.setVisibleOrGone(false)
            b.tvAddress.setVisibleOrGone(false)
        } else {
            b.cbAdd.setVisibleOrGone(true)
            b.tvAddress.setVisibleOrGone(true)
            b.tvAddress.text = WalletUtil.WalletHelper.shortenAddress(11, address)
            // Setting isChecked fires the listener, but the value equals item.check, so the
            // listener's comparison sends no onToggle on rebind.
            b.cbAdd.isChecked = item.check
        }

        Glide.with(holder.itemView)
            .load(coin.coinImage)
            .apply(RequestOptions())
            .into(b.iconView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = parent.createViewHolderFactory(ItemWalletAddCoinInflater)
        // Set once per holder. The position is read when the event fires, so a recycled holder
        // acts on the item it currently shows.
        holder.dataBinding.cbAdd.setOnCheckedChangeListener { _, isChecked ->
            val data: CheckData<WalletContractEntity> = items[holder.absoluteAdapterPosition]
            // If the state is unchanged, as with the programmatic set during binding, nothing
            // happens. Otherwise the flag is stored first, so a later rebind shows the new state.
            if (data.check != isChecked) {
                data.check = isChecked
                onToggle(data.data, isChecked)
            }
        }
        return holder
    }

}
