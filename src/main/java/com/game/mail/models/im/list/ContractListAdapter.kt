/*
 * Fills a contact list whose first row is a fixed entry and whose remaining rows each show one
 * contract with its avatar and name. The row count and the view type both treat an empty contract
 * list as a special case, so an empty list still shows two fixed rows. Row clicks go to listeners
 * built with this adapter, and the contract rows also pass their holder.
 */
package com.game.mail.models.im.list

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.game.mail.R
import com.game.mail.dialogfragment.ClickDispatcher2
import com.game.mail.room.entity.ContractEntity
import com.game.mail.widget.ColorHeaderView
import app.mail.core.AppState
import app.adapter.MultiActionClickListener
import viewholder.AccountViewHolder

class ContractListAdapter constructor(val contracts: List<ContractEntity>, val onItemClick: (View) -> Unit, val onItemLongClick: (View, Int, ContractEntity) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(viewHolder0: RecyclerView.ViewHolder, i0: Int) {
        val itemView = (viewHolder0 as AccountViewHolder).itemView

        // Type 0 covers position 0 and, when there are no contracts, position 1; position 0 gets
        // the pencil entry and the other position gets the star tip.
        if (getItemViewType(i0) == 0) {

            val iv = itemView.findViewById<ImageView>(R.id.iv_icon)!!
            val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)!!
            itemView.setOnClickListener(
                if (i0 == 0) {
                    iv.setImageResource(R.drawable.ic_pencil)
                    iv.setBackgroundResource(R.drawable.shape_ring_primary)
                    tvTitle.setText(AppState.language.writeMailStr)
                    tvTitle.setTextColor(Color.parseColor("#a6000000"))
                    ClickDispatcher2(this, 4)
                } else {
                    iv.setImageResource(R.drawable.ic_star_on)
                    iv.setBackgroundResource(R.drawable.shape_ring_orange)

                    tvTitle.text = AppState.language.starTipStr
                    tvTitle.setTextColor(Color.parseColor("#FE9903"))
                    NoOpClickListener()
                }
            )

            // Fixed rows carry no contract, so binding stops before the contract lookup.
            return
        }
        // Position 0 is the header entry, so contracts start at index 1
        val entity0 = contracts[i0 - 1]
        val userName0 = entity0.nickName

        val chv = itemView.findViewById<ColorHeaderView>(R.id.ivHead)!!
        chv.setData(userName0, entity0.mailAddress, entity0.avatarColor, entity0.avatarImage)
        chv.setTextSize(26.0f)

        itemView.findViewById<TextView>(R.id.tv_name)!!.text = userName0


        itemView.setOnClickListener(
            MultiActionClickListener(
                3,
                this,
                viewHolder0
            )
        )

    }

    override fun onCreateViewHolder(viewGroup0: ViewGroup, i0: Int): RecyclerView.ViewHolder {
        // Type 0 rows use the add-account layout and type 1 rows use the account layout.
        return AccountViewHolder(if (i0 == 0) R.layout.item_add_account else R.layout.item_account, viewGroup0)
    }

    override fun getItemCount(): Int {
        // Example: three contracts give 4 rows, one fixed row plus three contract rows; no
        // contracts give 2 rows, the fixed entry and the star tip.
        return (if (contracts.isEmpty()) 1 else contracts.size) + 1
    }

    override fun getItemViewType(i0: Int): Int {
        return if (i0 == 0 || contracts.isEmpty()) 0 else 1
    }
}
