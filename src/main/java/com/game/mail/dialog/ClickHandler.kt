/*
 * Routes clicks from many screens through one View.OnClickListener, where the kind given at
 * construction picks a branch and owner is cast to the type that branch expects. Most branches
 * make one direct call on the owner: they finish or dismiss, navigate to a fragment, or toggle
 * editor state. The phone-binding, profile and authorisation steps in PrepareActivity instead
 * start a view-model request and observe its LiveData with the owner as lifecycle owner, so a
 * callback object finishes the work later. Kind and owner must match, because a mismatch makes the
 * cast throw ClassCastException on the first click.
 */
package com.game.mail.dialog

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.mail.core.AccountSession
import app.mail.core.AppState
import app.mail.core.isChinese
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.extension.setVisibleOrInvisible
import com.game.mail.models.avatar.AvatarActivity
import com.game.mail.models.im.list.ImListFragment
import com.game.mail.models.mail.detail.MailDetailFragment
import com.game.mail.models.niefantuan.NieFanTuanFragment
import com.game.mail.models.niefantuan.VerifyCallback
import com.game.mail.models.notification.datetime.NotificationDatetimeActivity
import com.game.mail.models.poster.PosterActivity
import com.game.mail.models.prepare.AvatarTokenCallback
import com.game.mail.models.prepare.FinishOrErrorCallback
import com.game.mail.models.prepare.PrepareActivity
import com.game.mail.models.prepare.PrepareStep
import com.game.mail.models.prepare.SendCodeCallback
import com.game.mail.models.prepare.StepSuccessHandler
import com.game.mail.models.register.fragment.RegisterBeforeFragment
import com.game.mail.models.register.fragment.pay.PayFragment
import com.game.mail.models.reset.PhoneCodeFragment
import com.game.mail.models.search.SearchActivity
import com.game.mail.net.response.BaseResponse
import com.game.mail.models.setting.SettingActivity
import com.game.mail.models.wallet.ChangePasswordFragment
import com.game.mail.models.wallet.WalletActivity
import com.game.mail.models.wallet.WalletBaseFragment
import com.game.mail.models.wallet.WalletDetailFragment
import com.game.mail.models.wallet.export.KeystoreExportFragment
import com.game.mail.models.wallet.transfer.TransferFragment
import com.game.mail.utils.CaptchaDialog
import com.game.mail.utils.MailUtils
import com.game.mail.utils.UiUtils
import com.game.mail.widget.ContactView
import java.io.File

