/*
 * Routes clicks from several screens through one View.OnClickListener: the index chosen at
 * construction selects a branch, which casts target to the type that branch expects and acts on
 * it. A target of the wrong type for its index throws ClassCastException at click time. Most
 * branches only delegate to the target; indexes 0, 1 and 5 carry their own logic.
 */
package com.game.mail.models.account.detail

import android.animation.ObjectAnimator
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.game.mail.dialog.MailDialogs
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.models.mail.detail.MailDetailFragment
import com.game.mail.models.mail.list.MailListFragment
import com.game.mail.models.niefantuan.leaderboard.NieFanTuanLeaderboardFragment
import com.game.mail.models.prepare.PrepareActivity
import com.game.mail.models.prepare.VerifyTicketCallback
import com.game.mail.models.register.fragment.RegisterResultFragment
import com.game.mail.models.setting.SettingActivity
import com.game.mail.models.sign.SignManagerActivity
import com.game.mail.models.wallet.WalletActivity
import com.game.mail.models.wallet.WalletBaseFragment
import com.game.mail.models.wallet.WalletDetailFragment
import com.game.mail.models.wallet.ass.WalletAssetsFragment
import com.game.mail.models.wallet.browser.HistoryAdapter
import com.game.mail.models.wallet.coin.AddCoinFragment
import com.game.mail.models.wallet.export.MnemonicsExportFragment
import com.game.mail.utils.UiUtils
import com.game.mail.widget.CaptchaView
import com.game.mail.widget.ContactView
import app.mail.core.AppState

// Shared click listener; the index selects which screen's handler runs on the target.
class ClickDispatcher(private val target: Any, private val index: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                val activity = target as AccountDetailActivity
                // Editing is allowed only once AccountDetailActivity.observeData has set
                // hasVipAccount; otherwise only a tip toast is shown.
                if (!activity.hasVipAccount) {
                    UiUtils.showToast(AppState.language.signatureEditorTipStr)
                } else {
                    val sign = activity.binding.tvSignature.text.toString()
                    val title = activity.viewModel.language.value?.modifySignatureStr ?: ""
                    // The dialog starts with the current signature text; on confirm, each emission
                    // of the updateSign LiveData goes to a SignUpdateCallback holding the dialog
                    // and the entered text.
                    MailDialogs.showInputDialog(activity, title, sign, 50) { s: String, dialog: AlertDialog ->
                        val handler = SignUpdateCallback(dialog, activity, s)
                        activity.accountViewModel.updateSign(activity.accountId, s).observe(activity) { handler(it) }
                    }
                }
            }

            1 -> {
                val fragment = target as MailDetailFragment
                val expandLayout = fragment.binding.cardInfo.expandLayout
                // isExpanded holds the state this click applies before it is flipped: false hides
                // the layout and turns the arrow to 0 degrees, then becomes true, so the next
                // click shows it with the arrow at 180.
                expandLayout.setVisibleOrGone(fragment.isExpanded)
                ObjectAnimator.ofFloat(
                    fragment.binding.cardInfo.ivArrow, "rotationX", if (!fragment.isExpanded) 0.0f else 180.0f
                ).start()
                fragment.isExpanded = !fragment.isExpanded
            }

            2 -> {
                val fragment = target as MailListFragment
                val title = fragment.appViewModel.language.value?.deletedStr ?: ""
                fragment.onFolderLoaded(3, title)
            }

            3 -> (target as AlertDialog).dismiss()

            4 -> (target as NieFanTuanLeaderboardFragment).goBack()

            5 -> {
                val activity = target as PrepareActivity
                // All spaces are removed before the check, so an input of only spaces counts as
                // empty and shows the error tip.
                val phone = activity.binding.etPhone.text.toString().replace(" ", "", false).trim()
                if (phone.isEmpty()) {
                    activity.binding.tvPhoneErrorTip.setVisibleOrGone(true)
                    activity.binding.tvPhoneErrorTip.text = AppState.language.inputPhoneTipStr
                } else {
                    activity.binding.btnNext.isEnabled = false
                    activity.showLoading(true)
                    // The CaptchaView is created but not kept; the flow continues through
                    // VerifyTicketCallback with the cleaned phone number.
                    CaptchaView(activity, VerifyTicketCallback(activity, phone))
                }
            }

            6 -> (target as RegisterResultFragment).returnToRegisterVipAccount()

            7 -> (target as SettingActivity).launchActivity(SignManagerActivity::class)

            8 -> (target as WalletActivity).finish()

            9 -> (target as WalletDetailFragment).showFragment(MnemonicsExportFragment())

            10 -> {
                val adapter = target as HistoryAdapter
                // Calls the adapter's optional callback with the adapter itself; nothing happens
                // when it is null.
                adapter.onClickListener?.invoke(adapter)
            }

            11 -> (target as AddCoinFragment).showFragment(WalletAssetsFragment())

            else -> (target as ContactView).etReceiver.requestFocus()
        }
    }
}
