package com.game.mail.dialogfragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.game.mail.R
import com.game.mail.databinding.FragmentMoreBinding
import com.game.mail.dialog.ActionClickListener2
import com.game.mail.dialog.DialogClickListener
import com.game.mail.dialog.MultiActionClickListener3
import com.game.mail.dialog.SwitchClickListener
import app.mail.core.FolderNames
import com.game.mail.utils.MailUtils
import com.game.mail.utils.UiUtils

/**
 * Bottom sheet of actions for one mail. A folder name chosen here goes to onFolderSelected, and
 * then the sheet closes.
 */
class MailFolderDialogFragment(
    val onFolderSelected: (String) -> Unit,
    val onCancel: () -> Unit,
) : BottomBindingDialogFragment<FragmentMoreBinding>() {

    /**
     * This is read lazily so that the arguments are attached first. A missing key or missing
     * arguments give "", which matches no folder: nothing is disabled and the label offers marking
     * as junk.
     */
    val folder by lazy {
        arguments?.getString("BUNDLE_KEY_MAIL_FOLDER", "") ?: ""
    }

    override val layoutId: Int
        get() = R.layout.fragment_more

    override fun onStart() {
        super.onStart()
        dialogWindow?.let { window ->
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                MailUtils.getScreenHeight(requireContext()) - MailUtils.dpToPx(32.0f) - UiUtils.getStatusBarHeight()
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnClose.setOnClickListener(CloseClickListener(this, 0))

        // names[4] is the same entry mapped to tvJunkFolder below, so inside that folder the label
        // offers to unmark the mail.
        val isJunk = folder == FolderNames.names[4]
        val junk = if (isJunk) {
            viewModel.language.value?.notJunkMailStr
        } else {
            viewModel.language.value?.signJunkMailStr
        }
        binding.tvJunkMark.apply {
            text = junk
            setOnClickListener(JunkClickListener(this@MailFolderDialogFragment, 0))
        }

        binding.tvRead.setOnClickListener(OptionClickListener(this, 0))
        binding.tvDelete.setOnClickListener(DialogClickListener(this, 1))
        binding.tvInboxFolder.setOnClickListener(SwitchClickListener(this, 1))
        binding.tvSentFolder.setOnClickListener(ActionClickListener2(this, 1))
        binding.tvTrashFolder.setOnClickListener(FolderClickListener(this, 0))
        binding.tvJunkFolder.setOnClickListener(MultiActionClickListener3(this, 1))

        // The entry of the folder the mail is already in cannot be chosen
        val itemView: AppCompatTextView? = when (folder) {
            // names[2] has no entry in this sheet, so nothing is disabled for it.
            FolderNames.names[0] -> binding.tvInboxFolder
            FolderNames.names[1] -> binding.tvSentFolder
            FolderNames.names[3] -> binding.tvTrashFolder
            FolderNames.names[4] -> binding.tvJunkFolder
            else -> null
        }
        itemView?.apply {
            isEnabled = false
            setTextColor(Color.parseColor("#808080"))
        }
    }

    /**
     * The callback runs before the dismiss. Allowing state loss lets the dismiss go through even
     * after the state has been saved.
     */
    fun selectFolder(folder: String) {
        onFolderSelected.invoke(folder)
        dismissAllowingStateLoss()
    }
}
