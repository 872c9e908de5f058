/*
 * Lists wallets as selectable rows, and shows a single add-wallet placeholder row when the list is
 * empty. Rows are built by AddressItemBindingInflater, and click listeners are attached once per
 * holder. Each bind resets every child's visibility and background, because a recycled holder can
 * switch between the placeholder and wallet rows. The selected wallet is marked by comparing each
 * row's walletId with the stored current-wallet value.
 */
package com.game.mail.models.wallet.home

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.game.mail.R
import com.game.mail.databinding.ItemWalletHomeDialogAddressBinding
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.extension.setVisibleOrInvisible
import com.game.mail.models.notification.voice.VoiceItemClickListener
import com.game.mail.models.user.AccountClickListener
import com.game.mail.models.wallet.WalletActivity
import com.game.mail.models.wallet.db.entity.WalletView
import com.game.mail.models.wallet.util.WalletUtil
import com.game.mail.utils.UiUtils
import app.mail.core.AppState
import viewholder.createViewHolderFactory
import viewholder.BindingViewHolder

class WalletListAdapter(
    val onWalletSelected: (WalletView) -> Unit,
    val onAddWallet: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val wallets = ArrayList<WalletView>()

    /**
     * Read once, on the first bind; later changes to the stored value are not seen by this adapter
     * instance.
     */
    private val selectedWalletId by lazy {
        CurrentWalletAddressProvider.invoke()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = parent.createViewHolderFactory(AddressItemBindingInflater)
        // Listeners receive this adapter and the holder rather than a position, and are attached
        // once here instead of on each bind.
        viewHolder.itemView.setOnClickListener(
            AccountClickListener(1, this, viewHolder)
        )
        val itemBinding = viewHolder.dataBinding as ItemWalletHomeDialogAddressBinding
        itemBinding.tvAddress.setOnClickListener(
            VoiceItemClickListener(4, this, viewHolder)
        )
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BindingViewHolder<*>
        val isEmpty = wallets.isEmpty()
        val itemBinding = viewHolder.dataBinding
        // This branch runs only when the list is empty, where getItemCount reports a single row at
        // position 0.
        if (isEmpty && position == 0) {
            itemBinding as ItemWalletHomeDialogAddressBinding
            itemBinding.tvAddWallet.setVisibleOrGone(true)
            itemBinding.tvAddWallet.text = AppState.language.addWalletStr
            itemBinding.tvName.setVisibleOrInvisible(false)
            itemBinding.tvAddress.setVisibleOrInvisible(false)
            itemBinding.ivSelect.setVisibleOrInvisible(false)
            viewHolder.itemView.setBackgroundResource(R.drawable.shape_item_wallet_add_background)
        } else {
            itemBinding as ItemWalletHomeDialogAddressBinding
            // Every view is set again here because the holder may last have shown the placeholder;
            // the gradient below also replaces that placeholder's background drawable.
            itemBinding.tvName.setVisibleOrInvisible(true)
            itemBinding.tvAddress.setVisibleOrInvisible(true)
            itemBinding.ivSelect.setVisibleOrInvisible(true)
            itemBinding.tvAddWallet.setVisibleOrGone(false)
            val wallet = wallets[position]
            val walletEntity = wallet.walletEntity
            val chainEntity = wallet.chainEntity
            viewHolder.itemView.background = WalletActivity.GradientBuilder.createGradientBackground(chainEntity.bgColors, 8.0F)
            val tintColor = UiUtils.parseColor(chainEntity.nameColor)
            itemBinding.tvName.setTextColor(tintColor)
            itemBinding.tvAddress.text = WalletUtil.WalletHelper.shortenAddress(7, walletEntity.address)
            itemBinding.tvName.text = walletEntity.name
            // Overrides the visible state set above: the check mark shows only on the row whose
            // walletId equals the stored value, and when nothing is stored the default 0 is
            // compared.
            itemBinding.ivSelect.setVisibleOrGone((selectedWalletId as Number).toLong() == walletEntity.walletId)
        }
    }

    override fun getItemCount(): Int {
        // For example, 0 wallets give 1 placeholder row, and 3 wallets give 3 rows with no add
        // row.
        return if (wallets.isEmpty()) 1 else wallets.size
    }

    fun setWallets(wallets: List<WalletView>) {
        // Items are copied into this adapter's own list, so later changes to the caller's list are
        // not seen until the next call.
        this.wallets.clear()
        this.wallets.addAll(wallets)
        notifyDataSetChanged()
    }
}
