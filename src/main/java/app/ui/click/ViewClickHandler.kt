/*
 * Runs click behaviour chosen by an integer action code, one listener class serving many screens.
 * Each branch casts target to the screen type that branch needs, so whoever builds the listener
 * must pair each code with a matching target or the click throws ClassCastException. Branches
 * finish or step back from screens, push a transfer screen, send an editor command, delete checked
 * mails, start a mobile check for password reset, gate a mail feature behind VIP status and show a
 * bind-phone dialog. Any code without its own branch focuses a ContactView's receiver field.
 */
package app.ui.click

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.mail.core.AccountSession
import app.mail.core.AppState
import com.game.mail.dialog.MailDialogs
import com.game.mail.models.contract.detail.ContractDetailActivity
import com.game.mail.models.im.detail.ImDetailActivity
import com.game.mail.models.mail.detail.MailDetailFragment
import com.game.mail.models.mail.list.CheckedMailSelector
import com.game.mail.models.mail.list.MailListFragment
import com.game.mail.models.account.switchMoreMail
import com.game.mail.models.mail.pullmore.ApplyResponseHandler
import com.game.mail.models.mail.pullmore.PullMoreMailActivity
import com.game.mail.models.mail.pullmore.RegisterVipNavigator
import com.game.mail.models.niefantuan.friend.FriendFragment
import com.game.mail.models.notification.voice.VoiceManagerActivity
import com.game.mail.models.poster.PosterActivity
import com.game.mail.models.register.fragment.RegisterAccountFreeFragment
import com.game.mail.models.register.fragment.RegisterPhoneCodeFragment
import com.game.mail.models.reset.ResetPasswordFragment2
import com.game.mail.models.wallet.WalletActivity
import com.game.mail.models.wallet.WalletBaseFragment
import com.game.mail.models.wallet.token.WalletTokenDetailFragment
import com.game.mail.models.wallet.transfer.TransferFragment
import com.game.mail.widget.ContactView

/**
 * Codes 0 to 12 each have a branch; any other value, such as 13 or -1, needs target to be a
 * ContactView.
 */
