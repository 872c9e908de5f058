/*
 * Same dispatch scheme as ContentClickListener: the integer type picks a branch and target is cast
 * to the class that branch expects, so a mismatched pair fails with ClassCastException. Branches
 * return picked gallery files, choose between bind-phone and cancellation dialogs, build and
 * authenticate a manually configured mail account, start the phone captcha, handle the search
 * clear button and open or close screens. State comes from the target's fields and bindings and
 * from the AccountSession and AppState singletons. Results go back through callbacks, LiveData
 * observers or new screens.
 */
package com.game.mail.dialogfragment

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import android.view.inputmethod.InputMethodManager
import com.game.mail.dialog.MailDialogs
import com.game.mail.models.account.setting.AccountSettingActivity
import com.game.mail.models.contract.setting.ContractSettingActivity
import com.game.mail.models.im.detail.ImDetailActivity
import com.game.mail.models.login.LoginFragment
import com.game.mail.models.mail.setting.MailSettingActivity
import com.game.mail.models.niefantuan.friend.FriendFragment
import com.game.mail.models.poster.PosterActivity
import com.game.mail.models.register.fragment.RegisterPhoneCodeFragment
import com.game.mail.models.search.SearchActivity
import com.game.mail.models.wallet.WalletActivity
import com.game.mail.models.wallet.WalletBaseFragment
import com.game.mail.models.wallet.WalletCollectionFragment
import com.game.mail.models.wallet.WalletCreateFragment
import com.game.mail.models.wallet.WalletEntranceFragment
import com.game.mail.models.wallet.token.WalletTokenDetailFragment
import com.game.mail.room.entity.AccountEntity
import com.game.mail.room.entity.AttachmentEntity
import com.game.mail.utils.UiUtils
import com.game.mail.widget.CaptchaView
import com.game.mail.widget.ContactView
import app.mail.core.AccountSession
import app.mail.core.AppState
import text.StringUtils

/**
 * Types 0 to 11 have their own branches, and any other value treats target as a ContactView.
 */
