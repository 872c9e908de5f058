/*
 * A single click listener runs one of fifteen screen actions, chosen by the integer type, and
 * casts target to the host type that action expects; if the host does not match, the cast throws
 * ClassCastException. Most branches read text from the host's binding and check it. A failed check
 * shows a localized toast from AppState.language and stops. Input that passes goes to a host or
 * view-model method, and any LiveData result is observed on the host's viewLifecycleOwner. Two
 * branches build bottom-aligned AlertDialogs, and their items and buttons get listeners that
 * receive the same dialog and host.
 */
package com.game.mail.dialogfragment

import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.game.mail.R
import com.game.mail.dialog.DialogDismissClickListener
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.models.account.CheckReceiveCodeCollector
import com.game.mail.models.account.InviteCodeDetailSource
import com.game.mail.models.im.detail.ImDetailActivity
import com.game.mail.models.im.detail.ImDetailMultiCallback
import com.game.mail.models.mail.list.MailListFragment
import com.game.mail.models.miniprogram.MiniProgramActivity
import com.game.mail.models.niefantuan.history.NieFanTuanHistoryFragment
import com.game.mail.models.poster.PosterActivity
import com.game.mail.models.register.fragment.BindPhoneFragment
import com.game.mail.models.register.fragment.RegisterPasswordFragment
import com.game.mail.models.register.fragment.VerifyTicketCallback
import com.game.mail.models.register.fragment.receive.ReceiveMailFragment
import com.game.mail.models.theme.ThemeActivity
import com.game.mail.models.user.UserActivity
import com.game.mail.models.wallet.ChangePasswordFragment
import com.game.mail.models.wallet.ImportEntranceFragment
import com.game.mail.models.wallet.WalletType
import com.game.mail.models.wallet.modifyPassword
import com.game.mail.models.wallet.browser.MenuAdapter
import com.game.mail.models.wallet.browser.CopyAddressTask
import com.game.mail.models.wallet.browser.ObserveBalanceTask
import com.game.mail.models.wallet.browser.ReloadPageTask
import com.game.mail.models.wallet.browser.ShareTextAction
import com.game.mail.models.wallet.browser.CopyTextAction
import com.game.mail.models.wallet.browser.Web3BrowserFragment
import com.game.mail.models.wallet.transfer.CoinImageTarget
import com.game.mail.models.wallet.transfer.SafeTipConfirmListener
import com.game.mail.models.wallet.transfer.TransferConfirmListener
import com.game.mail.models.wallet.transfer.TransferFragment
import com.game.mail.utils.PreferenceStore
import com.game.mail.utils.UiUtils
import com.game.mail.widget.CaptchaView
import app.mail.core.AccountSession
import app.mail.core.AppState
import com.bumptech.glide.request.RequestOptions
import org.web3j.utils.Numeric
import permission.PermissionRequester
import java.math.BigDecimal

/**
 * Click listener that runs the action selected by [type] on [target].
 */
