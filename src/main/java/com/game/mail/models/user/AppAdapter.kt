/*
 * Binds a list of apps to image-and-text rows inflated through ItemAppBindingInflater. Each row
 * loads the app icon with Glide using rounded corners. It shows the Chinese or English name
 * depending on isChinese, and attaches a VoiceItemClickListener of code 3 with this adapter and
 * holder.
 */
package com.game.mail.models.user

import viewholder.createViewHolderFactory
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.game.mail.models.notification.voice.VoiceItemClickListener
import com.game.mail.net.response.AppBean
import com.game.mail.utils.MailUtils
import app.mail.core.isChinese
import app.databinding.ConstraintImageTextBinding
import viewholder.BindingViewHolder

class AppAdapter(val apps: List<AppBean>, val onAppClick: (AppBean) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return parent.createViewHolderFactory(ItemAppBindingInflater);
    }

    override fun getItemCount(): Int {
        return apps.size;
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast assumes every holder comes from createViewHolderFactory in onCreateViewHolder;
        // any other holder type throws ClassCastException.
        holder as BindingViewHolder<*>

        val app = apps[position]
        // The 15 dp corner radius is converted to pixels before it is given to RoundedCorners.
        val requestOptions = RequestOptions.bitmapTransform(RoundedCorners(MailUtils.dpToPx(15f)))
        val binding = holder.dataBinding as ConstraintImageTextBinding
        Glide
                .with(holder.itemView)
                .load(app.icon)
                .apply(requestOptions)
                .into(binding.imageView)
        binding.textView.text = if (isChinese()) app.name else app.name_en
        holder.itemView.setOnClickListener(VoiceItemClickListener(3, this, holder))
    }

}