class ViewClickHandler(
    val target: Any,
    val action: Int,
) : View.OnClickListener {

    /**
     * The clicked view is ignored: the outcome depends only on action and target.
     */
    override fun onClick(v: View?) {
        when (action) {
            2 -> {
                val activity = target as MailDetailFragment
                // The address currently displayed in tvAddress is passed as plain text together
                // with true.
                activity.showAddressActions(activity.binding.layoutAddress.tvAddress.text.toString(), true)
            }
            5 -> {
                val fragment = target as FriendFragment
                fragment.goBack()
            }
            6 -> {
                val manager = target as VoiceManagerActivity
                val defaultIndex = VoiceManagerActivity.DEFAULT_INDEX
                manager.finish()
            }
            0 -> {
                val detailActivity = target as ContractDetailActivity
                detailActivity.finish()
            }
            12 -> {
                val fragment = target as WalletTokenDetailFragment
                // The balance id travels to TransferFragment as a Long under BUNDLE_CONTRACT_ID.
                val keyId = fragment.balanceId
                val args = Bundle()
                args.putLong("BUNDLE_CONTRACT_ID", keyId)
                fragment.pushFragment(TransferFragment::class.java, args)
            }
            7 -> {
                val poster = target as PosterActivity
                // Sends the RE.setOutdent JavaScript command to the poster editor.
                poster.binding.editor.exec("javascript:RE.setOutdent();")
            }
            1 -> {
                val detailActivity = target as ImDetailActivity
                val defaultValue4 = ImDetailActivity.DEFAULT_VALUE4
                detailActivity.finish()
            }

            3 -> {
                val fragment = target as MailListFragment
                val defaultFilter = MailListFragment.DEFAULT_FILTER
                // Only mails passing CheckedMailSelector leave the list and are deleted. With none
                // checked, deleteMail gets an empty array and edit mode is still turned off.
                val selectedMails = fragment.adapter.removeMatching(CheckedMailSelector.instance).map { it.mailEntity }.toTypedArray()
                fragment.viewModel.deleteMail(selectedMails)
                // Edit mode is switched off only after the delete request is issued with the
                // collected mails.
                fragment.setEditMode(false, false)
            }

            9 -> {
                val fragment = target as RegisterAccountFreeFragment
                val initialFlag = RegisterAccountFreeFragment.INITIAL_FLAG
                fragment.goBack()
            }

            11 -> {
                val wallet = target as WalletActivity
                // Pops the top entry of the activity's fragment back stack.
                wallet.supportFragmentManager.popBackStack()
            }

            10 -> {
                val fragment = target as ResetPasswordFragment2
                val stateDefault = ResetPasswordFragment2.STATE_DEFAULT
                fragment.showLoading(true)
                // Null text becomes an empty string and whitespace is trimmed, so an input of "
                // bob " becomes "bob" before the suffix is added.
                val email = fragment.binding.etAccount.text?.toString()?.trim() ?: ""
                // 完整邮箱
                val emailFull = email + "@mail.example"
                // The observer is bound to the fragment's view lifecycle, so the callback, which
                // also receives the full address, stops when that view is destroyed.
                fragment.viewModel.checkMobile(emailFull).observe(fragment.viewLifecycleOwner, Observer(ResetPasswordFragment2.CheckMobileCallback(fragment, emailFull)))
            }

            4 -> {
                val fragment = target as PullMoreMailActivity
                // With no mail account entity, the click does nothing.
                AccountSession.currentAccount.mailAccountEntity?.let { mailAccount ->
                    if (!mailAccount.isVip) {
                        // 非会员：弹出升级会员提示
                        val applyUpdateVipTipStr = AppState.language.applyUpdateVipTipStr
                        val upgradeStr = AppState.language.upgradeStr
                        val navigator = RegisterVipNavigator(fragment)
                        val laterStr = AppState.language.laterStr
                        // Not cancelable, so the dialog closes only through its two buttons.
                        val dialog = AlertDialog.Builder(fragment).setView(2131492962)
                            .setCancelable(false).create()
                        val window = dialog.window
                        window?.decorView?.setPadding(0, 0, 0, 0)
                        val params = window?.attributes
                        // -1 is MATCH_PARENT and -2 WRAP_CONTENT, so the dialog spans the width
                        // and fits its content's height; gravity 17 is CENTER.
                        params?.width = -1
                        params?.height = -2
                        params?.gravity = 17
                        window?.attributes = params
                        // A transparent background, together with the zero padding above, leaves
                        // only the inflated layout visible.
                        window?.setBackgroundDrawable(ColorDrawable(0))
                        // Views are looked up after show() because the dialog's content is
                        // installed when it is shown; before that, findViewById could return null
                        // and the safe calls would skip setting the texts and listeners.
                        dialog.show()
                        dialog.findViewById<TextView>(2131297369)?.text = applyUpdateVipTipStr
                        dialog.findViewById<TextView>(2131297386)?.let {
                            it.text = laterStr
                            it.setOnClickListener { dialog.dismiss() }
                        }
                        dialog.findViewById<TextView>(2131297362)?.let {
                            it.text = upgradeStr
                            it.setOnClickListener {
                                dialog.dismiss()
                                // The dialog is dismissed before the navigator runs.
                                navigator()
                            }
                        }
                    } else {
                        fragment.showLoading(true)
                        // VIP accounts skip the dialog: loading is shown, then the response is
                        // observed with the activity as lifecycle owner and handled by
                        // ApplyResponseHandler.
                        fragment.accountViewModel.switchMoreMail(true).observe(fragment, Observer(ApplyResponseHandler(fragment)))
                    }
                }
            }

            8 -> {
                val fragment = target as RegisterPhoneCodeFragment
                MailDialogs.showBindPhoneDialog(
                    fragment.requireContext(),
                    AppState.language.skipBindPhoneStr,
                    AppState.language.skipBindPhoneDesStr,
                    AppState.language.continueBindPhoneStr,
                    AppState.language.skipTipStr,
                    fragment.FinishOnTrueHandler()
                )
            }

            else -> {
                (target as ContactView).etReceiver.requestFocus()
            }
        }
    }

}
