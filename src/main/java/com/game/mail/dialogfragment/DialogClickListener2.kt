/*
 * Routes clicks for many unrelated screens through one listener. The kind value picks a branch,
 * and each branch casts owner to the type it expects, so a caller must pair every kind with the
 * matching owner or the cast throws ClassCastException. Kind 0 gathers the attachment picker's
 * selection, hands it to the picker's callback and closes the picker. Other branches finish
 * activities, launch screens, clear input fields, pop the back stack, select a color view or
 * toggle a password's visibility. Any kind without its own branch, negative values included,
 * treats owner as a ContactView.
 */
package com.game.mail.dialogfragment

import android.text.method.PasswordTransformationMethod
import android.view.View
import com.game.mail.databinding.FragmentLoginBinding
import com.game.mail.databinding.FragmentNewPasswordBinding
import com.game.mail.databinding.FragmentWalletCreateBinding
import com.game.mail.models.account.AccountManagerActivity
import com.game.mail.models.account.detail.AccountDetailActivity
import com.game.mail.models.local.LocalActivity
import com.game.mail.models.mail.list.MailListFragment
import com.game.mail.models.niefantuan.NieFanTuanActivity
import com.game.mail.models.niefantuan.invite.InviteSuccessFragment
import com.game.mail.models.prepare.PrepareActivity
import com.game.mail.models.register.fragment.RegisterFragment
import com.game.mail.models.register.fragment.RegisterResultFragment
import com.game.mail.models.reset.ResetPasswordFragment
import com.game.mail.models.setting.SettingActivity
import com.game.mail.models.theme.ThemeActivity
import com.game.mail.models.wallet.WalletActivity
import com.game.mail.models.wallet.WalletCreateFragment
import com.game.mail.utils.MailUtils.setPasswordTransformation
import com.game.mail.widget.ContactView
import app.mail.core.AppState

class DialogClickListener2(
    val owner: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = owner as SelectAttachmentDialogFragment
                // Merges the picks of all three pages in a fixed order: first media page, second
                // media page, then list items that are selected and have item type 2. Duplicates are
                // not removed.
                val selected = fragment.firstMediaFragment.getSelectedMedia()
                    .map { it.attachmentEntity } +
                        fragment.secondMediaFragment.getSelectedMedia()
                            .map { it.attachmentEntity } +
                        fragment.attachmentFragment.adapter.data.toList()
                            .filter { it.selected && it.itemType == 2 }
                            .map { it.attachmentEntity }
                // The callback is nullable, so when none was set the selection is dropped, but the
                // dialog still closes.
                fragment.onAttachmentsChosen?.invoke(selected)
                // This dismisses even after the host's state has been saved, where a plain dismiss
                // would throw.
                fragment.dismissAllowingStateLoss()
            }
            1 -> {
                val activity = owner as AccountDetailActivity
                activity.finish()
            }
            2 -> {
                val activity = owner as LocalActivity
                activity.finish()
            }
            3 -> {
                val fragment = owner as MailListFragment
                // Passes index 2 with the drafts label, or the empty fallback when language has no
                // value yet.
                fragment.onFolderLoaded(2, fragment.appViewModel.language.value?.draftsStr ?: "")
            }
            4 -> {
                val fragment = owner as InviteSuccessFragment
                // The current activity is finished before the next one is launched from the same
                // fragment, and requireActivity throws if the fragment is already detached.
                fragment.requireActivity().finish()
                fragment.launchActivity(NieFanTuanActivity::class)
            }
            5 -> {
                val activity = owner as PrepareActivity
                activity.transferActivityLauncher.launch(Unit)
            }
            6 -> {
                // The cast requires this fragment's binding to be a FragmentLoginBinding.
                val fragment = owner as RegisterFragment
                (fragment.binding as FragmentLoginBinding).etAccount.text?.clear()
            }
            7 -> {
                val fragment = owner as RegisterResultFragment
                fragment.returnToRegisterVipAccount()
            }
            8 -> {
                val fragment = owner as ResetPasswordFragment
                (fragment.binding as FragmentNewPasswordBinding).etNewPassword.text?.clear()
            }
            9 -> {
                val activity = owner as SettingActivity
                activity.launchActivity(AccountManagerActivity::class)
            }
            10 -> {
                val activity = owner as ThemeActivity
                activity.selectColorView(view)
            }
            11 -> {
                val activity = owner as WalletActivity
                activity.supportFragmentManager.popBackStack()
            }
            12 -> {
                val fragment = owner as WalletCreateFragment
                val binding = fragment.binding as FragmentWalletCreateBinding
                binding.tvShowPassword.apply {
                    // The label's own text holds the state. If it reads showStr, it changes to
                    // hiddenStr and isShow is true. Any other text changes it to showStr with
                    // isShow false.
                    val isShow = text == AppState.language.showStr
                    text = if (isShow) AppState.language.hiddenStr else AppState.language.showStr
                    setPasswordTransformation(binding.etPassword, isShow, PasswordTransformationMethod.getInstance())
                }
            }
            else -> {
                // Every kind not matched above lands here.
                val contactView = owner as ContactView
                contactView.toggleHideGroup()
            }
        }
    }
}
