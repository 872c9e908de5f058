/*
 * Shows text rows, each with an image whose visibility follows the row's flag. Tapping a row hands
 * the holder and this adapter to ItemClickListener kind 0, which flips the flag and rebinds that
 * row.
 */
package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RelativeImageTextBinding
import viewholder.BindingViewHolder
import com.game.mail.extension.setVisibleOrGone
import viewholder.createViewHolderFactory

class CheckableAdapter(items: ArrayList<Pair<String, Boolean>>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the caller's list itself rather than a copy, so the caller and the click listener
     * share it.
     */
    val items: MutableList<Pair<String, Boolean>> = items

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        @Suppress("UNCHECKED_CAST") val vh = holder as BindingViewHolder<*>
        val pair = items[position]
        val vb = vh.dataBinding as RelativeImageTextBinding
        val textView = vb.textView
        textView.setText(pair.first)
        val imageView = vb.imageView
        imageView.setVisibleOrGone(pair.second)
        val itemView = vh.itemView
        // The listener reads the holder's position at click time, so it stays correct after rows
        // move.
        itemView.setOnClickListener(ItemClickListener(0, vh, this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return parent.createViewHolderFactory(LanguageInflater)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
