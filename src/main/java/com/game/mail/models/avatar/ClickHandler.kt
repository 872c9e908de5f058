/*
 * Routes clicks from many screens through one listener, choosing the action by the integer kind
 * and casting owner to the type that kind expects. Each branch calls back into its owner to save
 * or return an avatar, open screens, delete mail, build a promo-code dialog, toggle editor
 * formatting, open support or wallet history pages, or copy mnemonics. No state is kept between
 * clicks, and everything is read from the owner at click time. Whoever constructs the handler sets
 * the pairing of kind and owner type, and a mismatch throws ClassCastException at click time.
 */
package com.game.mail.models.avatar

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.game.mail.R
import com.game.mail.dialog.ClearErrorWatcher
import com.game.mail.dialog.PromoCodeSubmitListener
import com.game.mail.dialog.SimpleDismissClickListener
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.extension.toColorHex
import com.game.mail.models.account.AccountViewModel
import com.game.mail.models.im.list.ImListFragment
import com.game.mail.models.login.AddAccountFragment
import com.game.mail.models.mail.detail.MailDetailFragment
import com.game.mail.models.mail.list.MailListFragment
import com.game.mail.models.niefantuan.NieFanTuanFragment
import com.game.mail.models.niefantuan.NieFanTuanResultCallback
import com.game.mail.models.niefantuan.NieFanTuanViewModel
import com.game.mail.models.poster.PosterActivity
import com.game.mail.models.register.RegisterFragmentActivity
import com.game.mail.models.register.fragment.RegisterAccountFreeFragment
import com.game.mail.models.register.fragment.RegisterBeforeFragment
import com.game.mail.models.register.fragment.pay.PayFragment
import com.game.mail.models.register.fragment.receive.ReceiveMailFragment
import com.game.mail.models.setting.SettingActivity
import com.game.mail.models.user.UserActivity
import com.game.mail.models.wallet.WalletActivity
import com.game.mail.models.wallet.WalletDetailFragment
import com.game.mail.models.wallet.WalletResetPasswordFragment
import com.game.mail.models.wallet.mnemonics.MnemonicsBackupFragment
import com.game.mail.models.web.WebActivity
import com.game.mail.utils.KeyboardUtils
import com.game.mail.utils.MailUtils
import com.game.mail.utils.PreferenceStore
import com.game.mail.utils.UiUtils
import com.game.mail.widget.ContactView
import app.mail.core.AppState
import app.mail.core.getLanguageKey
import app.mail.core.AccountSession

/**
 * Because owner is untyped, each kind works only with its matching owner class. Any kind without
 * its own branch, including 10, falls through to the ContactView branch at the end.
 */
