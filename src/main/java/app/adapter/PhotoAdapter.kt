/*
 * Shows photos loaded with Glide, each with a checkbox that shows its isSelected flag. The list
 * starts empty and is filled by setImage, which replaces every item and redraws all rows. Clicks
 * on the picture and on the checkbox both go to ActionClickListener kind 0, which passes the
 * holder's current position to onItemClick.
 */
package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RelativeCheckIconBinding
import app.model.AttachmentItem
import viewholder.BindingViewHolder
import com.bumptech.glide.Glide
import viewholder.createViewHolderFactory

class PhotoAdapter(onItemClick: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The checkbox branch of ActionClickListener calls it with the photo position.
     */
    val onItemClick: (Int) -> Unit = onItemClick

    /**
     * Created once on first access and then cleared and refilled in place, never reassigned.
     */
    val items by lazy(NewListSupplier)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        @Suppress("UNCHECKED_CAST") val vh = holder as BindingViewHolder<*>
        val items = this.items
        val photoItem = items[position]
        val photoUri = photoItem.path
        val requestManager = Glide.with(vh.itemView)
        val requestBuilder = requestManager.load(photoUri)
        val vb = vh.dataBinding as RelativeCheckIconBinding
        val iconView = vb.iconView
        requestBuilder.into(iconView)
        val selected = photoItem.isSelected
        val checkBox = vb.checkBox
        // Set on every bind, so a recycled checkbox does not keep its previous photo's state.
        checkBox.isChecked = selected
        val previewClickListener = ActionClickListener(0, this, vh)
        iconView.setOnClickListener(previewClickListener)
        checkBox.setOnClickListener(ActionClickListener(0, this, vh))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = parent.createViewHolderFactory(SelectPhotoInflater)

    override fun getItemCount() = items.size

    /**
     * Shows [images] in place of the current photos (the gallery dialog calls it with the device's
     * images each time they are read).
     */
    fun setImage(images: List<AttachmentItem>) {
        items.clear()
        items.addAll(images)
        // Rebinds every row, since the old and new lists are not compared.
        notifyDataSetChanged()
    }
}
