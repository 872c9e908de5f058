/*
 * Shows videos as check box rows, each with a Glide thumbnail and a duration label, and ticks the
 * rows whose item is in selectedVideos. The caller fills the public videos list, and the adapter
 * only reads it by position. Row taps go through an ItemClickListener built with the holder and
 * this adapter.
 */
package com.game.mail.models.pick.video

import viewholder.createViewHolderFactory
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.game.mail.extension.setVisibleOrGone
import viewholder.BindingViewHolder
import app.adapter.ItemClickListener
import app.databinding.CheckBoxRowBinding

class VideoPickAdapter(
    val selectedVideos: List<VideoItem>,
    val onSelectChangeListener: (VideoItem, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val videos = ArrayList<VideoItem>()

    override fun getItemCount(): Int {
        return videos.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = parent.createViewHolderFactory(VideoInflater)
        holder.itemView.setOnClickListener(ItemClickListener(3, holder, this))
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BindingViewHolder<*>
        val binding = holder.dataBinding as CheckBoxRowBinding
        binding.leftIcon.setVisibleOrGone(false)
        binding.label.setVisibleOrGone(true)
        val videoItem = videos[position]
        Glide.with(holder.itemView).load(videoItem.path).into(binding.rightIcon)

        // The duration is read as milliseconds. For example, 3,725,000 ms gives 3725 s, so hour 1,
        // min 2 and sec 5, shown as 01:02:05. Under an hour, such as 65,000 ms, the hour part is
        // left out and the label is 01:05.
        val durationInSeconds = videoItem.duration / 1000
        val hour = durationInSeconds / 3600
        val min = durationInSeconds % 3600 / 60
        val sec = durationInSeconds % 3600 % 60
        binding.label.text = StringBuilder().apply {
            if (hour != 0L) {
                append(formatTwoDigits(hour)).append(":")
            }
            append(formatTwoDigits(min)).append(":")
                .append(formatTwoDigits(sec))
        }.toString()
        // The check uses VideoItem.equals, so a selected item matches this row by path alone.
        binding.checkBox.isChecked = selectedVideos.contains(videoItem)
    }

    private fun formatTwoDigits(value: Long): String {
        // Pads single digits with a leading zero, so 7 becomes "07". Values of 10 or more, such as
        // 125 hours, print unchanged.
        return (if (value < 10L) "0" else "") + value
    }
}