class ClickHandler(
    val owner: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                (owner as AvatarActivity).apply {
                    // Loading is shown before any branch, including the return-data path that
                    // finishes the activity right away.
                    showLoading(true)
                    val data = binding.chvAvatar.getData()
                    var image = ""
                    var color = 0
                    // The pair's second value is an image and its first a color id, and an image
                    // wins. A pair of 5 and "cat" gives image "cat" and color 0, while 5 and ""
                    // gives image "" and color 5.
                    when (data.second.isNotEmpty()) {
                        true -> image = data.second
                        else -> color = data.first
                    }

                    // When the caller asked for data back, the choice is returned as a result
                    // holding the color as hex, the image and the picked file, and nothing is
                    // saved here.
                    if (intent.getBooleanExtra("INTENT_KEY_RETURN_DATA", false)) {
                        val data = Intent()
                        data.putExtra("INTENT_KEY_AVATAR_COLOR", color.toColorHex())
                        data.putExtra("INTENT_KEY_AVATAR_IMAGE", image)
                        data.putExtra("INTENT_KEY_AVATAR_FILE", avatarFile)
                        setResult(Activity.RESULT_OK, data)
                        finish()
                        // Returning here keeps the save paths below from also running.
                        return
                    }

                    // The lazy value is cast to Boolean, so it must hold a non-null Boolean or
                    // this line throws.
                    val participant = isContractLazy.value as Boolean
                    val accountViewModel = viewModel8
                    // A contact's avatar is updated only when the flag is set and the account
                    // differs, ignoring case, from the logged-in session account. Otherwise the
                    // user's own account avatar is saved.
                    if (participant && !account.equals(
                            AccountSession.getCurrentAccount().accountEntity.account,
                            ignoreCase = true
                        )
                    ) {
                        // The result is observed with the activity as lifecycle owner, so the
                        // observer is removed when the activity is destroyed.
                        accountViewModel.updateContactAvatar(account, color, image)
                            .observe(
                                this
                            ) { AvatarConfirmHandler(this).invoke(it) }
                        // Returning prevents the own-account update below from also running for a
                        // contact.
                        return
                    }

                    // Reached for the own-account case, and also when the flag is set but the
                    // account matches the session account; only this path passes the picked file.
                    accountViewModel.updateAccountAvatar(account, color, image, avatarFile, this)
                        .observe(
                            this
                        ) { AvatarSaveHandler(this).invoke(it) }
                }
            }
            // Opens the user screen from the IM list.
            1 -> {
                (owner as ImListFragment).launchActivity(UserActivity::class)
            }
            // Both branches finish the host activity, so the add-account screen closes whichever
            // activity hosts it.
            2 -> {
                (owner as AddAccountFragment).apply {
                    when (requireActivity()) {
                        is RegisterFragmentActivity -> requireActivity().finish()
                        else -> requireActivity().finish()
                    }
                }
            }
            // Opens the poster editor from the mail detail in forward mode.
            3 -> {
                (owner as MailDetailFragment).apply {
                    openPoster(isForward = true)
                }
            }
            // The loading view is hidden and the cleared toast is shown as soon as
            // launchDeleteMail returns, without waiting on any result it reports.
            4 -> {
                (owner as MailListFragment).apply {
                    viewModel.launchDeleteMail()
                    hideLoadingView()
                    UiUtils.showToast(AppState.language.clearedStr)
                }
            }
            // Here owner is the dialog itself, and the click just dismisses it.
            5 -> {
                (owner as AlertDialog).dismiss()
            }
            6 -> {
                (owner as NieFanTuanFragment).apply {
                    showLoading(true)
                    // The result LiveData is observed with the fragment's view lifecycle, so the
                    // observer goes away when the view is destroyed, even if the fragment lives
                    // on.
                    viewModel.createLiveData()
                        .observe(
                            viewLifecycleOwner
                        ) { NieFanTuanResultCallback(this).invoke(it) }
                }
            }
            7 -> {
                (owner as PosterActivity).apply {
                    binding.commandBullet.toggle()
                    binding.editor.exec("javascript:RE.setBullets();")
                    // Bullets and alignment are kept exclusive: the JS command toggles bullets in
                    // the editor, and if the bullet button ends up checked, align is unchecked.
                    if (binding.commandBullet.isChecked) binding.commandAlign.isChecked = false
                }
            }
            8 -> {
                (owner as RegisterBeforeFragment).run {
                    // The stored invitationModel flag, false when unset, picks either the
                    // receive-mail fragment with isReceive set to false or the free account
                    // registration fragment, each added under its own tag.
                    when (PreferenceStore.getBoolean("invitationModel", false)) {
                        true -> {
                            addFragment(
                                ReceiveMailFragment().apply {
                                    arguments = Bundle().apply { putBoolean("isReceive", false) }
                                },
                                "ReceiveMailFragment"
                            )
                        }
                        false -> addFragment(
                            RegisterAccountFreeFragment(),
                            "RegisterFreeAccountFragment"
                        )
                    }
                }
            }
            9 -> {
                (owner as PayFragment).apply {
                    val ctx = requireContext()
                    val verifyCodeCallback = PayFragment.VerifyCodeCallback(this)
                    // Builds the promo-code dialog with window padding removed, full width,
                    // wrapped height and centered placement. The transparent background means only
                    // the layout's own background shows.
                    val dialog = AlertDialog.Builder(ctx).setView(R.layout.dialog_promo_code).create()
                    val window = dialog.window
                    window?.decorView?.setPadding(0, 0, 0, 0)
                    val attributes = window?.attributes
                    attributes?.apply {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                        gravity = Gravity.CENTER
                    }
                    window?.attributes = attributes
                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // The dialog is shown before its views are looked up, because an AlertDialog
                    // installs its content only when first shown; before that, these lookups would
                    // return null.
                    dialog.show()

                    // Every lookup is null-safe, so a view missing from the layout just skips that
                    // part of the setup.
                    dialog.findViewById<View>(R.id.tv_cancel)?.setOnClickListener(
                        SimpleDismissClickListener(dialog, 0)
                    )

                    dialog.findViewById<TextView>(R.id.tv_title)?.text =
                        AppState.language.inputPromoCodeStr

                    dialog.findViewById<TextView>(R.id.tv_cn)?.text =
                        AppState.language.inputPromoCodeTipStr

                    val errorTextView =
                        dialog.findViewById<TextView>(R.id.tv_error)

                    val etCodeInput = dialog.findViewById<EditText>(R.id.et_code_input)?.apply {
                        hint = AppState.language.pleaseInputPromoCodeStr
                    }

                    // Typing clears the error text through the watcher, and the error starts
                    // hidden just below.
                    etCodeInput?.addTextChangedListener(
                        ClearErrorWatcher(
                            errorTextView
                        )
                    )

                    // Focus and the keyboard go to the input so the user can type at once.
                    etCodeInput?.requestFocus()
                    etCodeInput?.let { KeyboardUtils.showKeyboard(it) }

                    errorTextView?.setVisibleOrGone(false)

                    dialog.findViewById<TextView>(R.id.tv_submit)?.apply {
                        text = AppState.language.submitStr
                        // The submit listener receives the input field, this submit view, the
                        // dialog and the fragment's verify-code callback, which carries the
                        // outcome back to PayFragment.
                        setOnClickListener(
                            PromoCodeSubmitListener(
                                etCodeInput,
                                this,
                                dialog,
                                verifyCodeCallback
                            )
                        )
                    }
                }
            }
            11 -> {
                (owner as SettingActivity).apply {

                    val language = getLanguageKey()

                    // Any language key starting with zh or en, ignoring case, is narrowed to zh-CN
                    // or en-US, and others pass through as they are. So zh-TW gives zh-CN, EN-gb
                    // gives en-US and ja stays ja.
                    val lang = when {
                        language.startsWith("zh", true) -> "zh-CN"
                        language.startsWith("en", true) -> "en-US"
                        else -> language
                    }

                    val url = "https://support.example/question?lang=${lang}"

                    // The support page is opened in the web screen with an empty title.
                    startActivity(WebActivity.IntentFactory.createIntent(this, url, ""))
                }
            }
            12 -> {
                (owner as WalletActivity).apply {
                    // The wallet dialog is dismissed first; if it is null, nothing is dismissed.
                    dialog?.dismiss()
                    val mainAndSubWalletEntity = walletViewModel.currentWallet.value
                    // The history URL template carries a placeholder for the wallet address
                    val url = mainAndSubWalletEntity?.let {
                        it.chainEntity.transferHistoryUrl
                            .replace(
                                "gameappwalletaddress",
                                it.walletEntity.address
                            )
                    }

                    // With no current wallet the url is null and nothing opens.
                    url?.let { MailUtils.openUrl(this, it) }
                }
            }
            // Shows the reset-password fragment from wallet detail.
            13 -> {
                (owner as WalletDetailFragment).showFragment(WalletResetPasswordFragment())
            }
            // Kind 14 lets any (View) -> Unit lambda act as owner, and it receives the clicked
            // view.
            14 -> {
                (owner as ((View) -> Unit)).invoke(view)
            }
            15 -> {
                (owner as MnemonicsBackupFragment).apply {
                    val walletEntity = this.walletEntity

                    // A missing wallet or a null mnemonic becomes an empty string, which leads
                    // straight to the failure message.
                    val mnemonics = walletEntity?.dMnemonic ?: ""

                    val message = when (mnemonics.isNotEmpty()) {
                        true -> {
                            val copyMnemonics =
                                MailUtils.copyToClipboard(requireContext(), mnemonics)
                            // The message follows the Boolean copyToClipboard returns, so the
                            // toast reports whether copying worked.
                            if (copyMnemonics) AppState.language.copySuccessStr
                            else AppState.language.copyFailureStr
                        }
                        else -> AppState.language.copyFailureStr
                    }
                    // The toast is shown on every path, success or failure.
                    UiUtils.showToast(message)
                }
            }
            else -> {
                (owner as ContactView).toggleHideGroup()
            }
        }
    }
}
