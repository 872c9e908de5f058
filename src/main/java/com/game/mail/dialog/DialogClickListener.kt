/*
 * Routes a click to one of several owners chosen by id, with obj cast to the type that id expects.
 * A mismatched pair throws ClassCastException on click, and any id outside 0 to 11 treats obj as a
 * CheckedImageView. Each branch does one of three things: it dismisses or finishes UI, hands a
 * choice back to its owner, or toggles views inside the owner's binding. The listener holds
 * nothing but its two constructor values, so one instance can serve repeated clicks.
 */
package com.game.mail.dialog

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.game.mail.databinding.ActivityAttachmentPreviewBinding
import com.game.mail.databinding.ActivityPickMediaBinding
import com.game.mail.databinding.FragmentWalletScanBinding
import com.game.mail.databinding.FragmentWalletWeb3BrowserSearchBinding
import com.game.mail.dialogfragment.MailFolderDialogFragment
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.models.account.AccountManagerActivity
import com.game.mail.models.attachment.preview.AttachmentActionHandler
import com.game.mail.models.attachment.preview.AttachmentPreviewActivity
import com.game.mail.models.mail.list.MailListFragment
import com.game.mail.models.pick.video.PickVideoActivity
import com.game.mail.models.register.fragment.RegisterResultFragment
import com.game.mail.models.theme.ThemeActivity
import com.game.mail.models.vip.MyVipActivity
import com.game.mail.models.wallet.WalletScanFragment
import com.game.mail.models.wallet.browser.BrowserSearchFragment
import com.game.mail.utils.ActivityTracker
import com.game.mail.dialog.MailDialogs.showListDialog
import com.game.mail.widget.CheckedImageView
import app.mail.core.FolderNames
import app.ui.model.ColorText

class DialogClickListener(val obj: Any,
                          val id: Int) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        if (id == 0) {
            val context = obj as AlertDialog
            context.dismiss()
            // Finishes every activity held by ActivityTracker after closing the dialog.
            // overridePendingTransition(0, 0) after each finish suppresses its exit animation.
            for (activity in ActivityTracker.activityStack.getActivities()) {
                activity.finish()
                activity.overridePendingTransition(0, 0)
            }
        } else if (id == 1) {
            val context = obj as MailFolderDialogFragment
            // Selects the folder name at index 4, so FolderNames.names must have at least five
            // entries.
            context.onFolderSelected(FolderNames.names[4])
        } else if (id == 2) {
            val context = obj as AccountManagerActivity
            context.finish()
        } else if (id == 3) {
            val context = obj as AttachmentPreviewActivity
            val binding = context.binding as ActivityAttachmentPreviewBinding
            // Picks the attachment on the ViewPager's current page, so the page index must lie
            // within attachments.
            val item = context.attachments[binding.viewPager.currentItem]
            val title = item.fileName
            // Labels come from the current language value and are empty when it is null. The last
            // one, cancel, is given color -1.
            val oprations = listOf(
                ColorText(context.viewModel.language.value?.replayStr ?: ""),
                ColorText(context.viewModel.language.value?.saveLocationStr ?: ""),
                ColorText(context.viewModel.language.value?.otherAppOpenStr ?: ""),
                ColorText(context.viewModel.language.value?.shareStr ?: ""),
                ColorText(context.viewModel.language.value?.cancelStr ?: "", color = -1)
            )
            showListDialog(
                context,
                title,
                oprations,
                AttachmentActionHandler(context, item)
            )
        } else if (id == 4) {
            val context = obj as MailListFragment
            // Loads folder 0 under the inbox label from the shared app view model, or an empty
            // label if there is no language value.
            context.onFolderLoaded(
                0,
                context.appViewModel.language.value?.inboxStr ?: ""
            )
        } else if (id == 5) {
            // obj can be any click lambda, and the clicked view is passed through to it.
            val context = obj as (View) -> Unit
            context.invoke(view)
        } else if (id == 6) {
            val context = obj as PickVideoActivity
            val binding = context.binding as ActivityPickMediaBinding
            // Toggles the directory list between visible and gone. The end drawable of dirNameText
            // swaps between two resources to match the new state.
            if (binding.rvDir.visibility == View.VISIBLE) {
                binding.rvDir.setVisibleOrGone(false)
                binding.dirNameText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    2131689656,
                    0
                )
            } else {
                binding.rvDir.setVisibleOrGone(true)
                binding.dirNameText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    2131689657,
                    0
                )
            }
        } else if (id == 7) {
            val context = obj as RegisterResultFragment
            val state: Int = context.getState()
            // States 0 and 3 return to the VIP registration. Every other state goes back to the
            // earlier registration step.
            if (state == 0 || state == 3) {
                context.returnToRegisterVipAccount()
            } else {
                context.returnToRegisterBefore()
            }
        } else if (id == 8) {
            val context = obj as ThemeActivity
            context.selectColorView(view)
        } else if (id == 9) {
            val context = obj as MyVipActivity
            context.launchPayPage(false)
        } else if (id == 10) {
            val context = obj as WalletScanFragment
            val binding = context.binding as FragmentWalletScanBinding
            // Hides the scan error overlay and resumes the scanner view so scanning starts again.
            binding.flScanError.setVisibleOrGone(false)
            context.remoteView.onResume()
        } else if (id == 11) {
            val context = obj as BrowserSearchFragment
            val binding = context.binding as FragmentWalletWeb3BrowserSearchBinding
            // Empties the search box in place through its Editable.
            binding.searchInput.text.clear()
        } else {
            // Fallback for every id not matched above, including negative ones.
            val context = obj as CheckedImageView
            context.toggle()
        }
    }

}
