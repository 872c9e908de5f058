/*
 * Lists contacts from toAddress, showing each mail address as the title and the nickname as the
 * subtitle. A tap goes through OnHolderClickListener kind 1 with the holder and this adapter. Both
 * toAddress and onItemClick are public, so a listener given this adapter can read them.
 */
package app.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LinearTextPairBinding
import app.listener.OnHolderClickListener
import viewholder.BindingViewHolder
import com.game.mail.room.entity.ContractView
import viewholder.createViewHolderFactory

class ContractAdapter(val toAddress: List<ContractView>,
                      val onItemClick: (ContractView?, View, Int) -> Unit
                            ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        @Suppress("UNCHECKED_CAST") val vh = holder as BindingViewHolder<*>
        val contracts = toAddress
        val contractView = contracts[position]
        // contractEntity may be null, and both texts are then set to null, which leaves them
        // empty.
        val contractEntity = contractView.contractEntity
        val vb = vh.dataBinding as LinearTextPairBinding
        val textView1 = vb.subtitleText
        textView1.setText(contractEntity?.nickName)
        val textView2 = vb.titleText
        textView2.setText(contractEntity?.mailAddress)
        val view = vh.itemView
        view.setOnClickListener(OnHolderClickListener(kind = 1, target = vh, extra = this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return parent.createViewHolderFactory(ToAddressInflater)
    }

    /**
     * The count follows the caller's list directly, so changes to that list need a notify call
     * before they show.
     */
    override fun getItemCount(): Int = toAddress.size
}
