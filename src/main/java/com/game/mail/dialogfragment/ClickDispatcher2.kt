/*
 * Routes one view click to one of sixteen handlers, chosen by the integer type fixed at
 * construction. The target is cast to the screen, adapter or function that handler expects, so a
 * type paired with the wrong target throws ClassCastException only when the click happens. The
 * handlers toggle visibility, finish or open screens, save a per-account theme color and broadcast
 * it, build a bottom dialog with three buttons, or check the wallet import form before calling the
 * view model.
 */
package com.game.mail.dialogfragment

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.adapter.DialogActionClickListener
import bus.EventBus
import app.mail.core.AppState
import app.mail.core.FolderNames
import app.mail.core.localize
import com.game.mail.R
import com.game.mail.databinding.ActivityImDetailBinding
import com.game.mail.databinding.ActivityPickMediaBinding
import com.game.mail.databinding.ActivityPosterBinding
import com.game.mail.databinding.FragmentMainBinding
import com.game.mail.databinding.FragmentWalletImportBinding
import com.game.mail.dialog.DialogActionClickListener2
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.models.aboutus.AboutUsActivity
import com.game.mail.models.contract.setting.ContractSettingActivity
import com.game.mail.models.im.detail.ImDetailActivity
import com.game.mail.models.im.detail.ImDetailTask
import com.game.mail.models.im.list.ContractListAdapter
import com.game.mail.models.mail.list.MailListFragment
import com.game.mail.models.niefantuan.invite.InviteCodeFragment
import com.game.mail.models.pick.image.PickImageActivity
import com.game.mail.models.poster.PosterActivity
import com.game.mail.models.reset.CompletePhoneNumberFragment
import com.game.mail.models.setting.SettingActivity
import com.game.mail.models.theme.ThemeActivity
import com.game.mail.models.user.UserActivity
import com.game.mail.models.wallet.DialogDismissClickListener
import com.game.mail.models.wallet.WalletCollectionFragment
import com.game.mail.models.wallet.WalletImportFragment
import com.game.mail.models.wallet.WalletType
import com.game.mail.models.wallet.home.WalletHomeFragment
import com.game.mail.models.web.WebActivity
import com.game.mail.utils.KeyboardUtils
import com.game.mail.utils.PreferenceStore
import com.game.mail.utils.UiUtils
import event.ColorChangedEvent

// Shared click listener: [type] selects which handler runs against [target].
class ClickDispatcher2(val target: Any, val type: Int) : View.OnClickListener {


