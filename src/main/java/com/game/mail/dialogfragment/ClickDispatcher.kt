/*
 * Routes one shared click handler to many screens: each instance holds a target object and an
 * integer kind, and onClick casts the target to the type that kind expects, then runs that
 * screen's action. The kind and target must be paired when the listener is built, because every
 * branch uses an unchecked cast that throws ClassCastException on a mismatch. Any kind outside 0
 * to 15 falls to the last branch, which expects a WalletHomeFragment. Some branches build dialogs
 * whose buttons get further numbered listeners, so one click can lead to another dispatched
 * action.
 */
package com.game.mail.dialogfragment

import app.adapter.ActionClickListener
import android.Manifest
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.game.mail.R
import com.game.mail.dialog.DialogDismissClickListener
import com.game.mail.dialog.DialogDismissClickListener2
import com.game.mail.dialog.MultiActionClickListener3
import com.game.mail.dialog.SwitchClickListener
import com.game.mail.databinding.FragmentBindingPhoneBinding
import com.game.mail.databinding.FragmentRegisterRestrictiveVipBinding
import com.game.mail.databinding.FragmentWalletCollectionBinding
import com.game.mail.extension.setVisibleOrInvisible
import com.game.mail.models.aboutus.AboutUsActivity
import com.game.mail.models.im.detail.ImDetailActivity
import com.game.mail.models.mail.list.MailListFragment
import com.game.mail.models.mail.setting.MailSettingActivity
import com.game.mail.models.miniprogram.MiniProgramActivity
import com.game.mail.models.niefantuan.NieFanTuanFragment
import com.game.mail.models.niefantuan.invite.InviteCodeFragment
import com.game.mail.models.pick.image.PickImageActivity
import com.game.mail.models.poster.PosterActivity
import com.game.mail.models.poster.PosterPermissionLambda
import com.game.mail.models.register.fragment.BindPhoneFragment
import com.game.mail.models.register.fragment.receive.RestrictiveVipFragment
import com.game.mail.models.register.fragment.receive.RestrictiveVipResponseHandler
import com.game.mail.models.search.SearchActivity
import com.game.mail.models.theme.ThemeActivity
import com.game.mail.models.user.UserActivity
import com.game.mail.models.wallet.ImportEntranceFragment
import com.game.mail.models.wallet.browser.Web3BrowserFragment
import com.game.mail.models.wallet.coin.AddCoinFragment
import com.game.mail.models.wallet.home.WalletHomeFragment
import com.game.mail.models.wallet.WalletCollectionFragment
import com.game.mail.utils.MailUtils
import com.game.mail.utils.PreferenceStore
import com.game.mail.utils.UiUtils
import app.listener.OnHolderClickListener
import permission.PermissionRequester
import app.mail.core.AccountSession
import app.mail.core.AppState
import text.StringUtils

