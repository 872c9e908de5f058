/*
 * Shows a list of chains as icon rows and highlights one selected row. updateChains replaces the
 * rows and the wallet map and finds the selected row by chain id. onBindViewHolder then reads
 * selectedPosition to pick each row's background, icon and error image. Row views come from
 * ChainItemInflater, and each holder gets its click listener once, when it is created.
 */
package com.game.mail.models.wallet.home

import com.bumptech.glide.request.RequestOptions
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.databinding.ItemWalletHomeDialogChainBinding
import com.game.mail.models.mail.detail.DetailItemClickListener
import com.game.mail.models.wallet.db.entity.ChainEntity
import com.game.mail.models.wallet.db.entity.WalletView
import viewholder.BindingViewHolder
import java.util.ArrayList
import java.util.LinkedHashMap
import viewholder.createViewHolderFactory

class ChainAdapter(
    val onChainSelected: (ChainEntity, List<WalletView>) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    var chains: ArrayList<ChainEntity>
    var walletsByChain: LinkedHashMap<Long, List<WalletView>>
    /**
     * Index into chains of the highlighted row; it starts at 0, so the first row is highlighted
     * until updateChains runs.
     */
    var selectedPosition: Int

    init {
        this.walletsByChain = linkedMapOf()
        this.chains = arrayListOf()
        this.selectedPosition = 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = parent.createViewHolderFactory(ChainItemInflater)

        // Set once per holder here rather than in onBindViewHolder, so rebinding a recycled row
        // never adds a second listener.
        holder.itemView.setOnClickListener(
            DetailItemClickListener(
                3,
                holder,
                this
            )
        )

        return holder
    }

    override fun getItemCount(): Int {
        return chains.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Unchecked cast that relies on holders being built from ChainItemInflater in
        // onCreateViewHolder.
        val holder = viewHolder as BindingViewHolder<ItemWalletHomeDialogChainBinding>
        val flag = selectedPosition == position
        val chainEntity = chains[position]
        val binding = holder.dataBinding
        val view = binding.dividerView
        // The selected chain gets a white background
        val color = if (flag) -1 else 0

        view.setBackgroundColor(color)

        val requestBuilder = Glide
            .with(holder.itemView)
            .load(if (flag) chainEntity.iconSelected else chainEntity.iconNormal)

        // The error image also follows the selection state, so a failed load still looks selected
        // or normal.
        val requestOptions = RequestOptions()
            .error(if (flag) 2131165697 else 2131165696)

        requestBuilder
            .apply(requestOptions)
            .into(binding.imageView)
    }

    fun updateChains(
        chainMap: Map<Long, ChainEntity>,
        walletMap: Map<Long, List<WalletView>>,
        selectedChainId: Long
    ) {
        walletsByChain.clear()
        walletsByChain.putAll(walletMap)
        chains.clear()
        // Row order is the iteration order of chainMap.values.
        chains.addAll(chainMap.values)
        var i = 0

        // -1 when no chain matches the given id
        selectedPosition = -1

        // Finds the first chain whose id matches; for example, ids [1, 56, 137] with
        // selectedChainId 56 give selectedPosition 1, and no match leaves -1 so no row is
        // highlighted.
        for (obj in chains) {
            if (obj.chainId == selectedChainId) {
                selectedPosition = i
                break
            }

            i = i + 1
        }

        // Full refresh, since both the rows and the highlighted index may have changed.
        notifyDataSetChanged()
    }

}
