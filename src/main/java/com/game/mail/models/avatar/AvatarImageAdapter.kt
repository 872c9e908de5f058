/*
 * Lists avatar image names as mipmap images and marks at most one with a check view. Both
 * setSelectedImage and a tap update selectedPosition and refresh the old and new rows. Only a tap
 * reports the chosen name through onImageSelected.
 */
package com.game.mail.models.avatar

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.game.mail.R
import com.game.mail.extension.setVisibleOrGone
import viewholder.AccountViewHolder
import com.game.mail.utils.ResUtils

class AvatarImageAdapter(
    val images: List<String>,
    val onImageSelected: (String) -> Unit
) : RecyclerView.Adapter<AccountViewHolder>() {
    /**
     * A value of -1 means no image is marked; any other value is an index into images.
     */
    var selectedPosition = -1

    /**
     * Selects an image in code and does not call onImageSelected. An empty name clears the mark; a
     * name not in images, or the one already marked, changes nothing. Example: images [a, b] with
     * 0 marked, then setSelectedImage("b") sets 1 and refreshes rows 0 and 1.
     */
    fun setSelectedImage(image: String) {
        val oldPosition = selectedPosition
        if (image.isEmpty()) {
            selectedPosition = -1
            notifyItemChanged(oldPosition)
            return
        }
        val index = images.indexOf(image)
        if (index >= 0 && index != selectedPosition) {
            selectedPosition = index
            notifyItemChanged(oldPosition)
            notifyItemChanged(selectedPosition)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AccountViewHolder = AccountViewHolder(2131493078, parent)

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        with(holder.itemView) {
            findViewById<View>(R.id.ivCheck)!!.setVisibleOrGone(selectedPosition == position)
            findViewById<ImageView>(R.id.iv_avatar)!!.setImageResource(
                ResUtils.getResId(context, images[position], "mipmap")
            )
            setOnClickListener {
                val oldPosition = selectedPosition
                // The position is read when the tap happens, not when the row was bound, so a row
                // that has moved still selects the right item.
                selectedPosition = holder.layoutPosition
                notifyItemChanged(oldPosition)
                notifyItemChanged(selectedPosition)
                onImageSelected(images[selectedPosition])
            }
        }
    }

    override fun getItemCount(): Int = images.size
}
