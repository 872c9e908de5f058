/*
 * Routes one result callback to one of four handlers picked by kind, casting target and result to
 * the types that handler expects. Kind 0 refreshes the account list after the detail screen
 * returns, 1 and 2 react to permission answers in the mini program and wallet screens, and any
 * other kind decodes a picked image as a scan. The kind and the target must match, or the cast
 * throws ClassCastException.
 */
package com.game.mail.models.account

import android.provider.MediaStore
import android.net.Uri
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.game.mail.viewmodel.loadStepCount
import app.mail.core.AppState
import com.game.mail.dialog.MailDialogs
import com.game.mail.models.miniprogram.MiniProgramActivity
import com.game.mail.models.wallet.WalletActivity
import com.game.mail.models.wallet.WalletScanFragment
import com.game.mail.utils.UiUtils
import com.huawei.hms.hmsscankit.ScanUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 按 kind 分发各页面的结果回调
 */
class ActivityResultDispatcher(
    private val target: Any,
    private val kind: Int
) : ActivityResultCallback<Any?> {

    /**
     * The shape of result follows the launcher: an ActivityResult for kind 0, a Boolean grant flag
     * for kinds 1 and 2, and a nullable URI string otherwise.
     */
    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                val activity = target as AccountManagerActivity
                val data = (result as ActivityResult).data
                if (data != null) {
                    // A missing extra reads as 0, so the check below skips the refresh when no
                    // account id came back.
                    val accountId = data.getLongExtra("accountId", 0L)
                    if (accountId > 0L) {
                        // The observer is tied to the activity's lifecycle, and each such result
                        // adds another one.
                        activity.accountViewModel.accountViewByAccountLiveData(accountId)
                            .observe(activity, Observer(AccountListUpdater(activity, accountId)))
                    }
                }
            }
            1 -> {
                val activity = target as MiniProgramActivity
                val granted = result as Boolean
                if (granted) {
                    // Step counting is started on the main thread, and loadStepCount then runs on
                    // the IO dispatcher.
                    activity.viewModel.startGetStepCount(activity.applicationContext)
                    val viewModel = activity.viewModel
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.loadStepCount()
                    }
                } else {
                    // On denial, a confirm dialog with an empty message is shown, and
                    // PermissionDialogCallback handles the choice.
                    MailDialogs.showConfirmDialog(
                        activity,
                        AppState.language.activityRecognitionStr,
                        "",
                        AppState.language.goSettingStr,
                        AppState.language.cancelStr,
                        MiniProgramActivity.PermissionDialogCallback(activity)
                    )
                }
            }
            2 -> {
                val activity = target as WalletActivity
                val granted = result as Boolean
                if (granted) {
                    // The scan fragment is shown only after the camera grant.
                    activity.showFragment(WalletScanFragment(), "WalletScanFragment")
                } else {
                    UiUtils.showToast(AppState.language.cameraPermissionStr)
                }
            }
            else -> {
                val fragment = target as WalletScanFragment
                // A null URI means nothing was picked, so no bitmap is read and no toast is shown.
                val uri = result as String?
                if (uri != null) {
                    val bitmap = MediaStore.Images.Media.getBitmap(
                        fragment.requireActivity().contentResolver,
                        Uri.parse(uri)
                    )
                    // ScanUtil is given no extra options, so it may return null, an empty array or
                    // entries with null slots.
                    val scans = ScanUtil.decodeWithBitmap(fragment.requireContext(), bitmap, null)
                    if (scans != null && scans.isNotEmpty()) {
                        val first = scans[0]
                        // Only the first decoded entry counts, and it must be non-null with a
                        // non-empty originalValue.
                        if (first != null && !TextUtils.isEmpty(first.originalValue)) {
                            fragment.handleScanResult(scans[0])
                            // Returning here skips the failure toast below.
                            return
                        }
                    }
                    // This is reached when decoding gives null, gives an empty array, or gives a
                    // first entry that cannot be used.
                    UiUtils.showToast(AppState.language.walletNotScanWalletAddressStr)
                }
            }
        }
    }
}
