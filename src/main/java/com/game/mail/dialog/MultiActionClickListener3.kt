/*
 * Routes a click to one of twelve screen-specific actions by actionType, and any other value
 * dismisses a bottom sheet. The context argument is untyped and cast in each branch to the class
 * that action needs, such as a Context, dialog fragment, activity, fragment or dialog. Each code
 * must therefore be paired with the matching object, or the cast throws. Most branches delegate to
 * a method or binding on that object. The select-all branch also walks the adapter's groups and
 * refreshes the list, and the shield branch starts background work observed on the activity.
 */
package com.game.mail.dialog

import android.content.Context
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import com.game.mail.R
import com.game.mail.dialogfragment.MailFolderDialogFragment
import com.game.mail.models.contract.setting.ContractSettingActivity
import com.game.mail.models.contract.setting.ShieldingResultCallback
import com.game.mail.models.im.blackContractFlow
import com.game.mail.models.mail.list.MailListFragment
import com.game.mail.models.niefantuan.NieFanTuanFragment
import com.game.mail.models.niefantuan.invite.InviteCodeFragment
import com.game.mail.models.register.fragment.RegisterPasswordFragment
import com.game.mail.models.reset.CompletePhoneNumberFragment
import com.game.mail.models.theme.ThemeActivity
import com.game.mail.models.wallet.WalletBaseFragment
import com.game.mail.models.wallet.WalletResetPasswordFragment
import com.game.mail.models.wallet.browser.BrowserSearchFragment
import com.game.mail.models.wallet.home.WalletHomeFragment
import com.game.mail.utils.MailUtils
import com.game.mail.utils.PreferenceStore
import com.game.mail.utils.UiUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.game.mail.databinding.FragmentCompletePhoneNumberBinding
import com.game.mail.databinding.FragmentRegisterPasswordBinding
import com.game.mail.databinding.FragmentWalletResetPasswordBinding
import kotlinx.coroutines.Dispatchers
import app.mail.core.AppState

/**
 * 多功能点击事件监听器，支持处理多种不同类型的点击事件
 * 根据传入的类型标识，执行相应的业务逻辑
 */
