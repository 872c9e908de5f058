/*
 * Routes a click to one of several screen-specific actions, chosen by the integer kind fixed at
 * construction, so one listener type can serve many views. The target is cast to the type that
 * kind expects: a Context, folder dialog, main activity, mail list, invite, register, phone-check,
 * search adapter, theme activity, or, for any other kind, the wallet password reset fragment. A
 * mismatched pair of kind and target throws ClassCastException at that cast. The only state
 * changed across clicks is the main activity's pendingIndex, which kind 2 reads and increments.
 */
package com.game.mail.dialog

import android.content.Context
import android.view.View
import com.game.mail.utils.ResUtils
import app.mail.core.AppState
import app.mail.core.FolderNames
import app.mail.core.getLanguageKey
import app.mail.core.localize
import com.game.mail.dialogfragment.MailFolderDialogFragment
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.extension.setVisibleOrInvisible
import com.game.mail.models.mail.MainActivity
import com.game.mail.models.mail.list.MailListFragment
import com.game.mail.models.niefantuan.NieFanTuanFragment
import com.game.mail.models.niefantuan.history.NieFanTuanHistoryFragment
import com.game.mail.models.niefantuan.invite.InviteCodeFragment
import com.game.mail.models.register.fragment.RegisterFragment
import com.game.mail.models.reset.CompletePhoneNumberFragment
import com.game.mail.models.search.SearchMailListAdapter
import com.game.mail.models.theme.ThemeActivity
import com.game.mail.models.wallet.WalletResetPasswordFragment
import com.game.mail.models.web.WebActivity
import com.game.mail.utils.PreferenceStore
import com.game.mail.utils.UiUtils
import com.game.mail.widget.CaptchaView

