/*
 * Chooses a click action by kind and casts target to the screen type that kind needs. The actions
 * toggle folder selection, open pages, show or hide panels and password text, build a bottom
 * transfer dialog for the wallet home, and fill in the largest amount that can be sent. As with
 * ActionClickListener, the caller must pair each kind with the right target. Any kind above 11
 * falls to the else branch and is cast to TransferFragment.
 */
package com.game.mail.dialogfragment

import android.Manifest
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.mail.core.AppState
import app.mail.core.FolderNames
import app.mail.core.localize
import com.game.mail.R
import com.game.mail.databinding.DialogWalletHomeSelectContractBinding
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.models.aboutus.AboutUsActivity
import com.game.mail.models.contract.setting.ContractSettingActivity
import com.game.mail.models.im.detail.ImDetailActivity
import com.game.mail.models.mail.list.MailListFragment
import com.game.mail.models.niefantuan.TaggedDismissListener
import com.game.mail.models.niefantuan.invite.InviteCodeFragment
import com.game.mail.models.poster.PosterActivity
import com.game.mail.models.register.fragment.BindPhoneFragment
import com.game.mail.models.search.SearchActivity
import com.game.mail.models.theme.ThemeActivity
import com.game.mail.models.wallet.DialogDismissClickListener
import com.game.mail.models.wallet.WalletActivity
import com.game.mail.models.wallet.WalletImportFragment
import com.game.mail.models.wallet.db.entity.TransferHistoryEntity
import com.game.mail.models.wallet.home.TransferHistoryAdapter
import com.game.mail.models.wallet.home.TransferHistoryClickHandler
import com.game.mail.models.wallet.home.WalletHomeFragment
import com.game.mail.models.wallet.home.WalletListUpdater
import com.game.mail.models.wallet.transfer.TransferFragment
import com.game.mail.models.web.WebActivity
import com.game.mail.utils.KeyboardUtils
import com.game.mail.utils.MailUtils
import java.lang.ref.WeakReference
import java.math.BigDecimal