class MultiActionClickListener3(
    val context: Any,
    val actionType: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (actionType) {
            COPY_SHARE_CONTENT -> {
                // 复制分享内容到剪贴板
                val copyResult = MailUtils.copyToClipboard(
                    context as Context, MailUtils.getShareContent()
                )
                // The toast text comes from AppState.language and depends on whether the clipboard
                // copy reported success.
                UiUtils.showToast(
                    if (copyResult) AppState.language.copySuccessStr
                    else AppState.language.copyFailureStr
                )
            }

            CANCEL_FOLDER_DIALOG -> {
                // 取消文件夹对话框
                val dialogFragment = context as MailFolderDialogFragment
                // onCancel runs before the fragment closes. dismissAllowingStateLoss lets the
                // fragment close even after its state has been saved.
                dialogFragment.onCancel.invoke()
                dialogFragment.dismissAllowingStateLoss()
            }

            SHIELD_CONTRACT -> {
                // 屏蔽合约操作
                val contractActivity = context as ContractSettingActivity
                val viewModel = contractActivity.imViewModel
                val contractId = contractActivity.contractId

                // liveData(Dispatchers.IO) runs its block on the IO dispatcher once it has an
                // active observer. Observing with the activity as owner ties that observer to the
                // activity's lifecycle, and ShieldingResultCallback receives whatever the LiveData
                // emits.
                liveData(Dispatchers.IO) { blackContractFlow(viewModel, contractId) }
                    .observe(
                        contractActivity,
                        Observer(ShieldingResultCallback(contractActivity))
                    )
            }

            TOGGLE_SELECT_ALL -> {
                // 切换全选状态
                val fragment = context as MailListFragment

                // 切换全选状态
                fragment.hasLoaded = !fragment.hasLoaded

                // 更新全选图标
                fragment.binding.ivSelectAll.setImageDrawable(
                    AppCompatResources.getDrawable(
                        fragment.requireContext(),
                        if (fragment.hasLoaded) R.drawable.check_blue_socle
                        else R.drawable.uncheck_blue_socle
                    )
                )

                // 更新按钮文本
                fragment.binding.tvSelectAll.text = if (fragment.hasLoaded) {
                    // If the language LiveData has no value yet, the label text becomes null.
                    fragment.appViewModel.language.value?.cancelAllSelectStr
                } else {
                    fragment.appViewModel.language.value?.allSelectStr
                }

                // 更新所有邮件组的选中状态
                fragment.adapter.groups.forEach {
                    it.header.read = fragment.hasLoaded
                    it.items.forEach { info ->
                        info.mailEntity.checked = fragment.hasLoaded
                    }
                }

                // The whole list is redrawn because every item's checked state may have changed.
                // updateSelectAllText runs only after all flags are set.
                fragment.adapter.notifyDataSetChanged()
                fragment.updateSelectAllText()
            }

            SHOW_GUIDE_DIALOG -> {
                // 显示引导对话框
                val fragment = context as NieFanTuanFragment
                fragment.showGuideDialog()
            }

            OPEN_DISCORD -> {
                // 打开Discord链接
                val inviteFragment = context as InviteCodeFragment
                inviteFragment.openUrl("https://discord.gg/example")
            }

            CLEAR_PASSWORD -> {
                // 清空密码输入框
                val passwordFragment = context as RegisterPasswordFragment
                val binding = passwordFragment.binding as FragmentRegisterPasswordBinding
                // text can be null, in which case clear() is skipped instead of throwing.
                binding.etPassword.text?.clear()
            }

            CLEAR_PHONE -> {
                // 清空手机号输入框
                val phoneFragment = context as CompletePhoneNumberFragment
                val binding = phoneFragment.binding as FragmentCompletePhoneNumberBinding
                binding.etPhoneNumber.text?.clear()
            }

            SELECT_THEME_COLOR -> {
                // 选择主题颜色
                val themeActivity = context as ThemeActivity
                // view is forced non-null because selectColorView needs the clicked view, so a
                // null view throws here.
                themeActivity.selectColorView(view!!)
            }

            DISMISS_TIP_DIALOG -> {
                // 关闭提示对话框
                val dialog = context as AlertDialog
                dialog.dismiss()
                // The flag is persisted through PreferenceStore after the dialog closes, so its
                // value outlives this dialog.
                PreferenceStore.put("WALLET_COPY_ADDRESS_TIP_SHOW", false)
            }

            TOGGLE_PASSWORD_VISIBILITY -> {
                // 切换密码可见性
                val passwordFragment = context as WalletResetPasswordFragment
                val binding = passwordFragment.binding as FragmentWalletResetPasswordBinding

                // The label text is the state: if it currently reads the show string, the label
                // switches to the hidden string and isVisible = true is passed to
                // setPasswordTransformation. Any other label text takes the opposite path.
                val isVisible = binding.tvShowPassword.text == AppState.language.showStr
                binding.tvShowPassword.text = if (isVisible) AppState.language.hiddenStr
                else AppState.language.showStr

                MailUtils.setPasswordTransformation(
                    binding.etPassword,
                    isVisible,
                    PasswordTransformationMethod.getInstance()
                )
            }

            SHOW_BROWSER_SEARCH -> {
                // 显示浏览器搜索页面
                val homeFragment = context as WalletHomeFragment
                // A new BrowserSearchFragment instance is created on every click.
                homeFragment.showFragment(BrowserSearchFragment())
            }

            else -> {
                // 关闭底部弹窗
                val bottomSheet = context as BottomSheetDialog
                // Any actionType outside 0 to 11 reaches this branch, so context must then be a
                // BottomSheetDialog.
                bottomSheet.dismiss()
            }
        }
    }

    companion object {
        // 点击操作类型标识
        private const val COPY_SHARE_CONTENT = 0
        private const val CANCEL_FOLDER_DIALOG = 1
        private const val SHIELD_CONTRACT = 2
        private const val TOGGLE_SELECT_ALL = 3
        private const val SHOW_GUIDE_DIALOG = 4
        private const val OPEN_DISCORD = 5
        private const val CLEAR_PASSWORD = 6
        private const val CLEAR_PHONE = 7
        private const val SELECT_THEME_COLOR = 8
        private const val DISMISS_TIP_DIALOG = 9
        private const val TOGGLE_PASSWORD_VISIBILITY = 10
        private const val SHOW_BROWSER_SEARCH = 11
    }
}
