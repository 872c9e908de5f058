/*
 * Routes a tap to one of several screens by an integer action code, in the same style as the
 * listener above, covering a further set of buttons. Each branch casts the untyped target to the
 * type its code expects, so a wrong target fails only when clicked. The actions include opening
 * screens, closing or popping them, showing the folder-operations dialog, right-aligning rich
 * text, clearing a password field and renaming a wallet through an input dialog.
 */
package com.game.mail.models.account.setting

import android.os.Bundle
import android.view.View
import com.game.mail.dialog.MailDialogs
import com.game.mail.dialogfragment.MailFolderDialogFragment
import com.game.mail.models.mail.list.MailListFragment
import com.game.mail.models.mail.list.MoveToFolderRef
import com.game.mail.models.mail.list.RealDeleteRef
import com.game.mail.models.mail.pullmore.PullMoreMailActivity
import com.game.mail.models.poster.PosterActivity
import com.game.mail.models.register.fragment.RegisterPhoneCodeFragment
import com.game.mail.models.reset.ResetPasswordFragment2
import com.game.mail.models.user.AccountAdapter
import com.game.mail.models.wallet.RenameDialogCallback
import com.game.mail.models.wallet.WalletActivity
import com.game.mail.models.wallet.WalletDetailFragment
import com.game.mail.models.wallet.WindowDismissListener
import com.game.mail.widget.ContactView
import app.mail.core.AppState
import app.mail.core.FolderNames

class SecondaryActionClickListener(val target: Any, val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                target as AccountSettingActivity
                target.launchActivity(PullMoreMailActivity::class)
            }
            1 -> {
                target as MailListFragment
                // Looking up the tag first stops a repeated tap from stacking a second folder
                // dialog.
                if (target.childFragmentManager.findFragmentByTag("MoreOperatorDialogFragment") == null) {
                    // The view model's counter indexes the folder name list, and the chosen name
                    // reaches the dialog through its arguments bundle.
                    val folder = FolderNames.names[target.viewModel.counter]
                    val moveToFolderRef = MoveToFolderRef(target)
                    val realDeleteRef = RealDeleteRef(target)
                    val dialog = MailFolderDialogFragment(moveToFolderRef, realDeleteRef)
                    val bundle = Bundle()
                    bundle.putString("BUNDLE_KEY_MAIL_FOLDER", folder)
                    dialog.arguments = bundle
                    val childFragmentManager = target.childFragmentManager
                    // Any exception thrown while showing is printed and swallowed, leaving the
                    // screen as it was.
                    try {
                        if (!dialog.isAdded) {
                            dialog.show(childFragmentManager, "MoreOperatorDialogFragment")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            2 -> {
                target as PullMoreMailActivity
                target.finish()
            }
            3 -> {
                target as PosterActivity
                // Works like the centre-align branch: it acts only if the button is unchecked,
                // then keeps the three buttons mutually exclusive.
                if (!target.binding.rightAlignButton.isChecked) {
                    target.binding.richEditor.exec("javascript:RE.setJustifyRight();")
                    target.binding.rightAlignButton.isChecked = true
                    target.binding.leftAlignButton.isChecked = false
                    target.binding.centerAlignButton.isChecked = false
                }
            }
            4 -> {
                target as RegisterPhoneCodeFragment
                target.goBack()
            }
            5 -> {
                target as ResetPasswordFragment2
                // A null text makes the clear a no-op.
                target.binding.passwordEdit.text?.clear()
            }
            6 -> {
                target as AccountAdapter
                // Acts as a click on the first item, with no view passed.
                target.onItemClick(0, null)
            }
            7 -> {
                target as WalletActivity
                // Pops the top back-stack entry, if there is one.
                target.supportFragmentManager.popBackStack()
            }
            8 -> {
                target as WalletDetailFragment
                val context = target.requireContext()
                // The input dialog is prefilled with the current trimmed wallet name, the rename
                // is handed to RenameDialogCallback, and the dismiss listener goes on the returned
                // dialog.
                MailDialogs.showInputDialog(
                    context,
                    AppState.language.walletChangeNameStr,
                    target.binding.walletNameText.text.toString().trim(),
                    20,
                    RenameDialogCallback(target)
                ).setOnDismissListener(WindowDismissListener(target))
            }
            else -> {
                (target as ContactView).toggleHideGroup()
            }
        }
    }
}