class DialogClickListener(val target: Any, val type: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val fragment = target as GalleryDialogFragment
                val selectFileList = ArrayList<AttachmentEntity>()
                // Only checked items are copied, keeping name, path and size. The callback runs
                // only when at least one was picked, but the dialog is always dismissed.
                for (item in fragment.adapter.items) {
                    if (item.isSelected) {
                        val entity = AttachmentEntity()
                        entity.fileName = item.name
                        entity.filePath = item.path
                        entity.size = item.size
                        selectFileList.add(entity)
                    }
                }
                if (selectFileList.isNotEmpty()) {
                    fragment.onSelected?.invoke(selectFileList)
                }
                fragment.dismissAllowingStateLoss()
            }
            1 -> {
                val activity = target as AccountSettingActivity
                val accountEntity = AccountSession.currentAccount.accountEntity
                val mailAccountEntity = AccountSession.currentAccount.mailAccountEntity
                // False when the mail account is null or its mobile is empty.
                val hasPhoneBind = !mailAccountEntity?.mobile.isNullOrEmpty()
                if (!hasPhoneBind) {
                    // Without a bound phone the user is asked to bind one before cancelling the
                    // account.
                    MailDialogs.showBindPhoneDialog(
                        activity,
                        AppState.language.bindPhoneFirstStr,
                        AppState.language.cancellationFirstTipStr,
                        AppState.language.toBindPhoneNumber,
                        AppState.language.cancelStr,
                        AccountSettingActivity.AccountBindPhoneCallback(
                            activity,
                            accountEntity
                        )
                    )
                } else {
                    // A bound phone leads to the cancellation dialog, with VIP accounts getting
                    // their own tip text. The non-null assertion holds because hasPhoneBind is
                    // true only when mailAccountEntity is non-null.
                    MailDialogs.showBindPhoneDialog(
                        activity,
                        AppState.language.cancellationBtnTittleStr,
                        if (AccountSession.currentAccount.mailAccountEntity?.isVip == true) AppState.language.cancellationVipTipStr else AppState.language.cancellationTitleTipStr,
                        AppState.language.cancellationStr,
                        AppState.language.cancelStr,
                        AccountSettingActivity.CompletePhoneCallback(
                            activity,
                            accountEntity,
                            mailAccountEntity!!
                        )
                    )
                }
            }

            2 -> {
                val activity = target as ImDetailActivity
                val intent = Intent(activity, ContractSettingActivity::class.java)
                // The settings screen looks up the contract by this id.
                intent.putExtra("INTENT_KEY_CONTRACT_ID", activity.contractId)
                activity.startActivity(intent)
            }
            3 -> {
                val fragment = target as LoginFragment
                // Either port parses to null on empty or non-numeric text, for example "25a".
                val smtpPort = fragment.binding.sendPortInput.getInput().toIntOrNull()
                val port = fragment.binding.receivePortInput.getInput().toIntOrNull()
                if (smtpPort == null || port == null) return
                fragment.showLoading(true)
                val accountEntity = AccountEntity()
                accountEntity.account = fragment.address
                // A mailbox of its own: its mails are stored and cleaned up under its address.
                accountEntity.parentAccount = fragment.address
                accountEntity.password = fragment.password
                accountEntity.smtpHost = fragment.server2
                // Both port fields must hold a plain integer. Empty or non-numeric text ends the
                // click above, before loading is shown.
                accountEntity.smtpPort = smtpPort
                accountEntity.smtpIsSSL = fragment.smtpSecureConnection
                // The SMTP fields describe outgoing mail. Host, port and isSSL describe the
                // incoming server, which uses POP3 when isPop, otherwise IMAP.
                accountEntity.protocolType = if (fragment.isPop) "POP3" else "IMAP"
                accountEntity.host = fragment.server
                accountEntity.port = port
                accountEntity.isSSL = fragment.secureConnection
                // An empty user name falls back to a nickname formatted from the address.
                accountEntity.nickname = if (fragment.userName.isEmpty()) StringUtils.formatAccount(fragment.address) else fragment.userName
                // Only the account is passed; the other three arguments are null. Observing with
                // the view lifecycle owner stops delivery to LoginResultCallback once the
                // fragment's view is destroyed.
                fragment.accountViewModel.authMail(
                    null,
                    null,
                    accountEntity,
                    null
                ).observe(
                    fragment.viewLifecycleOwner,
                    Observer(LoginFragment.LoginResultCallback(fragment))
                )
            }
            4 -> {
                (target as MailSettingActivity).finish()
            }
            5 -> {
                (target as FriendFragment).requireActivity().finish()
            }
            6 -> {
                (target as PosterActivity).binding.editor.exec("javascript:RE.setIndent();")
            }
            7 -> {
                val fragment = target as RegisterPhoneCodeFragment
                // The send button is disabled and loading shown before the captcha starts;
                // TicketVerifyHandler receives its outcome. An empty phone shows a toast and
                // starts nothing.
                if (fragment.phone.isNotEmpty()) {
                    fragment.binding.btnSendCode.setEnabled(false)
                    fragment.showLoading(true)
                    CaptchaView(
                        fragment.requireContext(),
                        fragment.TicketVerifyHandler()
                    )
                } else {
                    UiUtils.showToast(AppState.language.inoutVerifyPhoneStr)
                }
            }
            8 -> {
                val activity = target as SearchActivity
                // With text present the click clears it, refocuses the field and raises the
                // keyboard; with an empty field it closes the search screen.
                if (activity.binding.etSearch.getText().isNotEmpty()) {
                    activity.binding.etSearch.setText("")
                    activity.binding.etSearch.requestFocus()
                    (activity.getSystemService("input_method") as? InputMethodManager)?.showSoftInput(activity.binding.etSearch, 0)
                } else {
                    activity.finish()
                }
            }
            9 -> {
                (target as WalletActivity).showMoreDialog()
            }
            10 -> {
                (target as WalletEntranceFragment).showFragment(WalletCreateFragment())
            }
            11 -> {
                (target as WalletTokenDetailFragment).showFragment(WalletCollectionFragment())
            }

            else -> {
                (target as ContactView).etSecret.requestFocus()
            }
        }
    }


}
