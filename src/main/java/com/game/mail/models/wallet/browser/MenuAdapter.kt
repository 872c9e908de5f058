/*
 * Lists menu rows built from triples of icon resource, label text and action, and runs a row's
 * action when it is tapped. One click lambda per holder is shared by the shadow layout and the
 * whole item view. Each of the two is wrapped in its own ClickHandler type with the same argument
 * 14.
 */
package com.game.mail.models.wallet.browser

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import viewholder.BindingViewHolder
import app.databinding.ConstraintShadowBinding
import com.game.mail.dialog.ClickHandler
import viewholder.createViewHolderFactory

class MenuAdapter(val items: List<Triple<Int, String, () -> Unit>>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val info = (holder as BindingViewHolder<*>).dataBinding
        info as ConstraintShadowBinding
        val triple = items[position]
        info.imageView.setImageResource(triple.first)
        info.textView.setText(triple.second)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = parent.createViewHolderFactory(ConstraintShadowBinding::inflate)
        // Reads the position at click time, so a recycled holder runs the action of the row it
        // currently shows.
        val clickHandler: (View) -> Unit = { _ ->
            val position = holder.absoluteAdapterPosition
            items[position].third.invoke()
        }
        ((holder.dataBinding as ConstraintShadowBinding).shadowLayout).setOnClickListener(
            ClickHandler(
                clickHandler,
                14
            )
        )
        holder.itemView.setOnClickListener(
            com.game.mail.models.avatar.ClickHandler(
                clickHandler,
                14
            )
        )
        return holder
    }

    override fun getItemCount(): Int = items.size
}