/** Click listener shared by several screens; [kind] selects the action run against [owner]. */
class ClickHandler(val owner: Any, val kind: Int) : View.OnClickListener {
    /**
     * Every branch returns straight after its action, so one click runs exactly one branch.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val owner = this.owner as AlertDialog
                owner.dismiss()
                return
            }
            1 -> {
                val owner = this.owner as AvatarActivity
                owner.finish()
                return
            }
            2 -> {
                val owner = this.owner as ImListFragment
                owner.launchActivity(SearchActivity::class)
                return
            }
            3 -> {
                val owner = this.owner as MailDetailFragment
                // Flips the favourite flag by passing the negation of the entity's current
                // isFavorite to setMailStarred.
                owner.mailViewModel.setMailStarred(owner.mailInfo.mailEntity, owner.mailInfo.mailEntity.isFavorite.not())
                return
            }
            4 -> {
                val owner = this.owner as NieFanTuanFragment
                // Loading is shown before the check, so it is already on for both the captcha path
                // and the direct invite.
                owner.showLoading(true)
                val mailAccountEntity = AccountSession.currentAccount.mailAccountEntity
                // A missing account entity is handled like a non-VIP account, and both go through
                // the captcha dialog with VerifyCallback. Only a VIP account calls requestInvite
                // directly, with two null arguments.
                if (mailAccountEntity == null || !mailAccountEntity.isVip) {
                    val requireContext = owner.requireContext()
                    CaptchaDialog.show(requireContext, VerifyCallback(owner))
                    return
                }
                owner.requestInvite(null, null)
                return
            }
            5 -> {
                val owner = this.owner as NotificationDatetimeActivity
                owner.finish()
                return
            }
            6 -> {
                val owner = this.owner as PosterActivity
                val viewBinding = owner.binding
                // The checkbox is toggled and the editor's numbered-list script runs. When numbers
                // end up checked, bullets are cleared, so this click never leaves both boxes
                // checked.
                viewBinding.cbNumbers.toggle()
                viewBinding.editor.exec("javascript:RE.setNumbers();")
                if (viewBinding.cbNumbers.isChecked) {
                    viewBinding.cbBullets.isChecked = false
                }
                return
            }
            7 -> {
                val owner = this.owner as PrepareActivity
                val viewBinding2 = owner.binding
                // The action depends on steps[stepIndex]. Any step not listed below falls to the
                // empty else and the click does nothing.
                when (owner.steps[owner.stepIndex]) {
                    PrepareStep.BIND_PHONE -> {
                        owner.showLoading(true)
                        // Spaces are removed before the empty check, so input made only of spaces
                        // counts as empty, and "12 34" becomes "1234".
                        val replace2 = viewBinding2.etPhone.text.toString().replace(" ", "").trim()
                        if (replace2.isEmpty()) {
                            // dismissLoading undoes the showLoading above, because each validation
                            // failure returns before any request is made.
                            owner.dismissLoading()
                            viewBinding2.tvPhoneErrorTip.setVisibleOrGone(true)
                            viewBinding2.tvPhoneErrorTip.text = AppState.language.inputPhoneTipStr
                            return
                        }
                        // The area code is used as displayed, without the space stripping applied
                        // to the other two fields.
                        val replace3 = viewBinding2.tvAreaCode.text.toString()
                        val replace4 = viewBinding2.etCode.text.toString().replace(" ", "").trim()
                        if (replace4.isEmpty()) {
                            owner.dismissLoading()
                            viewBinding2.tvCodeErrorTip.setVisibleOrGone(true)
                            viewBinding2.tvCodeErrorTip.text = AppState.language.inputPhoneCodeTipStr
                            return
                        }
                        // nftVerifyPhone picks both the request and its callback. It pairs the
                        // NieFanTuan view model with FinishOrErrorCallback, or bindPhone with
                        // SendCodeCallback, which also gets the phone and area code. Both ifs test
                        // the same flag, which keeps the request and callback paired.
                        val observer = if (owner.nftVerifyPhone) {
                            owner.nieFanTuanViewModel.createLiveData(replace2, replace3, replace4)
                        } else {
                            owner.accountViewModel.bindPhone(replace2, replace3, replace4)
                        }
                        val callbackObserver = if (owner.nftVerifyPhone) {
                            PrepareActivity.CallbackObserver(FinishOrErrorCallback(owner))
                        } else {
                            PrepareActivity.CallbackObserver(SendCodeCallback(owner, replace2, replace3))
                        }
                        // The owner is the lifecycle owner, so LiveData removes this observer once
                        // the activity is destroyed.
                        observer.observe(owner, callbackObserver)
                        return
                    }
                    PrepareStep.SET_USER_INFO -> {
                        val replace = viewBinding2.etNickname.text.toString().replace(" ", "").trim()
                        val file = File(owner.avatarPath)
                        // Proceeds if the nickname is non-empty, or if the avatar file exists and
                        // both iconColor and avatarImage are non-empty.
                        if (replace.isNotEmpty() || (file.exists() && owner.iconColor.isNotEmpty() && owner.avatarImage.isNotEmpty())) {
                            owner.showLoading(true)
                            // With no local avatar file and an empty avatarImage, the profile is saved
                            // without an avatar. The '#' characters are stripped from iconColor,
                            // so "#abc" becomes "abc".
                            if (!file.exists() && owner.avatarImage.isEmpty()) {
                                owner.saveUserInfo("", owner.iconColor.replace("#", ""), replace)
                                return
                            }
                            // Here a local avatar file exists or avatarImage is set. A resource
                            // token is fetched first, and AvatarTokenCallback carries on with the
                            // file, the activity and the nickname.
                            val liveData2 = owner.accountViewModel.fetchResourceToken()
                            val observer2 = PrepareActivity.CallbackObserver(AvatarTokenCallback(file, owner, replace))
                            liveData2.observe(owner, observer2)
                            return
                        }
                        // Reached when the nickname is empty and the avatar condition fails. No
                        // loading was shown on this path, so nothing needs dismissing.
                        viewBinding2.tvNicknameErrorTip.text = AppState.language.headerOrNameNotEmptyStr
                        viewBinding2.tvNicknameErrorTip.setVisibleOrInvisible(true)
                        return
                    }
                    PrepareStep.APP_AUTH -> {
                        owner.showLoading(true)
                        val liveData = owner.accountViewModel.authNieFanTuan()
                        // Each emitted value is cast to BaseResponse and passed to a new
                        // StepSuccessHandler for the activity.
                        liveData.observe(owner, Observer { StepSuccessHandler(owner)(it as BaseResponse<*>) })
                        return
                    }
                    else -> {
                    }
                }
                return
            }
            8 -> {
                val owner = this.owner as RegisterBeforeFragment
                // Finishes the hosting activity rather than only popping this fragment.
                owner.requireActivity().finish()
                return
            }
            9 -> {
                val owner = this.owner as PayFragment
                owner.goBack()
                return
            }
            10 -> {
                val owner = this.owner as PhoneCodeFragment
                owner.goBack()
                return
            }
            11 -> {
                val owner = this.owner as SettingActivity
                // The contact address is picked by isChinese() and handed to PosterActivity as
                // the recipient.
                val email = if (isChinese()) "kefu@mailapp.example" else "support@mailapp.example"
                owner.startActivity(PosterActivity.forContacts(owner, listOf(email)))
                return
            }
            12 -> {
                val owner = this.owner as WalletActivity
                owner.dialog?.dismiss()
                // The transfer fragment is added only when the top fragment's tag differs, so
                // repeated clicks don't stack duplicates. With no fragments, lastOrNull gives null
                // and the fragment is shown.
                if (owner.supportFragmentManager.fragments.lastOrNull()?.tag != "WalletTransferFragment") {
                    owner.showFragment(TransferFragment(), "WalletTransferFragment")
                    return
                }
                return
            }
            13 -> {
                val owner = this.owner as WalletDetailFragment
                owner.showFragment(ChangePasswordFragment())
                return
            }
            14 -> {
                (this.owner as (View) -> Unit).invoke(view)
                return
            }
            15 -> {
                val owner = this.owner as KeystoreExportFragment
                // Trimmed text that is empty is reported as a copy failure without touching the
                // clipboard. Otherwise the result of copyToClipboard picks the success or failure
                // message, and one toast is shown either way.
                val trim = owner.binding.tvKeystore.text.toString().trim()
                val copySuccessStr: String
                if (trim.isNotEmpty()) {
                    val requireContext = owner.requireContext()
                    copySuccessStr = if (MailUtils.copyToClipboard(requireContext, trim)) {
                        AppState.language.copySuccessStr
                    } else {
                        AppState.language.copyFailureStr
                    }
                } else {
                    copySuccessStr = AppState.language.copyFailureStr
                }
                UiUtils.showToast(copySuccessStr)
                return
            }
            else -> {
                (this.owner as ContactView).toggleHideGroup()
                return
            }
        }
    }
}
