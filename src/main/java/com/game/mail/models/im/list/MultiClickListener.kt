/*
 * Routes a click to one of several screens by the integer source given at construction. Each
 * branch casts target to that screen's type and acts on its views, view models or fragment
 * manager. Only the caller keeps source and target paired, so a target of the wrong type fails on
 * the cast. Any source outside 0 to 10 is treated as a ContactView.
 */
package com.game.mail.models.im.list

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.game.mail.R
import com.game.mail.extension.setVisibleOrInvisible
import com.game.mail.models.empty.EmptyFragmentActivity
import com.game.mail.models.mail.detail.MailDetailFragment
import com.game.mail.models.mail.list.MailListFragment
import com.game.mail.models.register.fragment.RegisterAccountVipFragment
import androidx.lifecycle.Observer
import com.game.mail.models.register.fragment.RegisterFragment
import com.game.mail.models.register.fragment.VipAddressResponseHandler
import com.game.mail.models.reset.ResetPasswordFragment
import com.game.mail.models.setting.SettingActivity
import com.game.mail.models.wallet.WalletActivity
import com.game.mail.models.wallet.WalletCollectionFragment
import com.game.mail.models.wallet.WalletDetailFragment
import com.game.mail.models.wallet.export.KeystoreExportFragment
import com.game.mail.models.web.WebActivity
import com.game.mail.widget.ContactView
import java.util.Locale

class MultiClickListener(val target: Any, val source: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (source) {
            // ImListFragment
            0 -> {
                val host = (target as ImListFragment)
                val fragment = MailListFragment()
                val fragmentManager = host.requireActivity().supportFragmentManager
                // Swaps this fragment for a new MailListFragment in fragment_main_container,
                // tagged "MainFragment"; remove and add are committed together.
                fragmentManager.beginTransaction()
                    .remove(host)
                    .add(R.id.fragment_main_container, fragment, "MainFragment")
                    .commit()
            }

            // MailDetailFragment
            1 -> {
                val host = (target as MailDetailFragment)
                host.showLoading(true)
                // The loading state is shown before the delete starts, and the single mail entity
                // is wrapped in an array for deleteMail.
                host.mailViewModel.deleteMail(arrayOf(host.mailInfo.mailEntity))
            }

            // MailListFragment
            2 -> {
                val host = (target as MailListFragment)
                val value = host.appViewModel.language.value
                // Falls back to an empty string while the language value has not loaded yet.
                host.onFolderLoaded(-1, value?.starStr ?: "")
            }

            // PrepareActivity
            3 -> {
                // For source 3 the target is a plain lambda, and the clicked view is passed
                // straight to it.
                val host = (target as (View) -> Unit)
                host(v)
            }

            // RegisterFragment
            4 -> {
                val host = (target as RegisterFragment)
                val context = host.requireContext()
                host.startActivity(
                    EmptyFragmentActivity.createIntent(context, "ResetPasswordFragment", null)
                )
            }

            // RegisterAccountVipFragment
            5 -> {
                val host = (target as RegisterAccountVipFragment)
                // Spaces are removed and the text is lower-cased, so " Ab_1 " is checked and used
                // as "ab_1".
                var filterValue = (host.binding.etPrefix.text ?: "").toString()
                filterValue = filterValue.replace(" ", "").lowercase(Locale.ROOT)
                val value = host.appViewModel.language.value
                var errorStr: String? = null
                // Checks run in order and only the first failure sets errorStr: "a__b" fails the
                // double-underscore rule, "_ab" fails the first-character rule, and "ab_" fails
                // the last-character rule.
                when {
                    filterValue.contains("__") -> {
                        errorStr = value?.mail_LimitError
                    }

                    // the first character must be a digit or a letter
                    filterValue.uppercase(Locale.ROOT).firstOrNull().let {
                        // An empty prefix gives null here and fails this branch, so the next
                        // branch never indexes into an empty string.
                        it == null || (!('0'..'9').contains(it)
                                && !('A'..'Z').contains(it))
                    } -> {
                        errorStr = value?.mailPreLimitError
                    }

                    // the last character must be a digit or a letter
                    filterValue.uppercase(Locale.ROOT)[filterValue.length - 1].let {
                        !('0'..'9').contains(it)
                                && !('A'..'Z').contains(it)
                    } -> {
                        errorStr = value?.mailSufLimitError
                    }
                }

                if (errorStr.isNullOrEmpty()) {
                    val address = "${filterValue}@mail.example"
                    host.showLoading(true)
                    // The duplicate-check result is observed with the view's lifecycle, and
                    // VipAddressResponseHandler gets both the fragment and the full address.
                    host.accountViewModel.checkDuplicate(address)
                        .observe(host.viewLifecycleOwner, Observer(VipAddressResponseHandler(host,address)))
                } else {
                    // On failure no request is made, and the error text is shown in tvError.
                    host.binding.tvError.setVisibleOrInvisible(true)
                    host.binding.tvError.text = errorStr
                }
            }

            // ResetPasswordFragment
            6 -> {
                val host = (target as ResetPasswordFragment)
                host.binding.etPassword.text?.clear()
            }

            // SettingActivity
            7 -> {
                val host = (target as SettingActivity)
                try {
                    // Builds a market details link for this app's own package; NEW_TASK is added
                    // before starting the activity.
                    val uri = Uri.parse("market://details?id=${host.packageName}")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // If starting the activity throws, the exception is swallowed and the click
                    // does nothing.
                    host.startActivity(intent)
                } catch (e: Exception) {
                }
            }

            // WalletActivity
            8 -> {
                val host = (target as WalletActivity)
                host.dialog?.dismiss()
                // Reads the tag of the last fragment added, so a second WalletCollectionFragment
                // is not shown while one is already on top.
                val tag = host.supportFragmentManager.fragments.lastOrNull()?.tag
                if (tag != "WalletCollectionFragment") {
                    host.showFragment(WalletCollectionFragment(), "WalletCollectionFragment")
                }
            }

            // WalletDetailFragment
            9 -> {
                val host = (target as WalletDetailFragment)
                val fragment = KeystoreExportFragment()
                val bundle = Bundle()
                // The false flag in the arguments is set before the fragment is passed to
                // showPasswordDialog.
                bundle.putBoolean("BUNDLE_IS_KEYSTORE", false)
                fragment.arguments = bundle
                host.showPasswordDialog(fragment)
            }

            // WebActivity
            10 -> {
                val host = (target as WebActivity)
                host.finish()
            }

            // ContactView
            else -> {
                val host = (target as ContactView)
                // Moves focus into the secret input field.
                host.etSecret.requestFocus()
            }
        }
    }
}
