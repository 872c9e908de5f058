/*
 * Routes clicks from many screens through one listener class: the constructor index picks a
 * branch, and that branch casts the stored target to the screen, dialog or adapter type it expects
 * before acting on it. The branches range from closing a dialog or activity to sending a chat
 * message, validating a free mailbox name and toggling password visibility. Indexes 0 to 16 each
 * expect a fixed target type, and any other index treats the target as a plain (View?) -> Unit
 * handler. A target that does not match its index fails with a ClassCastException only when the
 * click happens, not when the listener is built.
 */
package com.game.mail.dialog

import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.mail.core.AccountSession
import app.mail.core.AppState
import com.game.mail.dialogfragment.GalleryDialogFragment
import com.game.mail.extension.setVisibleOrInvisible
import com.game.mail.models.account.setting.AccountSettingActivity
import com.game.mail.models.contract.list.ContractListActivity
import com.game.mail.models.empty.EmptyFragmentActivity
import com.game.mail.models.im.detail.ImDetailActivity
import com.game.mail.models.login.LoginMailFragment
import com.game.mail.models.mail.setting.MailSettingActivity
import com.game.mail.models.niefantuan.NieFanTuanFragment
import com.game.mail.models.niefantuan.friend.FriendInviteAdapter
import com.game.mail.models.niefantuan.leaderboard.NieFanTuanLeaderboardFragment
import com.game.mail.models.poster.PosterActivity
import com.game.mail.models.poster.PosterPermissionLambda
import com.game.mail.models.register.fragment.AddressCheckCallback
import com.game.mail.models.register.fragment.BindPhoneFragment
import com.game.mail.models.register.fragment.RegisterAccountFreeFragment
import com.game.mail.models.register.fragment.receive.ReceiveMailFragment
import com.game.mail.models.reset.CompletePhoneNumberFragment
import com.game.mail.models.theme.ThemeActivity
import com.game.mail.models.user.UserActivity
import com.game.mail.models.wallet.ChangePasswordFragment
import com.game.mail.models.wallet.ImportEntranceFragment
import com.game.mail.models.wallet.WalletType
import com.game.mail.room.entity.ContractEntity
import com.game.mail.room.entity.ContractView
import com.game.mail.room.entity.MailEntity
import com.game.mail.utils.MailUtils.setPasswordTransformation
import text.StringUtils
import java.util.Locale

