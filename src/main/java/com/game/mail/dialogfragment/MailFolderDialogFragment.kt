/*
 * Bottom dialog of actions for one mail. It reads the mail's folder from the
 * BUNDLE_KEY_MAIL_FOLDER argument and uses it to choose the junk label and which folder entry to
 * disable. Each action view gets a listener built with this dialog and a code. selectFolder
 * reports a chosen folder through onFolderSelected and then closes the dialog. onStart sizes the
 * window to full width and to a height that leaves room at the top.
 */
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

class MailFolderDialogFragment(
    val onFolderSelected: (String) -> Unit,
    val onCancel: () -> Unit,
) : BottomBindingDialogFragment<FragmentMoreBinding>() {

    /**
     * The value is read lazily on first use, so arguments must be set before onViewCreated runs. A
     * missing bundle or key gives the empty default.
     */
    val folder by lazy {
        arguments?.getString("BUNDLE_KEY_MAIL_FOLDER", "") ?: ""
    }

    override fun getLayoutId(): Int = R.layout.fragment_more

    override fun onStart() {
        super.onStart()
        // The height is the screen height minus 32dp and the status bar height. While window is
        // null, nothing is resized.
        window?.let { window ->
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                MailUtils.getScreenHeight(requireContext()) - MailUtils.dpToPx(32.0f) - UiUtils.getStatusBarHeight()
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.btnClose.setOnClickListener(ClickDispatcher(this, 0))

        val isJunk = folder == FolderNames.names[4]
        // The not-junk label is shown only when the mail is in the folder at index 4, and the
        // mark-as-junk label otherwise. A null language value leaves the text null.
        val junk = if (isJunk) {
            viewModel.language.value?.notJunkMailStr
        } else {
            viewModel.language.value?.signJunkMailStr
        }
        dataBinding.tvJunkMark.apply {
            text = junk
            setOnClickListener(ClickDispatcher2(this@MailFolderDialogFragment, 0))
        }

        // Each folder entry moves the mail to the folder it names (the entry of the current
        // folder is disabled below). tvRead moves it to the trash, or deletes it for good when it
        // is there already; tvDelete deletes it for good.
        dataBinding.tvRead.setOnClickListener(SwitchClickListener2(this, 0))
        dataBinding.tvDelete.setOnClickListener(MultiActionClickListener3(this, 1))
        dataBinding.tvInboxFolder.setOnClickListener(ActionClickListener2(this, 1))
        dataBinding.tvSentFolder.setOnClickListener(SwitchClickListener(this, 1))
        dataBinding.tvTrashFolder.setOnClickListener(ActionClickListener(this, 0))
        dataBinding.tvJunkFolder.setOnClickListener(DialogClickListener(this, 1))

        // The entry of the folder the mail is already in cannot be chosen
        val itemView: AppCompatTextView? = when (folder) {
            FolderNames.names[0] -> dataBinding.tvInboxFolder
            FolderNames.names[1] -> dataBinding.tvSentFolder
            FolderNames.names[3] -> dataBinding.tvTrashFolder
            FolderNames.names[4] -> dataBinding.tvJunkFolder
            else -> null
        }
        // FolderNames index 2 has no case above, so for that folder, or any other unmatched one,
        // every entry stays enabled.
        itemView?.apply {
            isEnabled = false
            setTextColor(Color.parseColor("#808080"))
        }
    }

    /**
     * The callback runs before the dismiss, while the dialog is still attached.
     */
    fun selectFolder(folder: String) {
        onFolderSelected.invoke(folder)
        dismissAllowingStateLoss()
    }
}