    /**
     * The when has no else branch, so a type outside 0 to 15 makes the click do nothing.
     */
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val target = target as MailFolderDialogFragment
                val foldName = target.folder
                // Switches between two folder names: if the current folder equals names[4],
                // names[0] is selected; any other folder, including names[0], selects names[4].
                target.onFolderSelected(if (foldName == FolderNames.names[4]) FolderNames.names[0] else FolderNames.names[4])
            }

            1 -> { // aboutus click
                val that = target as AboutUsActivity
                // The default address and a %s pattern are both passed to localize, so which
                // language variant opens depends on that function; the page title comes from the
                // current language strings.
                that.startActivity(
                    WebActivity.IntentFactory.createIntent(
                        that,
                        "https://vip.game.com/termofservice.html".localize("https://vip.game.com/termofservice_%s.html"),
                        AppState.language.aboutUserAgreementStr
                    )
                )
            }

            2 -> { // contract click
                val that: ContractSettingActivity = target as ContractSettingActivity
                that.finish()
            }

            3 -> {
                val that: ImDetailActivity = target as ImDetailActivity
                // The keyboard hide is requested first. The task is then posted on the clicked
                // view to run on the main thread 100 ms later, so it runs after that request.
                KeyboardUtils.hideKeyboard((that.binding as ActivityImDetailBinding).etMessage)
                v.postDelayed(ImDetailTask(that, 0), 100)
            }

            4 -> {
                val that: ContractListAdapter = target as ContractListAdapter
                // Passes the clicked view through so the adapter can tell which item was pressed.
                that.onItemClick(v)
            }

            5 -> {
                val that: MailListFragment = target as MailListFragment
                // Reads the current visibility and sets the opposite, so repeated clicks alternate
                // the selection bar between shown and gone.
                val visible = (that.binding as FragmentMainBinding).selectMailsWrap.isVisible
                (that.binding as FragmentMainBinding).selectMailsWrap.setVisibleOrGone(!visible)
            }

            6 -> {
                // This is an unchecked cast. The target must be a function taking a View, or the
                // call fails when it is invoked.
                val that: ((View) -> Unit) = target as ((View) -> Unit)
                that(v)
            }

            7 -> {
                // requireActivity throws if the fragment is not attached when the click arrives.
                val that: Fragment = target as InviteCodeFragment
                that.requireActivity().finish()
            }

            8 -> {
                val that: PickImageActivity = target as PickImageActivity
                // Toggles the directory list and swaps the end-side arrow on the title to match. A
                // visible list is hidden and gets icons_c_arrow; a hidden list is shown and gets
                // icons_arrow_up. The zeros leave start, top and bottom without a drawable.
                if ((that.binding as ActivityPickMediaBinding).rvDir.isVisible) {
                    (that.binding as ActivityPickMediaBinding).rvDir.setVisibleOrGone(false)
                    (that.binding as ActivityPickMediaBinding).dirTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.mipmap.icons_c_arrow,
                        0
                    )
                } else {
                    (that.binding as ActivityPickMediaBinding).rvDir.setVisibleOrGone(true)
                    (that.binding as ActivityPickMediaBinding).dirTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.mipmap.icons_arrow_up,
                        0
                    )

                }
            }

            9 -> {
                // Runs RE.undo() inside the editor's web content, undoing the last edit there.
                val that: PosterActivity = target as PosterActivity
                (that.binding as ActivityPosterBinding).editor.exec("javascript:RE.undo();")
            }

            10 -> {
                val that = target as CompletePhoneNumberFragment
                that.goBack()
            }

            11 -> {
                // The key is "ThemeColor_" followed by the stored ACCOUNT_KEY value, so each
                // account keeps its own color. The color is stored uppercased, for example
                // "#ff8800" becomes "#FF8800".
                val that: ThemeActivity =  target as ThemeActivity
                PreferenceStore.put(
                    "ThemeColor_" + PreferenceStore.getString(
                        "ACCOUNT_KEY"
                    ), that.themeColor.uppercase(), false
                )
                // The event is posted after the value is saved, so listeners that read the store
                // see the new color.
                EventBus.get("ColorEvent").post(ColorChangedEvent())
                that.finish()
            }

            12 -> {
                val that: UserActivity = target as UserActivity
                // Settings is opened before this screen finishes, so going back from settings does
                // not land on the user screen.
                that.launchActivity(SettingActivity::class)
                that.finish()
            }

            13 -> {
                val that: WalletCollectionFragment = target as WalletCollectionFragment
                // Window attributes are set before show: full width, content height, anchored to
                // the bottom, with a slide animation, rounded background and no decor padding.
                val dialog = AlertDialog.Builder(
                    that.requireContext()
                ).setView(R.layout.dialog_speak_layout).create().apply {
                    // If the dialog has no window, this styling is skipped.
                    window?.also {
                        val attributes = it.attributes
                        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
                        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
                        attributes.gravity = Gravity.BOTTOM
                        it.setWindowAnimations(com.game.mail.R.style.BoltomDialogAniStyle)
                        it.setBackgroundDrawableResource(com.game.mail.R.drawable.bg_dialog_radius)
                        it.decorView.setPadding(0, 0, 0, 0)
                        // The attributes object is assigned back so the changed width, height and
                        // gravity take effect.
                        it.attributes = attributes
                    }
                }
                // The views are looked up after show. Each lookup is null-safe, so a missing id
                // only skips that button.
                dialog.show()
                dialog.findViewById<TextView>(R.id.dialog_speak_title)?.text =
                    AppState.language.walletCodeStr
                dialog.findViewById<TextView>(R.id.dialog_speak_download_btn)?.apply {
                    text = AppState.language.shareStr
                    // Each action listener holds both the dialog and the fragment.
                    setOnClickListener(DialogActionClickListener2(dialog,that))
                }
                dialog.findViewById<TextView>(R.id.dialog_speak_share_btn)?.apply {
                    text = AppState.language.saveShaveImageViewStr
                    setOnClickListener(
                        DialogActionClickListener(
                            3,
                            dialog,that
                        )
                    )
                }
                dialog.findViewById<TextView>(R.id.dialog_speak_cancel_btn)?.apply {
                    text = AppState.language.cancelStr
                    // Cancel uses its own listener holding the dialog.
                    setOnClickListener(DialogDismissClickListener(dialog,0))
                }
            }

            14 -> {
                val that: WalletImportFragment = target as WalletImportFragment
                // The trimmed content input holds the key, mnemonic or keystore. When it is empty,
                // the tip shown depends on the import type.
                val alias = (that.binding as FragmentWalletImportBinding).contentInput.text.toString().trim()
                if (alias.isEmpty()) {
                    // The when has no else, so it covers every WalletType value it is given here.
                    val message = when (that.importType) {
                        WalletType.PrivateKey -> AppState.language.privateKeyTipStr
                        WalletType.Mnemonic -> AppState.language.mnemonicsTipStr
                        WalletType.Keystore -> AppState.language.keyStoreTipStr
                    }
                    UiUtils.showToast(message)
                } else {
                    // A blank wallet name falls back to the field's hint. A toast appears only
                    // when both are blank.
                    val userName = (that.binding as FragmentWalletImportBinding).walletNameInput.text.toString().trim().ifEmpty {
                        (that.binding as FragmentWalletImportBinding).walletNameInput.hint.toString().trim()
                    }
                    // Checks run in order: name, both password fields filled, length at least 8,
                    // fields equal. Length is checked without trimming, so "abc12345" (8
                    // characters) passes and "abc1234" (7) fails.
                    if (userName.isEmpty()) {
                        UiUtils.showToast(AppState.language.pleaseInputWalletNameStr)
                    } else if ((that.binding as FragmentWalletImportBinding).passwordInput.text.isEmpty() || (that.binding as FragmentWalletImportBinding).confirmPasswordInput.text.isEmpty()) {
                        UiUtils.showToast(AppState.language.inputPassWordTipStr)
                    } else if ((that.binding as FragmentWalletImportBinding).passwordInput.text.length < 8) {
                        UiUtils.showToast(AppState.language.walletPasswordMinimumEightDigitsStr)
                    } else if ((that.binding as FragmentWalletImportBinding).passwordInput.text.toString() != (that.binding as FragmentWalletImportBinding).confirmPasswordInput.text.toString()) {
                        UiUtils.showToast(AppState.language.twoPasswordDifferentStr)
                    } else {
                        // The untrimmed password is sent. The result is observed with
                        // viewLifecycleOwner, so the observer stops when the fragment's view is
                        // destroyed.
                        that.viewModel.importWallet(
                            that.importType,
                            userName,
                            (that.binding as FragmentWalletImportBinding).passwordInput.getText().toString(),
                            alias,
                            that.chainEntity.chainId,
                        ).observe(
                            that.viewLifecycleOwner,
                            Observer(WalletImportFragment.ConfirmClickHandler(that))
                        )
                    }
                }
            }

            15 -> {
                val that: WalletHomeFragment = target as WalletHomeFragment
                // Each click creates a new collection fragment instead of reusing an earlier one.
                that.showFragment(WalletCollectionFragment())
            }

        }

    }
}
