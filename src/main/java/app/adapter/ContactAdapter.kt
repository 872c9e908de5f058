/*
 * Renders contacts in a RecyclerView and reports taps on them. Each view holder gets one click
 * listener when it is created. That listener reads contracts at the holder's position and passes
 * the contact with allSelected to onContractClick. Rows whose address appears in hideAddresses
 * stay in the list, but their avatar view is hidden.
 */
package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import viewholder.BindingViewHolder
import com.game.mail.databinding.ItemContractHorizontalBinding
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.room.entity.ContractEntity
import viewholder.createViewHolderFactory

/**
 * hideAddresses is matched against lowercased addresses, so its entries must already be lowercase.
 */
internal class ContactAdapter(
    val hideAddresses: MutableSet<String>,
    val onContractClick: (contract: ContractEntity, isSelectAll: Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Callers fill this list directly, and both getItemCount and the click listener index into it,
     * so adapter positions line up with it.
     */
    val contracts = arrayListOf<ContractEntity>()
    /** 是否默认全选 */
    var allSelected = true

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = parent.createViewHolderFactory(ItemContractHorizontalBinding::inflate).apply {
        itemView.setOnClickListener(MultiActionClickListener(0,this@ContactAdapter,this))
    }

    override fun getItemCount() = contracts.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BindingViewHolder<*>
        val contract = contracts[position]
        val isHidden = hideAddresses.contains(contract.mailAddress.lowercase())
        val binding = viewHolder.dataBinding as ItemContractHorizontalBinding
        // Hidden rows are skipped rather than removed, so row indexes still match contracts. The
        // early return leaves the previous avatar data in place, out of sight.
        if (isHidden) {
            binding.civ.setVisibleOrGone(false)
            return
        }
        binding.civ.setVisibleOrGone(true)
        binding.civ.setData(
            contract.nickName,
            contract.mailAddress,
            contract.avatarColor,
            contract.avatarImage
        )
    }
}
