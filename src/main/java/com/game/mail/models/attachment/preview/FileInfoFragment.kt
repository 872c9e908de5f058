/*
 * Fallback page for attachments without a preview. It shows the file name and a download
 * percentage from the view model's pageSizeLiveData, then asks the view model to open the file.
 * The observer uses viewLifecycleOwner, so updates stop once the view is destroyed.
 */
package com.game.mail.models.attachment.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.ConstraintLabelPairBinding
import com.game.mail.extension.setVisibleOrGone

class FileInfoFragment : AttachmentBaseFragment() {
    lateinit var binding: ConstraintLabelPairBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ConstraintLabelPairBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an attachment argument the label is empty and openFile below is skipped.
        binding.subtitleText.text = getAttachment()?.fileName.orEmpty()
        getMailViewModel().pageSizeLiveData.observe(viewLifecycleOwner) {
            // The label stays visible for every value except exactly 100, so 100 hides it.
            binding.tvDownloadProgress.setVisibleOrGone(it != 100)
            binding.tvDownloadProgress.text = "$it%"
        }
        getAttachment()?.let {
            getMailViewModel().openFile(it)
        }
    }
}
