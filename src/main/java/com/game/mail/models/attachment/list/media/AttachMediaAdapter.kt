/*
 * Shows a list of titled media groups, and each row holds a nested list of that group's media
 * built with its own MediaFileAdapter. Each row wraps the two item-level callbacks so they also
 * pass the group's current outer position and the group itself. A partial rebind with an Int
 * payload only redraws that child inside the nested list and does not rebuild it.
 */
package com.game.mail.models.attachment.list.media

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.game.mail.databinding.LayoutItemAttachMediaBinding
import viewholder.BindingViewHolder
import app.ui.model.GroupData
import app.ui.model.MediaData
import viewholder.createViewHolderFactory

class AttachMediaAdapter(
    list: ArrayList<GroupData<String, MediaData>>,
    val primaryCallback: (Int, GroupData<String, MediaData>, Int, MediaData) -> Unit,
    val secondaryCallback: (Int, GroupData<String, MediaData>, Int, MediaData) -> Unit
) : RecyclerView.Adapter<BindingViewHolder<LayoutItemAttachMediaBinding>>() {

    /**
     * This holds the constructor list by reference as a read-only view, so the caller's later
     * changes show up here and need matching notify calls.
     */
    val items: List<GroupData<String, MediaData>> = list

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BindingViewHolder<LayoutItemAttachMediaBinding>, position: Int) {
        val groupData = items[position]
        holder.dataBinding.apply {
            title.text = groupData.name
            monthCheck.visibility = View.GONE
            // A fresh layout manager and child adapter are made on every full bind, so a recycled
            // row never keeps the previous group's children.
            mediaList.layoutManager = MediaLayoutManager(holder.itemView.context)
            // bindingAdapterPosition is read when the click happens, not at bind time, so it
            // follows moves in the outer list; if the holder is detached it is
            // RecyclerView.NO_POSITION.
            val childPrimaryCallback: (Int, MediaData) -> Unit = { childPosition, mediaData ->
                primaryCallback(holder.bindingAdapterPosition, groupData, childPosition, mediaData)
            }
            val childSecondaryCallback: (Int, MediaData) -> Unit = { childPosition, mediaData ->
                secondaryCallback(holder.bindingAdapterPosition, groupData, childPosition, mediaData)
            }
            val mediaAdapter = MediaFileAdapter(groupData.child, childPrimaryCallback, childSecondaryCallback)
            mediaList.adapter = mediaAdapter
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<LayoutItemAttachMediaBinding>, position: Int, payloads: MutableList<Any>) {
        // Only the first payload is checked: an Int payload, such as 3, redraws child item 3 of
        // the nested list, and any other payload or none falls back to a full bind.
        if (payloads.isNotEmpty() && payloads[0] is Int) {
            holder.dataBinding.apply {
                mediaList.adapter?.notifyItemChanged(payloads[0] as Int)
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<LayoutItemAttachMediaBinding> = parent.createViewHolderFactory(LayoutItemAttachMediaBinding::inflate
    )
}
