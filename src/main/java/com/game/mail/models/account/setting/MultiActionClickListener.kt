/*
 * Routes a tap to one of several screens by an integer action code, so one listener class serves
 * many buttons. The constructor fixes both an untyped target and the code, and each branch casts
 * the target to the type that code expects before acting on it. A mismatched pairing therefore
 * fails with a ClassCastException only when the view is clicked. The branches cover account
 * deletion, the text-zoom popup, read-state toggling, navigation, alignment in the rich editor,
 * and mnemonic checking.
 */
package com.game.mail.models.account.setting

import android.view.View
import com.game.mail.models.mail.detail.DetailCallbacks
import com.game.mail.models.mail.detail.MailDetailFragment
import com.game.mail.models.mail.list.MailListFragment
import com.game.mail.models.notification.datetime.NotificationDatetimeActivity
import com.game.mail.models.notification.voice.VoiceManagerActivity
import com.game.mail.models.poster.PosterActivity
import com.game.mail.models.register.fragment.RegisterFragment
import com.game.mail.models.register.fragment.RegisterBeforeFragment
import com.game.mail.models.wallet.WalletActivity
import com.game.mail.models.wallet.db.entity.WalletEntity
import com.game.mail.models.wallet.mnemonics.MnemonicsVerifyFragment
import com.game.mail.models.wallet.mnemonics.MnemonicsVerifyFragment.VerifyCompletionCallback
import androidx.lifecycle.Observer
import com.game.mail.utils.MailUtils
import com.game.mail.utils.UiUtils
import com.game.mail.widget.ContactView
import com.game.mail.widget.StallPopupWindow
import app.mail.core.AccountSession
import app.mail.core.AppState

/**
 * Codes 0 to 7 each need one specific target type, and every other code needs a ContactView.
 */
class MultiActionClickListener(val target: Any, val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                target as AccountSettingActivity
                // Deletes the account of the current session, whatever view was tapped.
                val accountEntity = AccountSession.getCurrentAccount().accountEntity
                target.accountViewModel.deleteAccountByAccountEntity(accountEntity)
            }
            1 -> {
                target as MailDetailFragment
                val context = target.requireContext()
                // Zoom levels offered by the popup; an unlisted zoom selects the first one
                val indexOf = listOf(90, 100, 110, 120).indexOf(target.binding.p.settings.textZoom)
                val popupWindow = StallPopupWindow.getInstance(
                    context,
                    if (indexOf < 0) 0 else indexOf,
                    DetailCallbacks(target)
                )
                val binding = target.binding
                // The offset shrinks as the content scrolls; e.g. if dpToPx(230) gives 460 and
                // scrollY is 100, the popup sits 360px down.
                val y = MailUtils.dpToPx(230.0f) - target.binding.scrollView.scrollY
                // Gravity.TOP | Gravity.END
                popupWindow.showAtLocation(binding.scrollView, 8388661, 0, y)
            }
            2 -> {
                target as MailListFragment
                // The pair is destructured as read mails first, then unread mails.
                val (readMails, unreadMails) = target.getCheckedMails()
                // Any unread selection gets marked read, otherwise the read selection gets marked unread
                val markRead = unreadMails.isNotEmpty()
                val mails = if (markRead) unreadMails else readMails
                // The in-memory mail objects are updated before the view model persists the
                // change, so the list shows the new state right away.
                for (mail in mails) {
                    mail.isReaded = markRead
                }
                target.viewModel.setMailRead(markRead, *mails.toTypedArray())
                // Selection and edit mode end after every tap, even when nothing was checked, in
                // which case setMailRead(false) gets no mails.
                target.adapter.enableSelection(false)
                target.setEditMode(false, false)
            }
            3 -> {
                target as NotificationDatetimeActivity
                target.launchActivity(VoiceManagerActivity::class)
            }
            4 -> {
                target as PosterActivity
                // Tapping an already checked button does nothing; otherwise the editor is centred
                // and the three alignment buttons stay mutually exclusive.
                if (!target.binding.centerAlignButton.isChecked) {
                    target.binding.richEditor.exec("javascript:RE.setJustifyCenter();")
                    target.binding.centerAlignButton.isChecked = true
                    target.binding.leftAlignButton.isChecked = false
                    target.binding.rightAlignButton.isChecked = false
                }
            }
            5 -> {
                target as RegisterBeforeFragment
                target.addFragment(RegisterFragment(), "LoginFragment")
            }
            6 -> {
                target as WalletActivity
                target.dialog?.dismiss()
            }
            7 -> {
                target as MnemonicsVerifyFragment
                // An empty entry means a word slot is still blank, so the comparison is skipped
                // and the toast is shown.
                if (!target.inputAdapter.words.contains("")) {
                    // Words are joined with single spaces and trimmed, then compared with the
                    // stored mnemonic; a null wallet or mnemonic gives null, which never matches.
                    val words = target.inputAdapter.words.joinToString(" ").trim()
                    val wallet: WalletEntity? = target.walletEntity
                    val mnemonic = wallet?.dMnemonic?.trim()
                    if (words == mnemonic) {
                        // The backup result is observed for the view's lifecycle, and the return
                        // keeps the error toast from showing on success.
                        target.viewModel.markMnemonicsBackedUp()
                            .observe(target.viewLifecycleOwner, Observer(VerifyCompletionCallback(target)))
                        return
                    }
                }
                // Reached when a slot is blank or the entered words do not match.
                UiUtils.showToast(AppState.language.mnemonicsTipStr)
            }
            else -> {
                // Any unlisted action code is a tap on a ContactView's copy row: its input takes the
                // focus.
                (target as ContactView).etCopy.requestFocus()
            }
        }
    }
}
