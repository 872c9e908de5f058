/*
 * Dispatches a click to one of twelve actions chosen by kind, casting target to the screen or
 * dialog that action needs, so a kind paired with the wrong target type throws ClassCastException.
 * Most branches are single calls that dismiss, finish, go back, clear input or forward the view.
 * Kind 2 loads the mail behind the attachment on the current page. The else branch validates the
 * wallet form and, on success, shows a loading screen while a coroutine creates the wallet.
 */
package com.game.mail.dialog

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.game.mail.dialogfragment.SelectAttachmentDialogFragment
import com.game.mail.models.attachment.preview.AttachmentPreviewActivity
import com.game.mail.models.attachment.preview.MailDetailOpener
import com.game.mail.models.mail.MailByIdLiveDataFetcher
import com.game.mail.models.mail.list.MailListFragment
import com.game.mail.models.niefantuan.invite.InviteSuccessFragment
import com.game.mail.models.prepare.PrepareActivity
import com.game.mail.models.register.fragment.RegisterFragment
import com.game.mail.models.register.fragment.RegisterResultFragment
import com.game.mail.models.setting.SettingActivity
import com.game.mail.models.theme.ThemeActivity
import com.game.mail.models.wallet.WalletCreateCoroutine
import com.game.mail.models.wallet.WalletCreateFragment
import com.game.mail.models.wallet.WalletCreateLoadingFragment
import com.game.mail.utils.UiUtils
import app.mail.core.AppState

class SwitchActionClickListener(val target: Any, val kind: Int) : View.OnClickListener{
    override fun onClick(view: View) {
        when(kind){
            0->{
                val dialog = target as AlertDialog
                dialog.dismiss()

            }
            1->{
                val fragment = target as SelectAttachmentDialogFragment
                fragment.dismissAllowingStateLoss()

            }
            2->{
                //预览附件
                val fragment = target as AttachmentPreviewActivity
                // The pager's current index selects the attachment, so attachments must hold an
                // entry for that page.
                val postion = fragment.binding.viewPager.currentItem
                val displayEntity = fragment.attachments[postion]
                val mailViewModel = fragment.mailViewModel
                val currentMailLiveData =
                    liveData(Dispatchers.IO) { MailByIdLiveDataFetcher(mailViewModel ,displayEntity.mailId).run(this) }
                currentMailLiveData.observe(fragment, Observer(MailDetailOpener(fragment)))

            }
            3->{
                val fragment = target as MailListFragment
                val languageStr = fragment.appViewModel.language.value?.sendFolderNameStr
                // Loads folder 1 under the sent-folder name, using an empty name if the language
                // has not loaded.
                fragment.onFolderLoaded(1 ,languageStr?:"")
            }
            4->{
                // Unchecked cast: target must be a (View?) -> Unit, which is invoked with the
                // clicked view.
                val fragment = target as (View?)->Unit
                fragment(view)
            }
            5->{
                val fragment = target as InviteSuccessFragment
                fragment.requireActivity().finish()
            }
            6->{
                //退出
                val activity = target as PrepareActivity
                activity.onBackPressed()
            }
            7->{
                val fragment = target as RegisterFragment
                val binding = fragment.binding
                binding.inputEdit.text?.clear()
            }
            8->{
                val fragment = target as RegisterResultFragment
                // States 1 and 2 return to VIP registration and states 0 and 3 to the earlier
                // registration step, while any other state leaves the click without effect.
                when(fragment.getState()){
                    1,
                    2->fragment.returnToRegisterVipAccount()
                    0,
                    3->fragment.returnToRegisterBefore()
                }
            }
            9->{
                val activity = target as SettingActivity
                activity.finish()
            }
            10->{
                val activity = target as ThemeActivity
                activity.selectColorView(view)
            }
            else->{
                // 创建钱包
                val fragment = target as WalletCreateFragment
                val binding = fragment.binding
                var wallet = binding.walletNameInput.text.toString().trim()
                // A blank name falls back to the trimmed hint text.
                if (wallet.isEmpty()){
                    binding.walletNameInput.hint.toString().trim().apply {
                        wallet = this
                    }
                }
                val password =  binding.passwordInput.text.toString()
                val passwordConfirm = binding.confirmPasswordInput.text.toString()
                val isPasswordConfirmed =  password ==  passwordConfirm
                val message: String
                // The first failing check picks the toast. Example: the name "home" with password
                // and confirmation both "abc123" passes the first three checks but fails the
                // length rule, since 6 < 8.
                if (wallet.isEmpty()) {
                    message = AppState.language.pleaseInputWalletNameStr
                }
                else if(password.isEmpty()) {
                    message = AppState.language.inputPassWordTipStr
                }
                else if(!isPasswordConfirmed) {
                    message = AppState.language.twoPasswordDifferentStr
                }
                else if(password.length < 8){
                    message =AppState.language.walletPasswordMinimumEightDigitsStr
                }else {
                    // The loading fragment gets a copy of the current arguments, or an empty
                    // Bundle if there are none.
                    val param = Bundle(fragment.arguments ?: Bundle.EMPTY)
                    fragment.pushFragment(
                        WalletCreateLoadingFragment::class.java, param,
                        task = fragment.taskNameLazy
                    )
                    val viewModel = fragment.viewModel
                    val chainId = fragment.chainLazy.chainId
                    // Creation runs on Dispatchers.IO in the view model's scope, so it continues
                    // after this click and is tied to the view model's lifetime, not the
                    // fragment's view.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                            WalletCreateCoroutine(
                                viewModel ,
                                wallet ,
                                password ,
                                chainId
                            )()
                        }
                    // Returning here skips the toast below, which only the failed checks reach.
                    return
                }
            UiUtils.showToast(message)
            }
        }
    }
}