// The kind selects which click action runs on the captured target.
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as MailFolderDialogFragment).apply {
                // Allowing state loss lets the dismiss go through even after the host has saved
                // its instance state.
                dismissAllowingStateLoss()
            }
            1 -> (target as AboutUsActivity).apply {
                // The activity is the lifecycle owner, so the callback only runs while it is
                // active; each click starts a new check and adds a new observer.
                viewModel.checkVersion().observe(
                    this,
                    Observer(AboutUsActivity.VersionCheckCallback(this)),
                )
            }
            2 -> (target as ImDetailActivity).apply {
                val requester = PermissionRequester(this)
                requester.addPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                // The single boolean result is wrapped in a one-entry map, keyed by the permission
                // name, to fit the activity's onResult.
                requester.request { granted -> onResult(mapOf(Manifest.permission.READ_EXTERNAL_STORAGE to granted)) }
            }
            3 -> (target as MailListFragment).launchActivity(SearchActivity::class)
            4 -> (target as MiniProgramActivity).apply {
                prepare()
                // prepare runs before reload so the page loads again with whatever it sets up.
                dataBinding.webView.reload()
            }
            // Finishes the whole host activity, not only this fragment.
            5 -> (target as NieFanTuanFragment).requireActivity().finish()
            6 -> (target as InviteCodeFragment).apply {
                // Read from the current session when clicked, so the code shown and copied always
                // belongs to the account signed in at that moment.
                val inviteCode = StringUtils.formatAccount(AccountSession.currentAccount.accountEntity.account)
                val dialog = AlertDialog.Builder(requireContext()).setView(R.layout.dialog_invite_code2).create()
                val margin = MailUtils.dpToPx(50f)
                val window = dialog.window
                window?.decorView?.setPadding(0, 0, 0, 0)
                val params = window?.attributes
                // Width is the screen width less the converted margin; if the margin came to 150
                // px on a 1080 px screen, the dialog would be 930 px wide.
                params?.width = MailUtils.getScreenWidth(requireContext()) - margin
                params?.height = WindowManager.LayoutParams.WRAP_CONTENT
                params?.gravity = Gravity.CENTER
                // The changed attributes only take effect once written back to the window, which
                // happens before show.
                window?.attributes = params
                window?.setBackgroundDrawableResource(2131165589)
                dialog.show()
                // Views are looked up only after show because the dialog's content view is
                // installed when it is shown; before that these lookups would return null and the
                // safe calls would skip them.
                dialog.findViewById<View>(R.id.close)?.setOnClickListener(DialogDismissClickListener(dialog, 0))
                dialog.findViewById<TextView>(R.id.title)?.text = AppState.language.scoreAlertTitleStr
                dialog.findViewById<TextView>(R.id.des)?.text = AppState.language.scoreAlertDesStr
                dialog.findViewById<TextView>(R.id.copy)?.let {
                    it.text = AppState.language.copyStr
                    // The copy button receives the same formatted code that is shown in the
                    // inviteCode view.
                    it.setOnClickListener(ActionClickListener(4, this, inviteCode))
                }
                dialog.findViewById<TextView>(R.id.yourInviteCode)?.text = AppState.language.yourInviteCodeStr
                dialog.findViewById<TextView>(R.id.inviteCode)?.text = inviteCode
                dialog.findViewById<TextView>(R.id.commit)?.let {
                    it.text = AppState.language.appScoreStr
                    it.setOnClickListener(OnHolderClickListener(7, dialog, this))
                }
            }
            // Acts as a back button by running the activity's normal back handling.
            7 -> (target as PickImageActivity).onBackPressed()
            8 -> (target as PosterActivity).apply {
                val permissions = arrayOf(
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_IMAGES,
                )
                val requester = PermissionRequester(this)
                // Both media permissions are requested together, and PosterPermissionLambda
                // receives the single result.
                requester.addPermission(*permissions)
                requester.request(PosterPermissionLambda(this))
            }
            9 -> (target as BindPhoneFragment).apply {
                with(binding as FragmentBindingPhoneBinding) {
                    // The safe call skips clearing when the field has no text object.
                    input.text?.clear()
                }
            }
            10 -> (target as RestrictiveVipFragment).apply {
                // Loading is shown before validation; the local-error branch below turns it off
                // again.
                showLoading(true)
                val email = with(binding as FragmentRegisterRestrictiveVipBinding) {
                    input.text?.toString() ?: ""
                }
                // Spaces are removed and case is lowered, so " Ab_1 " becomes "ab_1".
                val nPrefix = email.replace(" ", "").lowercase()
                var error: String? = null
                val languageStr = appViewModel.language.value
                // A prefix that starts with two underscores is rejected before the end-character
                // checks run.
                if (nPrefix.startsWith("__")) {
                    error = languageStr?.mail_LimitError
                } else {
                    // Both ends of the prefix must be a digit or a letter.
                    fun Char.isAllowed(): Boolean {
                        // Only digits and uppercase A to Z pass, so checks are made on the
                        // uppercased copy; "ab_1" becomes "AB_1", where 'A' and '1' both pass.
                        return this in '0'..'9' || this in 'A'..'Z'
                    }
                    val upper = nPrefix.uppercase()
                    // An empty prefix is reported as a bad first character, which also keeps the
                    // index lookup below from running on an empty string.
                    if (upper.isEmpty() || !upper[0].isAllowed()) {
                        error = languageStr?.mailPreLimitError
                    } else if (!upper[nPrefix.length - 1].isAllowed()) {
                        error = languageStr?.mailSufLimitError
                    }
                }
                // A null message also counts as no error, so when the language value is null the
                // duplicate check runs even if a rule failed.
                if (error.isNullOrEmpty()) {
                    // The cleaned prefix gets a fixed domain, and that full address is what both
                    // the duplicate check and the handler receive.
                    val nEmail = "$nPrefix@mailbox.example"
                    // The observer is tied to the view lifecycle, so the response is ignored once
                    // the fragment's view is destroyed.
                    viewModel.checkDuplicate(nEmail)
                        .observe(
                            viewLifecycleOwner,
                            Observer(
                                RestrictiveVipResponseHandler(
                                    this,
                                    nEmail, // Pass the formatted email
                                ),
                            ),
                        )
                } else {
                    showLoading(false)
                    with(binding as FragmentRegisterRestrictiveVipBinding) {
                        // The error view is made visible before its text is set; it stays hidden
                        // until some prefix fails.
                        tvError.setVisibleOrInvisible(true)
                        tvError.text = error
                    }
                }
            }
            // The clicked view is passed on, so one listener can serve every colour choice.
            11 -> (target as ThemeActivity).selectColorView(view)
            12 -> (target as UserActivity).apply {
                launchActivity(MailSettingActivity::class)
                // Finishing after launching removes this screen from the back stack.
                finish()
            }
            13 -> (target as WalletCollectionFragment).apply {
                val address = (binding as FragmentWalletCollectionBinding).address.text.toString()
                val showTip = PreferenceStore
                    .getBoolean("WALLET_COPY_ADDRESS_TIP_SHOW", true)
                if (showTip) {
                    val dialog = AlertDialog.Builder(requireContext()).setView(R.layout.dialog_wallet_copy_tip)
                        .setCancelable(false).create()
                    val window = dialog.window
                    window?.decorView?.setPadding(0, 0, 0, 0)
                    val params = window?.attributes
                    params?.width = WindowManager.LayoutParams.MATCH_PARENT
                    params?.height = WindowManager.LayoutParams.WRAP_CONTENT
                    params?.gravity = Gravity.CENTER
                    window?.attributes = params
                    window?.setBackgroundDrawable(ColorDrawable(0))
                    dialog.show()
                    dialog.findViewById<TextView>(R.id.title)?.text = AppState.language.warmReminderStr
                    dialog.findViewById<TextView>(R.id.tips)?.text =
                        String.format(
                            AppState.language.walletCopTipStr,
                            viewModel.currentWallet.value?.chainEntity?.transferSign ?: "",
                        )
                    dialog.findViewById<TextView>(R.id.certain)?.run {
                        text = AppState.language.certainStr
                        setOnClickListener(DialogDismissClickListener2(dialog, 1))
                    }
                    dialog.findViewById<TextView>(R.id.tipShow)?.run {
                        text = AppState.language.donotRemindAgainStr
                        setOnClickListener(MultiActionClickListener3(dialog, 9))
                    }
                }
                // The copy runs on every click, whether or not the tip dialog opens; an empty
                // address skips the clipboard call and shows the failure toast.
                val success = address.isNotEmpty() &&
                    MailUtils.copyToClipboard(requireContext(), address)
                UiUtils.showToast(
                    if (success) AppState.language.copySuccessStr else AppState.language.copyFailureStr,
                )
            }
            // Both wallet screens close the same way, by popping themselves.
            14 -> (target as ImportEntranceFragment).popFragment()
            15 -> (target as Web3BrowserFragment).popFragment()
            else -> (target as WalletHomeFragment).apply {
                // Opens a new add-coin screen on every click.
                showFragment(AddCoinFragment())
            }
        }
    }
}