/** Shared click listener; [kind] selects the action performed on [target]. */
class ActionClickListener2(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            // Opens the web screen on the localized terms page, titled with the current language's
            // user agreement text.
            0 -> (target as Context).startActivity(
                WebActivity.IntentFactory.createIntent(
                    target,
                    "https://vip.service.example/termofservice.html".localize(
                        "https://vip.service.example/termofservice_%s.html"
                    ),
                    AppState.language.aboutUserAgreementStr
                )
            )
            // Selects the first entry of FolderNames.names as the chosen folder.
            1 -> (target as MailFolderDialogFragment).onFolderSelected(FolderNames.names[0])
            // Steps an in-app guide, one stage per click, by reading and then advancing
            // pendingIndex.
            2 -> {
                (target as MainActivity).run {
                    // Starting from 0, three clicks show image _2, then image _3 with the finish
                    // text, and then hide the guide.
                    when (pendingIndex) {
                        1 -> {
                            binding.ivGuide.setImageResource(
                                ResUtils.getResId(
                                    this,
                                    "image_use_guide_${getLanguageKey()}_3",
                                    "mipmap"
                                )
                            )
                            // If the language value is null, the text is set to null.
                            binding.tvGuide.text = viewModel.language.value?.finishStr
                        }
                        0 -> {
                            binding.ivGuide.setImageResource(
                                ResUtils.getResId(
                                    this,
                                    "image_use_guide_${getLanguageKey()}_2",
                                    "mipmap"
                                )
                            )

                        }
                        else -> {
                            // Any index other than 0 or 1 hides both guide views and stores the
                            // GUIDE_SHOW preference, so later clicks repeat this branch.
                            binding.ivGuide.setVisibleOrGone(false)
                            binding.tvGuide.setVisibleOrGone(false)
                            PreferenceStore.put("GUIDE_SHOW", 26)
                        }
                    }
                    // The increment runs after the branch, so index 0 shows image _2 before
                    // becoming 1.
                    pendingIndex += 1
                }
            }
            // Leaves edit mode, passing false for both flags.
            3 -> {
                (target as MailListFragment).setEditMode(false, false)
            }
            // Pushes a new history fragment under a fixed tag.
            4 -> (target as NieFanTuanFragment).addFragment(
                NieFanTuanHistoryFragment(),
                "NieFanTuanHistoryFragment"
            )
            5 -> {
                (target as InviteCodeFragment).apply {
                    binding.run {
                        val inviteCode = etInviteCode.text.toString()
                        // The code is not trimmed, so input of only spaces passes this check and
                        // is sent.
                        if (inviteCode.isEmpty()) {
                            tvError.setVisibleOrInvisible(true)
                            tvError.text = AppState.language.MAIL_INVITE_CODE_EMPTY
                        } else {
                            showLoading(true)
                            // The response handler wraps this fragment and receives the view
                            // model's result.
                            this@apply.viewModel.applyNieFanTuanInviteCode(
                                inviteCode,
                                InviteCodeFragment.InviteCodeResponseHandler(this@apply)
                            )
                        }
                    }
                }
            }
            6 -> {
                (target as RegisterFragment).apply {
                    // With an account already set it is loaded; otherwise the screen is closed.
                    if (account.isNotEmpty()) {
                        loadAccount()
                    } else {
                        closeScreen()
                    }
                }
            }
            7 -> {
                (target as CompletePhoneNumberFragment).apply {
                    binding.run {
                        // Spaces are removed and null text becomes an empty string, so " 138 1234
                        // 5678 " becomes "13812345678".
                        val phone = etPhone.text?.toString()?.trim()?.replace(" ", "") ?: ""
                        val savedPhone = this@apply.phone
                        // A masked saved number is compared on every digit it still shows
                        if (phone == savedPhone ||
                            (savedPhone.contains("*") && matchesMask(phone, savedPhone.replace(" ", "")))
                        ) {
                            // The send button is disabled and loading shown before the captcha is
                            // created with a callback carrying the normalized phone.
                            sendButton.isEnabled = false
                            showLoading(true)
                            CaptchaView(
                                requireContext(),
                                this@apply.SendCodeCallback(phone)
                            )
                        } else {
                            // Neither an exact nor a masked match was found, so the mobile error
                            // text is shown.
                            tvError.setVisibleOrInvisible(true)
                            tvError.text = AppState.language.MAIL_MOBILE_ERROR_STR
                        }
                    }
                }
            }
            // Passes the clicked view, the adapter's current mail list size and null; view must be
            // non-null or the !! throws.
            8 -> (target as SearchMailListAdapter).itemClickListener(
                view!!,
                this.target.mailList.size,
                null
            )
            // view must be non-null here, or the !! throws NullPointerException.
            9 -> (target as ThemeActivity).selectColorView(view!!)
            /* remaining cases follow */
            else -> {
                (target as WalletResetPasswordFragment).apply {
                    // The mnemonic is trimmed, but the password fields below are compared as
                    // typed.
                    val mnemonics: String = binding.etMnemonic.text.toString().trim()
                    // Checks run in order and the first failure's message wins, so "abc" against
                    // "abcd" reports a mismatch, while "abc" against "abc" reaches the
                    // minimum-length message.
                    val discriminant = when {
                        mnemonics.isEmpty() -> AppState.language.mnemonicsTipStr
                        else -> binding.etPassword.text.toString().run {
                            val confirmPassword = binding.etConfirmPassword.text.toString()
                            when {
                                isEmpty() -> AppState.language.inputWalletPassWordTipStr
                                this != confirmPassword -> AppState.language.twoPasswordDifferentStr
                                length < 8 -> AppState.language.walletPasswordMinimumEightDigitsStr
                                else -> null
                            }
                        }
                    }
                    // A null message means every check passed.
                    if (discriminant == null) {
                        showLoading(true)
                        // The result is observed with the fragment's view lifecycle owner and
                        // handled through the modify-result handler.
                        viewModel.resetWalletPassword(
                            mnemonics,
                            binding.etPassword.text.toString()
                        )
                            .observe(
                                viewLifecycleOwner,
                                WalletResetPasswordFragment.ModifyResultObserver(
                                    WalletResetPasswordFragment.ModifyResultHandler(this@apply)
                                )
                            )
                    } else {
                        // Otherwise the first failing check's message is shown as a toast and no
                        // request is made.
                        UiUtils.showToast(discriminant)
                    }
                }
            }
        }
    }

    /**
     * Returns true when the lengths are equal and every position is '*' or the same digit, so
     * "13812345678" matches "138****5678" but not "138****567".
     */
    private fun matchesMask(input: String, masked: String): Boolean =
        input.length == masked.length &&
            input.indices.all { masked[it] == '*' || masked[it] == input[it] }
}
