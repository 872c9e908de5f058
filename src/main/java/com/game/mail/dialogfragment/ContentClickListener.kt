/*
 * Routes clicks from many screens through one listener: the integer type picks a branch, and that
 * branch casts target to the class it expects. A type paired with the wrong target throws
 * ClassCastException at click time. Branches either navigate, by starting an activity or showing a
 * fragment or dialog, or act on the target directly, for example by finishing it or clearing or
 * focusing a field. Data reaches each branch only through target and the shared AccountSession and
 * AppState singletons, so each listener must be built with the matching pair.
 */
package com.game.mail.dialogfragment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.game.mail.R
import com.game.mail.dialog.InputConfirmClickListener
import com.game.mail.dialog.MailDialogs
import com.game.mail.dialog.UrlTextWatcher
import com.game.mail.models.account.setting.AccountSettingActivity
import com.game.mail.models.contract.list.ContractListActivity
import com.game.mail.models.empty.EmptyFragmentActivity
import com.game.mail.models.mail.setting.MailSettingActivity
import com.game.mail.models.niefantuan.friend.FriendFragment
import com.game.mail.models.notification.datetime.NotificationDatetimeActivity
import com.game.mail.models.poster.PosterActivity
import com.game.mail.models.poster.PosterInsertLinkLambda
import com.game.mail.models.register.fragment.BindPhoneFragment
import com.game.mail.models.register.fragment.RegisterAccountFreeFragment
import com.game.mail.models.register.fragment.receive.ReceiveMailFragment
import com.game.mail.models.reset.CompletePhoneNumberFragment
import com.game.mail.models.sign.SignManagerActivity
import com.game.mail.models.user.UserActivity
import com.game.mail.models.wallet.ImportEntranceFragment
import com.game.mail.models.wallet.WalletBaseFragment
import com.game.mail.models.wallet.WalletEntranceFragment
import com.game.mail.room.entity.ContractEntity
import com.game.mail.widget.ContactView
import app.mail.core.AccountSession
import app.mail.core.AppState

/**
 * Types 0 to 11 have their own branches, and any other value treats target as a ContactView.
 */
class ContentClickListener(val target: Any, val type: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                (target as GalleryDialogFragment).dismissAllowingStateLoss()
            }
            1 -> {
                val activity = target as AccountSettingActivity
                val mailAccountEntity = AccountSession.currentAccount.mailAccountEntity
                // With no mail account in the session the click does nothing.
                mailAccountEntity?.let {
                    val accountEntity = AccountSession.currentAccount.accountEntity
                    // An empty mobile opens the bind flow; a non-empty one opens the
                    // replace-number flow with the current number and country code.
                    if (mailAccountEntity.mobile.isEmpty()) {//绑定手机号
                        val args = BindPhoneFragment.BindPhoneArgs.newArgs(accountEntity.account, false)
                        // Both flows reuse EmptyFragmentActivity, which receives the fragment tag
                        // and an argument bundle through extras.
                        val intent = Intent(activity, EmptyFragmentActivity::class.java)
                        intent.putExtra(
                            "INTENT_KEY_FRAGMENT_TAG",
                            "BindingPhoneFragment"
                        )
                        args.putBoolean("BUNDLE_KEY_SINGLE", true)
                        intent.putExtra("INTENT_KEY_ARGUMENT", args);
                        activity.startActivity(intent)
                    } else {//更换手机号码
                        val args = CompletePhoneNumberFragment.newInstance(
                            accountEntity.account, it.mobile ,it.countryCode
                        )
                        val intent = Intent(activity, EmptyFragmentActivity::class.java)
                        intent.putExtra(
                            "INTENT_KEY_FRAGMENT_TAG",
                            "CompletePhoneNumberFragment"
                        )
                        args.putBoolean("BUNDLE_KEY_SINGLE", true)
                        intent.putExtra("INTENT_KEY_ARGUMENT", args);
                        // Only the replace-number flow sends this extra.
                        intent.putExtra("changePassword", true);
                        activity.startActivity(intent)
                    }
                }
            }

            2 -> {
                val activity = target as ContractListActivity
                val selectContract = arrayListOf<ContractEntity>()
                // Only mailAddress is copied. Checked list contracts come first, then
                // preselectedAddresses. Duplicates are kept, so an address in both appears twice.
                selectContract.addAll(activity.contracts.filter {
                    it.selected
                }.map {
                    ContractEntity().apply {
                        mailAddress = it.contract.mailAddress
                    }
                })
                activity.preselectedAddresses.forEach {
                    val contract = ContractEntity()
                    contract.mailAddress = it
                    selectContract.add(contract)
                }
                val intent = Intent()
                // The list goes back as an array; setting RESULT_OK before finish() hands it to
                // the caller.
                intent.putExtra("Contract", selectContract.toTypedArray())
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            3 -> {
                (target as MailSettingActivity).launchActivity(NotificationDatetimeActivity::class)
            }
            4 -> {
                (target as FriendFragment).requireContext().let { context ->
                    MailDialogs.showInviteShareDialog(context)
                }
            }
            5 -> {
                val activity = target as PosterActivity
                val insertLinkLambda = PosterInsertLinkLambda(activity)
                // The layout id is a literal resource id. show() comes before the lookups because
                // the dialog's views are only installed once it is shown.
                val alertDialog = AlertDialog.Builder(activity).setView(2131492969).create()
                alertDialog.show()
                val linkUrl = alertDialog.findViewById<EditText>(R.id.editURL)
                val urlName = alertDialog.findViewById<EditText>(R.id.editName)
                val insertPositiveBtn = alertDialog.findViewById<TextView>(R.id.insertBN)
                alertDialog.findViewById<TextView>(R.id.contentTV)?.apply {
                    this.text = AppState.language.urlInsetTipStr

                }

                linkUrl?.apply {
                    this.hint = AppState.language.urlInputTipStr
                }
                // The watcher gets both the confirm button and the URL field. Every lookup may
                // return null, so each view is handled only through safe calls.
                linkUrl?.addTextChangedListener(UrlTextWatcher(insertPositiveBtn, linkUrl))
                urlName?.apply {
                    this.hint = AppState.language.alertNameTipStr
                }
                insertPositiveBtn?.apply {
                    this.text = AppState.language.certainStr
                }
                // The confirm listener receives both inputs, the lambda that inserts the link into
                // the poster and the dialog itself.
                insertPositiveBtn?.setOnClickListener(
                    InputConfirmClickListener(linkUrl, urlName, insertLinkLambda, alertDialog)
                )
            }
            6 -> {
                val fragment = target as BindPhoneFragment
                // A skippable bind step asks through a dialog; otherwise the whole host activity
                // closes.
                if (fragment.isCanSkip) {
                    fragment.showSkipDialog()
                } else {
                    fragment.requireActivity().finish()
                }
            }
            7 -> {
                (target as RegisterAccountFreeFragment).binding.etAccount.text?.clear()
            }
            8 -> {
                (target as ReceiveMailFragment).goBack()
            }
            9 -> {
                (target as SignManagerActivity).finish()
            }
            10 -> {
                (target as UserActivity).finish()
            }
            11 -> {
                (target as WalletEntranceFragment).showFragment(ImportEntranceFragment())
            }

            else -> {
                (target as ContactView).etReceiver.requestFocus()
            }
        }
    }


}
