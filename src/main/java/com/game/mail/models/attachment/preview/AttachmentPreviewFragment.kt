/*
 * Shows a preview of one attachment. It observes the view model's download progress and shows it
 * as a percentage until the value reaches 100. When a file path is posted, it hides the loading
 * state, shows the player icon and loads that file into the image with Glide. Both observers are
 * attached before openFile is called for the attachment.
 */
package com.game.mail.models.attachment.preview

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.FrameImagePairBinding
import com.bumptech.glide.Glide
import com.game.mail.dialog.MultiActionClickListener2
import com.game.mail.extension.setVisibleOrGone
import java.io.File

class AttachmentPreviewFragment : AttachmentBaseFragment() {
    lateinit var binding: FrameImagePairBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
       binding = FrameImagePairBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getMailViewModel().pageSizeLiveData.observe(viewLifecycleOwner){
            val progress = it
            // The label hides only at exactly 100, so a value of 99 still shows as "99%".
            binding.tvDownload.setVisibleOrGone(progress != 100)
            binding.tvDownload.text = "$progress%"
        }

        // Only the path observer dismisses this. If getAttachment returns null, openFile is never
        // called, so the loading state stays until some other code posts a path.
        showLoading(true)
        getMailViewModel().filePathLiveData.observe(viewLifecycleOwner){
            dismissLoading()
            val path = it
            binding.ivPlayer.setVisibleOrGone(true)
            Glide.with(this)
                .load(Uri.fromFile(File(path)))
                .into(binding.rightImage)
        }
        getAttachment()?.let {
            getMailViewModel().openFile(it)
            binding.ivPlayer.setOnClickListener(MultiActionClickListener2(1, this, it))
        }
    }
}
