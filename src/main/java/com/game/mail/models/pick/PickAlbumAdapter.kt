/*
 * Lists albums in a RecyclerView, each row a Triple of title, cover path and count read from the
 * items list by position. Callers fill items directly and must notify the adapter themselves. A
 * tapped row reports its title through onSelected.
 */
package com.game.mail.models.pick

import viewholder.BindingViewHolder
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.game.mail.databinding.ItemPickMediaAlbumBinding
import viewholder.createViewHolderFactory

class PickAlbumAdapter(
    val onSelected: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items by lazy {
        mutableListOf<Triple<String, String, Int>>()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return parent.createViewHolderFactory(AlbumItemInflater)
            .apply {
                itemView.setOnClickListener {
                    // layoutPosition can be -1, or out of range after items change, so the range
                    // check drops taps that no longer map to a row.
                    val pos = this@apply.layoutPosition
                    if (pos in items.indices) {
                        val album = items[pos].first
                        this@PickAlbumAdapter.onSelected(album)
                    }
                }
            }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val item = items[position]
        // The cast relies on every holder coming from onCreateViewHolder, which builds the album
        // binding whatever the view type.
        val binding =
            (holder as BindingViewHolder<*>).dataBinding as ItemPickMediaAlbumBinding

        val (title, cover, count) = item

        binding.title.text = title

        Glide.with(binding.cover)
            .load(cover)
            .into(binding.cover)

        binding.count.text = count.toString()
    }

    override fun getItemCount(): Int {
        return items.count()
    }

}
