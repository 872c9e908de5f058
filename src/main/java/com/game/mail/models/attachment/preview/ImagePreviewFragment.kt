/*
 * Preview page for image attachments. It shows the download percentage from pageSizeLiveData and a
 * loading state that lasts until filePathLiveData delivers a path. That path is then loaded into
 * photoView with Glide. The openFile call at the end starts the flow, and without an attachment
 * argument the loading state is never dismissed.
 */
package com.game.mail.models.attachment.preview

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.FramePhotoBinding
import com.bumptech.glide.Glide
import com.game.mail.extension.setVisibleOrGone
import java.io.File

class ImagePreviewFragment : AttachmentBaseFragment() {
    lateinit var binding: FramePhotoBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FramePhotoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getMailViewModel().pageSizeLiveData.observe(viewLifecycleOwner) {
            binding.tvDownload.setVisibleOrGone(it != 100)
            binding.tvDownload.text = "$it%"
        }
        showLoading(true)

        // Each emitted value is treated as a local file path, and every new emission dismisses
        // loading and reloads the image.
        getMailViewModel().filePathLiveData.observe(viewLifecycleOwner) {
            dismissLoading()
            Glide.with(this)
                .asDrawable()
                .load(Uri.fromFile(File(it)))
                .into(binding.photoView)
        }
        getAttachment()?.let {
            getMailViewModel().openFile(it)
        }
    }
}