class SwitchClickListener2(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as MailFolderDialogFragment).apply {
                // If the folder at index 3 is already the current one, the click runs onCancel
                // instead of reselecting it. dismissAllowingStateLoss runs again after both paths,
                // so the dialog always closes, even after state has been saved.
                if (folder == FolderNames.names.get(3)) {
                    onCancel.invoke()
                    dismissAllowingStateLoss()
                } else {
                    onFolderSelected(FolderNames.names.get(3))
                }
                dismissAllowingStateLoss()
            }
            1 -> (target as AboutUsActivity).apply {
                // The privacy page address is passed through localize with a pattern holding %s.
                // The page title comes from AppState.language.
                startActivity(
                    WebActivity.IntentFactory.createIntent(
                        this,
                        "https://vip.mail.example/privacy.html".localize(
                            "https://vip.mail.example/privacy_%s.html"
                        ),
                        AppState.language.aboutPrivacyPolicyStr
                    )
                )
            }
            2 -> (target as ContractSettingActivity).apply { 
                launchActivity(SearchActivity::class)
            }
            3 -> (target as ImDetailActivity).apply { 
                // The attachment panel's visibility holds the toggle state. When the panel is
                // about to open, the keyboard is hidden first, and then the visibility flips.
                val isShowEmoticon = binding.rvSelectAttachment.isVisible

                if (!isShowEmoticon) {
                    KeyboardUtils.hideKeyboard(binding.etMessage)
                }
                binding.rvSelectAttachment.setVisibleOrGone(!isShowEmoticon)
            }
            4 -> (target as MailListFragment).apply { binding.selectMailsWrap.setVisibleOrGone(false) }
            5 -> (target as (View) -> Unit).invoke(v)
            6 -> (target as InviteCodeFragment).apply {
                openUrl("https://t.me/example_channel/")
            }
            7 -> (target as PosterActivity).apply {
                binding.richEditor.exec("javascript:RE.redo();")
            }
            8 -> (target as BindPhoneFragment).apply { 
                // The image picker launcher takes no input, so Unit is passed.
                pickImageLauncher.launch(Unit)
            }
            9 -> (target as ThemeActivity).apply { selectColorView(v) }
            10 -> (target as WalletImportFragment).run {
                // The label text holds the state. If it currently reads showStr, it switches to
                // hiddenStr, and otherwise back to showStr. The same flag is handed to
                // MailUtils.setPasswordTransformation together with the standard password
                // transformation.
                val isShowPassword = binding.tvShowPassword.text == AppState.language.showStr
                binding.tvShowPassword.text = if (isShowPassword) {
                    AppState.language.hiddenStr
                } else {
                    AppState.language.showStr
                }
                MailUtils.setPasswordTransformation(
                    binding.etPassword,
                    isShowPassword,
                    PasswordTransformationMethod.getInstance()
                )
            }
            11 -> (target as WalletHomeFragment).apply {
                // A new dialog and binding are built on every click. Nothing is reused between
                // clicks.
                val dialogBinding = DialogWalletHomeSelectContractBinding.inflate(LayoutInflater.from(requireContext()))
                val dialog = AlertDialog.Builder(requireContext()).setView(dialogBinding.root).create()
                //关闭
                dialogBinding.ivCancel.setOnClickListener(DialogDismissClickListener(dialog, 1))
                dialogBinding.tvTitle.text = AppState.language.walletOutputStr
                dialogBinding.tvDirectTransfer.text = AppState.language.walletDirectTransferStr
                dialogBinding.tvScanTransfer.text = AppState.language.walletScanTransferStr
                dialogBinding.tvRecentTransfer.text = AppState.language.walletRecentTransferStr

                //扫码转账
                dialogBinding.slScanTransfer.setOnClickListener {
                    dialog.dismiss()
                    (requireActivity() as WalletActivity).permissionLauncher.launch(Manifest.permission.CAMERA)
                }
                //直接转账
                dialogBinding.slDirectTransfer.setOnClickListener {
                    dialog.dismiss()
                    showFragment(TransferFragment())
                }

                dialogBinding.recyclerContract.run { 
                    this.addItemDecoration(
                        DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).also {
                            // Each divider is one full-width line, 1dp tall, made by
                            // createGradientBackground with colour F7F7F7 and 0f.
                            val drawable = WalletActivity.createGradientBackground("F7F7F7", 0f)
                            drawable.setSize(RecyclerView.LayoutParams.MATCH_PARENT, MailUtils.dpToPx(1f))
                            it.setDrawable(drawable)
                        }
                    )
                    // Row clicks go to TransferHistoryClickHandler, which receives both the dialog
                    // and this fragment.
                    adapter = TransferHistoryAdapter(TransferHistoryClickHandler(dialog,this@apply))
                }

                // These window settings turn the dialog into a bottom sheet. It is full width, as
                // tall as its content, anchored at the bottom, uses its own animation, and has a
                // transparent background with no decor padding. The window may be null, so every
                // step is null-safe.
                val window = dialog.window
                val layoutParams =  window?.attributes
                layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
                layoutParams?.gravity = Gravity.BOTTOM
                window?.attributes = layoutParams
                window?.setWindowAnimations(R.style.dialogAnimation)
                window?.setBackgroundDrawableResource(R.drawable.bg_transparent)
                window?.decorView?.setPadding(0,0,0,0)
                dialog.show()
                // The root view gets its layout params only once show() has attached it to the
                // window, so this must come after show(). For example, a 2000 px screen gives 2000
                // × 0.75 = 1500 px.
                dialogBinding.root.layoutParams.height = (MailUtils.getScreenHeight(requireContext())*0.75f).toInt()
                // The dismiss listener and the history updater hold the dialog only weakly. The
                // history observer lives as long as viewLifecycleOwner, so it does not keep a
                // dismissed dialog in memory.
                val weakRefDialog = WeakReference(dialog)
                dialog.setOnDismissListener(TaggedDismissListener(weakRefDialog, 1))
                //加载历史交易记录
                viewModel.getTransferHistoryCoroutine().observe(viewLifecycleOwner) {
                    @Suppress("UNCHECKED_CAST")
                    WalletListUpdater(weakRefDialog)(it as List<TransferHistoryEntity>)
                }
            }
            else -> (target as TransferFragment).apply {
                // An empty contract address marks the base currency, and only for it is the fee
                // subtracted. The fee is the first space-separated word of tvFee, or 0 if there is
                // none. For example, balance "1.5" and fee text "0.01 unit" give 1.49.
                // toPlainString keeps the result out of exponent form. A fee word that is not a
                // number makes BigDecimal throw. For other tokens the balance is used unchanged.
                val contractBalance = walletContractView.contractBalanceEntity.tokenBalance
                val isBaseCurrency = walletContractView.contractEntity.address.isEmpty()
                val balance = if (isBaseCurrency) {
                    BigDecimal(contractBalance)
                        .subtract(BigDecimal(binding.tvFee.text.toString().trim().split(" ").getOrNull(0)?.takeIf { it.isNotEmpty() } ?: "0"))
                        .toPlainString()
                } else {
                    contractBalance
                }
                binding.etAmount.setText(balance)

                // The cursor moves to the end of the amount only when the field already has focus.
                if (binding.etAmount.isFocused) {
                    binding.etAmount.setSelection(binding.etAmount.text.length)
                }
            }
        }
    }
}
