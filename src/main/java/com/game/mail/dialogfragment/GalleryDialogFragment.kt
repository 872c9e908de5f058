/*
 * A bottom dialog lets the user pick device images as attachments. onViewCreated loads every image
 * from the content resolver into PhotoAdapter and attaches a listener object, with an index, to
 * each button. The album button uses DispatchClickListener kind 0, which opens a second attachment
 * picker and sends its result to onSelected. Tapping a photo toggles its selection, switches the
 * footer between the file-select layout and a summary of count and total size, and restyles the
 * cancel button as a confirm button.
 */
package com.game.mail.dialogfragment

import app.adapter.PhotoAdapter
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.liveData
import com.game.mail.R
import com.game.mail.databinding.FragmentBottomGalleryDialogBinding
import com.game.mail.dialog.ActionClickListener
import com.game.mail.extension.GetAllImagesEmitter
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.room.entity.AttachmentEntity
import com.game.mail.utils.FileSizeFormatter

/**
 * 上传附件弹框
 */
class GalleryDialogFragment : BottomBindingDialogFragment<FragmentBottomGalleryDialogBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    var onResult: ((Boolean) -> Unit)? = null
    /**
     * Nullable; if callers leave it unset, any picked attachments are discarded.
     */
    var onSelected: ((List<AttachmentEntity>) -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_bottom_gallery_dialog
    }

    /**
     * lazy, so the adapter is first built in onViewCreated; item taps report their adapter
     * position.
     */
    val adapter by lazy {
        PhotoAdapter(this::onItemClickListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.recyclerView.adapter = adapter
        // The liveData block runs while it is observed under the view lifecycle, and a null
        // emission is shown as an empty list.
        liveData { GetAllImagesEmitter(requireContext().contentResolver).emitImages(this) }.observe(viewLifecycleOwner) {
            adapter.setImage(it ?: emptyList())
        }
        // Cancel turns into confirm once a photo is picked: it hands the picked photos to
        // onSelected (none picked, none handed) and closes.
        dataBinding.btnCancel.setOnClickListener(DialogClickListener(this, 0))
        dataBinding.selectPhoto.setOnClickListener(ContentClickListener(this, 0))
        dataBinding.btnClose.setOnClickListener(ActionClickListener(this, 1))
        dataBinding.btnMode.setOnClickListener(SwitchClickListener(this, 0))
        dataBinding.btnAlbum.setOnClickListener(DispatchClickListener(this, 0))
    }

    private fun onItemClickListener(position: Int) {
        // 切换点击项的选中状态
        val list = adapter.items
        // position must lie within adapter.items.
        val item = list[position]
        item.isSelected = !item.isSelected
        // The selection is recomputed over the whole list on each tap, so the summary always
        // matches every selected item.
        val selected = list.filter { it.isSelected }
        val hasSelected = selected.isNotEmpty()
        dataBinding.selectFileLayout.setVisibleOrGone(hasSelected.not())
        dataBinding.selectPhoto.setVisibleOrGone(hasSelected)

        // The button style reads the language strings; with no selection it shows the plain cancel
        // style, and with a selection it shows the gradient confirm style.
        viewModel.language.observe(viewLifecycleOwner) {
            if (hasSelected.not()) {
                //未选中
                dataBinding.btnCancel.text = it.cancelStr
                dataBinding.btnCancel.setBackgroundResource(R.drawable.shape_certain_button)
                dataBinding.btnCancel.setTextColor(Color.parseColor("#222222"))
            } else {
                //已选中
                dataBinding.btnCancel.text = it.certainStr //确定
                dataBinding.btnCancel.setBackgroundResource(R.drawable.shape_gradient_button)
                dataBinding.btnCancel.setTextColor(Color.WHITE)
            }
        }


        if (hasSelected) {
            val count = selected.size
            val totalSize = selected.sumOf { it.size }
            // With 2 photos selected, the tip string is formatted with 2 and the formatted total
            // size is appended. If the tip string is missing, the "%d" fallback yields just "2"
            // followed by the size.
            dataBinding.selectPhoto.text = "${String.format(viewModel.language.value?.fuJiaPhotoTipStr ?: "%d", count)}${FileSizeFormatter.format(3, totalSize)}"
        }
    }

}
