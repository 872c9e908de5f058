/*
 * Runs one of several screen actions on click, chosen by the kind number given to the constructor.
 * onClick casts target to the type that kind expects and calls into that screen's fields and
 * methods. The caller must pair each kind with the matching target type, because a mismatch throws
 * ClassCastException only when the view is clicked. A kind with no branch does nothing.
 */
package com.game.mail.dialogfragment

import android.view.View
import androidx.lifecycle.Observer
import app.mail.core.FolderNames
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.models.attachment.preview.AttachmentPreviewActivity
import com.game.mail.models.language.LanguageActivity
import com.game.mail.models.mail.list.MailListFragment
import com.game.mail.models.pick.image.PickImageActivity
import com.game.mail.models.pick.video.PickVideoActivity
import com.game.mail.models.register.fragment.RegisterFragment
import com.game.mail.models.register.fragment.RegisterPasswordFragment
import com.game.mail.models.register.fragment.VerifyTicketAction
import com.game.mail.models.reset.ResetPasswordFragment
import com.game.mail.models.reset.ResetResponseHandler
import com.game.mail.models.reset.ResetStatusHandler
import com.game.mail.models.sending.SendingActivity
import com.game.mail.models.theme.ThemeActivity
import com.game.mail.models.vip.MyVipActivity
import com.game.mail.models.wallet.WalletScanFragment
import com.game.mail.utils.CaptchaDialog
import text.StringUtils

class ActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(kind) {
            // Kind 0 always selects the folder name at index 3 of FolderNames.names, whatever
            // folder is current.
            0 -> (target as MailFolderDialogFragment).onFolderSelected(FolderNames.names.get(3))
            1 -> (target as AttachmentPreviewActivity).run { finish() }
            2 -> (target as LanguageActivity).run { finish() }
            3 -> (target as MailListFragment).run {
                launchActivity(SendingActivity::class)
            }
            // Kind 4 lets any lambda serve as the listener, and it receives the clicked view.
            4 -> (target as (View) -> Unit).invoke(v)
            5 -> (target as PickVideoActivity).run { onBackPressed() }
            // Spaces are removed from the account text before it is checked, and null text becomes
            // an empty string.
            6 -> (target as RegisterFragment).run { (binding.etAccount.text?.toString()?.replace(" ", "") ?: "").let { it ->
                val isGoogle = "googleplayreview@mail.example".equals("$it@mail.example", ignoreCase = true)
                if (isGoogle) {
                    submitRegistration("","")
                } else {
                    CaptchaDialog.show(requireContext(), VerifyTicketAction(this@run))
                }
            } }
            7 -> (target as RegisterPasswordFragment).run { binding.etPassword.text?.clear() }
            8 -> (target as ResetPasswordFragment).run { 
                (binding.etPassword.text?.toString() ?: "").let { newPassword ->
                    if (newPassword.isEmpty() || !StringUtils.isValidPassword(newPassword)) {
                        binding.tvError.setVisibleOrGone(true)
                        binding.tvError.text = appViewModel.language.value?.mailSecretTipStr
                    } else if (newPassword == binding.etRePassword.text?.toString() ?: "") {
                        showLoading(true)

                        // The request's LiveData is handled by ResetResponseHandler and resultCode
                        // by ResetStatusHandler. Both observers are bound to viewLifecycleOwner,
                        // so they stop when the fragment's view is destroyed.
                        accountViewModel.resetPassword(
                            addressArg,
                            countryCodeArg,
                            mobileArg,
                            codeArg,
                            newPassword
                        ).observe(viewLifecycleOwner, Observer(ResetResponseHandler(this)))

                        accountViewModel.resultCode.observe(viewLifecycleOwner, Observer { ResetStatusHandler(this)(it) })
                    } else {
                        binding.tvReError.setVisibleOrGone(true)
                        binding.tvError.setVisibleOrGone(false)
                        binding.tvReError.text = appViewModel.language.value?.twoPasswordDifferentStr
                    }
                }
            }
            9 -> (target as SendingActivity).finish()
            10 -> (target as ThemeActivity).apply { selectColorView(v) }
            11 -> (target as MyVipActivity).run { launchPayPage(true) }
            12 -> (target as WalletScanFragment).apply {
                // Kind 12 opens PickImageActivity with false through scanLauncher. The chosen
                // result returns to that launcher's callback in the fragment.
                scanLauncher.launch(
                    PickImageActivity.newIntent(false)
                )
            }
        }
    }
}
