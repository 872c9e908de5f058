/*
 * Grid adapter for picking images. Each cell shows one path from a lazily created list, and an
 * optional camera cell can come first. When showCamera is true, every image index is the position
 * minus one, so position 3 shows image 2. A click on the camera cell calls onCameraRequest, and
 * any other click passes its path to onItemClick. The check box shows whether the path is in
 * mSelectImages, but the adapter never changes that list itself.
 */
package com.game.mail.models.pick.image

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import viewholder.createViewHolderFactory
import app.databinding.ItemPickMediaBinding
import viewholder.BindingViewHolder
import com.bumptech.glide.Glide
import com.game.mail.extension.setVisibleOrGone

class ImageAdapter(
    val showCamera: Boolean,
    val mSelectImages: ArrayList<String>,
    val onItemClick: (String) -> Unit,
    val onCameraRequest: () -> Unit
) : RecyclerView.Adapter<BindingViewHolder<*>>() {

    private val lazyImages = lazy(ArrayListInitializer)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> =
        parent.createViewHolderFactory(ItemPickMediaInflater).apply {
            itemView.setOnClickListener {
                val adapterPosition = bindingAdapterPosition
                // A holder that is being removed, or is not yet laid out, has no position, and
                // using it as an index would throw.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                if (showCamera && adapterPosition == 0) {
                    onCameraRequest()
                } else {
                    val imagePath = if (showCamera) {
                        getImages()[adapterPosition - 1]
                    } else {
                        getImages()[adapterPosition]
                    }
                    onItemClick(imagePath)
                }
            }
        }

    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        val binding = holder.dataBinding as ItemPickMediaBinding
        if (showCamera) {
            // With the camera entry shown, position 0 is the camera cell and images are shifted by one
            val isCamera = position == 0
            binding.ivCamera.setVisibleOrGone(isCamera)
            binding.ivImageSelectImage.setVisibleOrGone(!isCamera)
            if (isCamera) return

            val imagePath = getImages()[position - 1]
            Glide.with(holder.itemView).load(imagePath).into(binding.ivImageSelectImage)
            binding.checkBox.isChecked = imagePath in mSelectImages
        } else {
            binding.ivImageSelectImage.setVisibleOrGone(true)
            val imagePath = getImages()[position]
            Glide.with(holder.itemView).load(imagePath).into(binding.ivImageSelectImage)
            binding.checkBox.isChecked = imagePath in mSelectImages
        }
    }

    /**
     * With showCamera set and three images, this reports four rows.
     */
    override fun getItemCount(): Int = getImages().size + if (showCamera) 1 else 0

    /**
     * Callers fill this same list instance directly, so they must notify the adapter after any
     * change.
     */
    fun getImages(): ArrayList<String> {
        return lazyImages.value
    }
}