class ActionClickListener(private val target: Any, private val index: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                val dialog = target as AlertDialog
                dialog.dismiss()
            }

            1 -> {
                val galleryDialogFragment = target as GalleryDialogFragment
                // When the callback is set, it hears true before the fragment closes;
                // dismissAllowingStateLoss lets the dismissal go ahead even after the host's state
                // has been saved.
                galleryDialogFragment.onResult?.invoke(true)
                galleryDialogFragment.dismissAllowingStateLoss()
            }
            2 -> {
                val settingActivity = target as AccountSettingActivity
                val accountEntity = AccountSession.getCurrentAccount().accountEntity
                val mailAccountEntity = AccountSession.getCurrentAccount().mailAccountEntity
                // A missing account record or an empty number leads to the bind-phone prompt;
                // otherwise the existing number goes to the phone-completion screen.
                if (mailAccountEntity?.mobile.isNullOrEmpty()) {
                    MailDialogs.showBindPhoneDialog(
                        settingActivity,
                        AppState.language.bindPhoneFirstStr,
                        (AppState.language.bindPhoneFirstTipStr),
                        (AppState.language.toBindPhoneNumber),
                        (AppState.language.cancelStr),
                        AccountSettingActivity.BindPhoneCallback(settingActivity,accountEntity)
                        )
                } else {
                    // The !! holds here because reaching this branch means isNullOrEmpty was
                    // false, so mailAccountEntity is non-null.
                    val b = CompletePhoneNumberFragment.newInstance(
                        accountEntity.account, mailAccountEntity!!.mobile,
                        mailAccountEntity.countryCode
                    )
                    val i = Intent(settingActivity, EmptyFragmentActivity::class.java)
                    i.putExtra("INTENT_KEY_FRAGMENT_TAG",
                        "CompletePhoneNumberFragment")
                    // The flag is put into the bundle before the bundle is attached to the intent,
                    // so it travels inside INTENT_KEY_ARGUMENT together with the fragment tag and
                    // the logged extra.
                    b.putBoolean("BUNDLE_KEY_SINGLE",true)
                    i.putExtra("INTENT_KEY_ARGUMENT", b)
                    i.putExtra("logged", true)
                    settingActivity.startActivity(i)
                }
            }

            3 -> {
                val contractListActivity = target as ContractListActivity
                contractListActivity.finish()
            }

            4 -> {
                val activity = target as ImDetailActivity
                // Builds a pending outgoing mail from the typed text, stamped with the current
                // time as both sent and received date and filed under FOLDER_SENDING, plus one
                // recipient made from this conversation's contract id, address and avatar colour
                // and image.
                val contractEntity = ContractEntity()
                val inputText = activity.binding.etMessage.text.toString()
                val mailEntity = MailEntity().apply {
                    delayedOperation = 7
                    content = inputText
                    abstractStr = StringUtils.toAbstract(inputText)
                    account = AccountSession.savedAccount
                    sentDate = System.currentTimeMillis()
                    receivedDate = System.currentTimeMillis()
                    folderName = "FOLDER_SENDING"
                }
                // toMutableList makes a copy, so the list handed to sendMail keeps its items after
                // activity.attachments is cleared below.
                val attachmentList = activity.attachments.toMutableList()
                val contractView = ContractView()
                contractView.type = 2
                contractEntity.contractId = activity.contractId
                contractEntity.mailAddress = activity.binding.a.address
                val colorImage = activity.binding.a.getData()
                contractEntity.avatarColor = colorImage.first
                contractEntity.avatarImage = colorImage.second
                contractView.contractEntity = contractEntity
                activity.viewModel.sendMail(
                    mailEntity,
                    attachmentList,
                    listOf(contractView)
                )
                // Resets the composer after sending: attachments cleared, the picker list and
                // count refreshed, then the message field emptied for the next message.
                activity.attachments.clear()
                activity.binding.rvSelectAttachment.adapter?.notifyDataSetChanged()
                activity.updateAttachmentCount()
                activity.binding.etMessage.text.clear()
            }

            5 -> {
                val loginMailFragment = target as LoginMailFragment
                loginMailFragment.goBack()
            }

            6 -> {
                val settingActivity = target as MailSettingActivity
                settingActivity.launchActivity(ThemeActivity::class)
            }

            7 -> {
                val fragment = target as NieFanTuanFragment
                fragment.addFragment(
                    NieFanTuanLeaderboardFragment(),
                    "NieFanTuanLeaderboardFragment"
                )
            }

            8 -> {
                val adapter = target as FriendInviteAdapter
                adapter.callback.invoke()
            }

            9 -> {
                val activity = target as PosterActivity
                val html = activity.binding.richEditor.html.toString()
                // Attachment reminder: if the body mentions the localized attachment word
                // (case-insensitive) but nothing is attached, the user is asked first and
                // PosterPermissionLambda handles the answer; otherwise the poster is sent at once.
                // The isNotEmpty guard matters because contains with an empty string matches every
                // body.
                if (AppState.language.attachmentStr.isNotEmpty() &&
                    html.contains(AppState.language.attachmentStr, true) &&
                    activity.binding.attachmentView.getData().isEmpty()
                ) {
                    MailDialogs.showBindPhoneDialog(
                        activity,
                        AppState.language.attachmentTipStr,
                        "",
                        AppState.language.sendMailTipStr,
                        AppState.language.cancelStr,
                        PosterPermissionLambda(activity)
                    )
                } else {
                    activity.send()
                }
            }

            10 -> {
                val fragment = target as BindPhoneFragment
                fragment.showSkipDialog()
            }

            11 -> {
                val registerFragment = target as RegisterAccountFreeFragment
                val address = registerFragment.binding.a.text?.toString()
                    ?: ""
                // Spaces are removed and the name is lowercased with Locale.ROOT, so " Ab Cd123 "
                // becomes "abcd123".
                val inputStr = address.replace(" ", "").lowercase(Locale.ROOT)
                // Checks run in order and the first failure wins: length 7 to 20, no double
                // underscore, a letter first, then a letter or digit last. Length is checked
                // first, so the first and last character lookups never run on an empty string.
                // Examples: "abc_d12" passes and gives null, "1abcdefg" gives
                // freeMailPreLimitError, and "abcdef_" gives mailSufLimitError.
                val tipError =
                    if (inputStr.length < 7 || inputStr.length > 20) registerFragment.appViewModel.language.value?.freeMailDigitsLimitError
                    else if (inputStr.contains("__")) registerFragment.appViewModel.language.value?.mail_LimitError
                    else if (inputStr.uppercase()[0] in 'A'..'Z') {
                        if (inputStr.uppercase()[inputStr.length - 1] in '0'..'9' || inputStr.uppercase()[inputStr.length - 1] in 'A'..'Z') null
                        else registerFragment.appViewModel.language.value?.mailSufLimitError
                    } else registerFragment.appViewModel.language.value?.freeMailPreLimitError
                if (tipError.isNullOrEmpty()) {
                    // A passing name gets the fixed domain appended and the loading state shown;
                    // the duplicate check's result goes to AddressCheckCallback, which is tied to
                    // the fragment's view lifecycle, so it is no longer observed once that view is
                    // destroyed.
                    val mailAddress = inputStr + "@mail.example"
                    registerFragment.showLoading(true)
                    registerFragment.viewModel.checkDuplicate(mailAddress)
                        .observe(
                            registerFragment.viewLifecycleOwner,
                            Observer(AddressCheckCallback(registerFragment, mailAddress))
                        )
                } else {
                    // A failing name shows its error text in the tip view, and no duplicate check
                    // is started.
                    registerFragment.binding.f.setVisibleOrInvisible(true)
                    registerFragment.binding.f.text = tipError
                }
            }

            12 -> {
                val fragment = target as ReceiveMailFragment
                fragment.binding.etCode.text?.clear()
            }

            13 -> {
                val activity = target as ThemeActivity
                activity.finish()
            }

            14 -> {
                val activity = target as UserActivity
                activity.finish()
            }
            15 -> {
                val fragment = target as ChangePasswordFragment
                // The label also serves as the state: if it reads showStr it switches to hiddenStr
                // and true is passed to setPasswordTransformation, otherwise the reverse, so each
                // click alternates between the two.
                val isPasswordVisible = fragment.binding.tvShow.text == AppState.language.showStr
                fragment.binding.tvShow.text =
                    if (isPasswordVisible) AppState.language.hiddenStr else AppState.language.showStr
                setPasswordTransformation(fragment.binding.etPassword, isPasswordVisible,
                    PasswordTransformationMethod.getInstance())
            }

            16 -> {
                val fragment = target as ImportEntranceFragment
                fragment.navigateToImportPage(WalletType.PrivateKey)
            }

            else -> {
                // Fallback for any index outside 0 to 16: the target must be a (View?) -> Unit,
                // and it receives the clicked view.
                val onClick = target as ((v: View?) -> Unit)
                onClick.invoke(view)
            }
        }
    }
}