class SwitchClickListener(val target: Any, val type: Int) : View.OnClickListener {
    /**
     * The type was fixed when the listener was built, so one instance always runs the same branch.
     * The v argument is used only by types 9 and 14.
     */
    override fun onClick(v: View) {
        // Types 0 to 14 each have a branch. Any other value, negative or above 14, falls through
        // to the transfer checks in the else branch.
        when (type) {
            2 -> {
                val fragment: MailListFragment = target as MailListFragment
                fragment.binding.p.setVisibleOrGone(false)
                fragment.launchActivity(UserActivity::class)
            }

            9 -> {
                val themeActivity: ThemeActivity = target as ThemeActivity
                themeActivity.selectColorView(v)
            }

            1 -> {
                val activity: ImDetailActivity = target as ImDetailActivity
                // The permission result is passed on as a one-entry map keyed by the camera
                // permission, so ImDetailMultiCallback sees only that key.
                PermissionRequester(activity).apply {
                    addPermission("android.permission.CAMERA")
                    request { granted -> ImDetailMultiCallback(activity)(mapOf("android.permission.CAMERA" to granted)) }
                }
            }

            0 -> {
                val galleryDialogFragment: GalleryDialogFragment = target as GalleryDialogFragment
                // The callback is optional, so a null onResult is skipped. It is told false before
                // the dialog is dismissed. dismissAllowingStateLoss lets the dismissal go through
                // even after the host's state has been saved.
                galleryDialogFragment.onResult?.invoke(false)
                galleryDialogFragment.dismissAllowingStateLoss()
            }

            13 -> {
                val fragment: Web3BrowserFragment = target as Web3BrowserFragment
                // The layout and style values below are resource IDs passed through unchanged.
                val dialog = AlertDialog.Builder(fragment.requireContext()).setView(2131492985).create()
                val window = dialog.window
                val params = window?.attributes
                params?.width =
                    WindowManager.LayoutParams.MATCH_PARENT
                params?.height =
                    WindowManager.LayoutParams.WRAP_CONTENT
                params?.gravity = Gravity.BOTTOM
                window?.setWindowAnimations(2131952835)
                window?.setBackgroundDrawableResource(2131165597)
                window?.decorView?.setPadding(0, 0, 0, 0)
                // Edits to the params copy take effect only when they are written back through
                // setAttributes.
                window?.setAttributes(params)
                dialog.show()
                // These lookups come after show() because the AlertDialog installs its content
                // view when it is shown, and before that findViewById returns null.
                val title: TextView? = dialog.findViewById(R.id.title)
                title?.let { it.text = String.format(AppState.language.dappMoreAlertTitleStr, Uri.parse(fragment.url).host) }
                val recyclerView: RecyclerView? = dialog.findViewById(R.id.recyclerView)
                recyclerView?.let {
                    // Each entry pairs a resource ID and a localized label with a task built from
                    // this dialog and fragment.
                    it.adapter = MenuAdapter(
                        listOf(
                            Triple(2131689702, AppState.language.exchangeAccountStr, ObserveBalanceTask(dialog, fragment)),
                            Triple(2131689700, AppState.language.refreshStr, ReloadPageTask(dialog, fragment)),
                            Triple(2131689698, AppState.language.copyUrlStr, CopyAddressTask(dialog, fragment)),
                            Triple(2131689701, AppState.language.shareStr, ShareTextAction(dialog, fragment)),
                            Triple(2131689699, AppState.language.browserOpenTipStr, CopyTextAction(dialog, fragment))
                        )
                    )
                }
                val cancel: TextView? = dialog.findViewById(R.id.cancel)
                cancel?.text = AppState.language.cancelStr
                cancel?.setOnClickListener(DialogDismissClickListener(dialog, 3))
            }

            5 -> {
                val activity: PosterActivity = target as PosterActivity
                activity.saveOrDiscard(true)
            }

            7 -> {
                val fragment: RegisterPasswordFragment = target as RegisterPasswordFragment
                fragment.goBack()
            }

            3 -> {
                val activity: MiniProgramActivity = target as MiniProgramActivity
                // If the web view has history, a tap steps back one page; the activity closes only
                // once there is nothing left to go back to.
                if (activity.dataBinding.webView.canGoBack()) {
                    activity.runOnUiThread(Runnable {
                        activity.dataBinding.webView.goBack()
                    })
                } else {
                    activity.finish()
                }
            }

            4 -> {
                val fragment: NieFanTuanHistoryFragment = target as NieFanTuanHistoryFragment
                fragment.goBack()
            }

            11 -> {
                val fragment: ChangePasswordFragment = target as ChangePasswordFragment
                // Only the current password is trimmed. The new and confirm values keep their
                // spaces, which count toward the comparison and the length.
                val sourcePassword = fragment.binding.a.text.toString().trim()
                val newPassword = fragment.binding.b.text.toString()
                val confirmPassword = fragment.binding.c.text.toString()
                // The checks run in order, and the first one that fails picks the toast. For
                // example, a current password of "x" with new and confirm both "abc1234" fails
                // only the length rule, since 7 < 8; "abc12345" would pass.
                val msg =
                    if (sourcePassword.isEmpty()) {
                        AppState.language.inputPassWordTipStr
                    } else if (newPassword.isEmpty()) {
                        AppState.language.inputWalletPassWordTipStr
                    } else if (newPassword != confirmPassword) {
                        AppState.language.twoPasswordDifferentStr
                    } else if (newPassword.length < 8) {
                        AppState.language.walletPasswordMinimumEightDigitsStr
                    } else {
                        fragment.showLoading(true)
                        // The request starts only after every check passes, and the observer is
                        // tied to the view lifecycle so it is removed when the view is destroyed.
                        fragment.viewModel.modifyCoinPassword(sourcePassword, newPassword)
                            .observe(fragment.viewLifecycleOwner) { result ->
                                fragment.handleChangePasswordResult(result)
                            }
                        // Null here means no toast, because the result is handled through the
                        // observer.
                        null
                    }
                if (msg != null) {
                    UiUtils.showToast(msg)
                }
            }

            12 -> {
                val fragment: ImportEntranceFragment = target as ImportEntranceFragment
                fragment.navigateToImportPage(WalletType.Mnemonic)
            }


            14 -> {
                val action: (View) -> Unit = target as (View) -> Unit
                action(v)
            }

            10 -> {
                val activity: UserActivity = target as UserActivity
                activity.finish()
            }

            6 -> {
                val fragment: BindPhoneFragment = target as BindPhoneFragment
                // A null or blank input becomes an empty string and gets the verify-phone toast
                // below.
                val mobile = fragment.binding.a.text?.toString()?.trim() ?: ""
                if (mobile.isNotEmpty()) {
                    val countryCode = fragment.binding.c.text.toString()
                    // The same-number check applies only when changePassword is set and the
                    // current account has a mail account entity.
                    if (fragment.changePassword) {
                        val mailAccountEntity = AccountSession.currentAccount.mailAccountEntity
                        if (mailAccountEntity != null) {
                            // Spaces are removed from both sides before they are compared. So "+1"
                            // with "23 45" matches "+1" with "2345", since both become "+12345".
                            if ((mailAccountEntity.countryCode + mailAccountEntity.mobile).replace(" ", "") == (countryCode + mobile).replace(" ", "")) {
                                fragment.binding.g.setVisibleOrGone(true)
                                fragment.binding.g.text = AppState.language.exchangePhoneSameTipStr
                                // Returning here skips the disabling, the loading indicator and
                                // the captcha, so the user can correct the number and tap again.
                                return
                            }
                        }
                    }
                    fragment.binding.h.isEnabled = false
                    fragment.showLoading(true)
                    // The number and country code go to the captcha's callback, which gets them
                    // once the captcha completes.
                    CaptchaView(fragment.requireContext(), VerifyTicketCallback(fragment, mobile, countryCode))
                } else {
                    UiUtils.showToast(AppState.language.inoutVerifyPhoneStr)
                }
            }

            8 -> {
                val fragment: ReceiveMailFragment = target as ReceiveMailFragment
                // The code is trimmed but not checked for emptiness here, so an empty code still
                // reaches the request.
                val code = fragment.binding.etCode.text.toString().trim()
                val isReceive = fragment.isReceive
                val viewModel = fragment.accountViewModelLazy
                // isReceive chooses both the request and the handler. true looks up invite-code
                // details and reports to handleReceiveResult, and anything else checks the receive
                // code and reports to handleInviteCodeResult with the code.
                when (isReceive) {
                    true -> {
                        fragment.showLoading(true)
                        // The liveData block starts when the observer becomes active and is
                        // cancelled when the view lifecycle ends.
                        liveData { InviteCodeDetailSource(viewModel, code)(this) }.observe(fragment.viewLifecycleOwner) { response ->
                            fragment.handleReceiveResult(response)
                        }
                    }

                    else -> {
                        fragment.showLoading(true)
                        liveData { CheckReceiveCodeCollector(viewModel, code).collect(this) }.observe(fragment.viewLifecycleOwner) { response ->
                            fragment.handleInviteCodeResult(response, code)
                        }
                    }
                }
            }

            else -> {
                // Each transfer check either passes or shows a toast and returns. Only a request
                // that passes every check reaches a confirmation.
                val fragment: TransferFragment = target as TransferFragment
                val toAddress = fragment.binding.a.text.toString().trim()
                if (toAddress.isEmpty()) {
                    UiUtils.showToast(AppState.language.transferToAddressError)
                    return
                }
                try {
                    // The parsed value is thrown away; any exception from Numeric.toBigInt counts
                    // as an invalid address.
                    Numeric.toBigInt(toAddress)
                } catch (e: Exception) {
                    UiUtils.showToast(AppState.language.transferToAddressError)
                    return
                }
                val amountText = fragment.binding.b.text.toString().trim()
                if (amountText.isEmpty()) {
                    UiUtils.showToast(AppState.language.parseAmountErrorTipStr)
                    return
                }
                val amount: BigDecimal
                try {
                    // BigDecimal accepts text such as "1.5" or "2e3" but throws on "1,5" or "abc",
                    // and either error gives the parse toast.
                    amount = BigDecimal(amountText)
                } catch (e: Exception) {
                    UiUtils.showToast(AppState.language.parseAmountErrorTipStr)
                    return
                }
                val tokenBalance = fragment.walletContractView.contractBalanceEntity.tokenBalance
                // An amount equal to the balance passes; only a larger one is rejected.
                if (amount > BigDecimal(tokenBalance)) {
                    UiUtils.showToast(AppState.language.insufficientWalletBalanceStr)
                    return
                }
                // The fee field shows the value followed by the unit; only the value is used.
                val gas = fragment.binding.i.text.toString().trim().split(" ").getOrNull(0) ?: ""
                val wallet = fragment.viewModel.currentWallet.value
                // The gas check is skipped if there is no current wallet, if the fee text is
                // empty, or if no native coin is found.
                if (wallet != null && gas.isNotEmpty()) {
                    // The native coin (empty contract address) pays the gas.
                    val nativeCoin = wallet.contractView.firstOrNull { it.contractEntity.address.isEmpty() }
                    if (nativeCoin != null) {
                        val contractAddress = fragment.walletContractView.contractEntity.address
                        val nativeBalance = BigDecimal(nativeCoin.contractBalanceEntity.tokenBalance)
                        // A token transfer, with a non-empty contract address, needs only the fee
                        // in native balance. With a native balance of 0.001 and a fee of 0.002, it
                        // is rejected.
                        if (contractAddress.isNotEmpty()) {
                            if (BigDecimal(gas) > nativeBalance) {
                                UiUtils.showToast(AppState.language.appGasInsufficientErrorTipStr)
                                return
                            }
                        } else {
                            // A native-coin transfer pays the amount and the fee from the same
                            // balance. For example, 1.0 + 0.01 = 1.01 > 1.005 is rejected, while
                            // 0.99 + 0.01 = 1.00 passes.
                            if (BigDecimal(gas) + amount > nativeBalance) {
                                UiUtils.showToast(AppState.language.appGasInsufficientErrorTipStr)
                                return
                            }
                        }
                    }
                }
                // The flag defaults to true, so the safety dialog appears until the stored value
                // is false. Otherwise the confirmation opens at once.
                if (PreferenceStore.getBoolean("WALLET_TRANSFER_SAFE_TIP_SHOW", true)) {
                    val dialog = AlertDialog.Builder(fragment.requireContext()).setView(2131492993).create()
                    val window = dialog.window
                    val params = window?.attributes
                    params?.width =
                        WindowManager.LayoutParams.MATCH_PARENT
                    params?.height =
                        WindowManager.LayoutParams.WRAP_CONTENT
                    params?.gravity = Gravity.BOTTOM
                    window?.setWindowAnimations(2131952835)
                    window?.setBackgroundDrawableResource(2131165597)
                    window?.decorView?.setPadding(0, 0, 0, 0)
                    window?.setAttributes(params)
                    dialog.show()
                    val title: TextView? = dialog.findViewById(R.id.title)
                    title?.text = AppState.language.transferSecurityTipsStr
                    val reminder: TextView? = dialog.findViewById(2131297438)
                    reminder?.text = AppState.language.transferReminderStr
                    val alertTip: TextView? = dialog.findViewById(2131297441)
                    alertTip?.text = AppState.language.walletTransAlertTipStr
                    val chainLabel: TextView? = dialog.findViewById(2131297445)
                    chainLabel?.text = AppState.language.currentChainStr
                    val coinView: TextView? = dialog.findViewById(2131297474)
                    if (coinView != null) {
                        // The coin image loads into a CoinImageTarget built on the TextView, which
                        // shows the placeholder while loading, and the coin's name is set as the
                        // text.
                        Glide.with(coinView).load(fragment.walletContractView.contractEntity.coinImage)
                            .apply(RequestOptions().placeholder(2131165697))
                            .into(CoinImageTarget(coinView))
                        coinView.text = fragment.walletContractView.contractEntity.name
                    }
                    val noRemind: TextView? = dialog.findViewById(2131297552)
                    if (noRemind != null) {
                        noRemind.text = AppState.language.donotRemindAgainStr
                        // Both dialog actions get the same address, the raw amount text and the
                        // parsed amount, so the transfer goes on from whichever one is tapped.
                        noRemind.setOnClickListener(SafeTipConfirmListener(dialog, fragment, toAddress, amountText, amount))
                    }
                    val continueTransfer: TextView? = dialog.findViewById(2131297605)
                    if (continueTransfer != null) {
                        continueTransfer.text = AppState.language.continueTransferStr
                        continueTransfer.setOnClickListener(TransferConfirmListener(dialog, fragment, toAddress, amountText, amount))
                    }
                    // Returning here keeps showConfirmDialog from also opening. From this point
                    // the transfer goes on only through the dialog's listeners.
                    return
                }
                fragment.showConfirmDialog(toAddress, amountText, amount)
            }
        }
    }
}
