/*
 * A single click listener serves many screens: the integer kind picks a branch, which casts target
 * to the type that branch expects and runs that screen's action. The cast is checked only when a
 * click arrives, so a kind paired with the wrong target throws ClassCastException at click time,
 * not at construction. Kinds without their own branch treat target as a (View) -> Unit and call it
 * with the clicked view. Kind 8 checks the two password fields and, if they pass, routes the
 * registration by the fragment's flag.
 */
package com.game.mail.dialogfragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.game.mail.databinding.FragmentRegisterPasswordBinding
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.models.aboutus.AboutUsActivity
import com.game.mail.models.account.setting.AccountSettingActivity
import com.game.mail.models.im.detail.ImDetailActivity
import com.game.mail.models.miniprogram.MiniProgramActivity
import com.game.mail.models.mail.list.MailListFragment
import com.game.mail.models.niefantuan.NieFanTuanFragment
import com.game.mail.models.niefantuan.history.NieFanTuanHistoryFragment
import com.game.mail.models.poster.PosterActivity
import com.game.mail.models.register.fragment.BindPhoneFragment
import com.game.mail.models.register.fragment.RegisterPasswordFragment
import com.game.mail.models.register.fragment.RegisterResultHandler
import com.game.mail.models.register.fragment.pay.PayFragment
import com.game.mail.models.register.fragment.receive.RestrictiveVipFragment
import com.game.mail.models.theme.ThemeActivity
import com.game.mail.models.user.UserActivity
import com.game.mail.models.wallet.ImportEntranceFragment
import com.game.mail.models.wallet.WalletType
import com.game.mail.models.wallet.browser.Web3BrowserFragment
import permission.PermissionRequester
import text.StringUtils

class DispatchClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            12 -> {
                val it = target as ImportEntranceFragment
                it.navigateToImportPage(WalletType.Keystore)
            }
            5 -> {
                val it = target as NieFanTuanFragment
                val url = "https://vip.example/collectNFT"
                val intent = Intent(it.requireContext(), MiniProgramActivity::class.java)
                    .putExtra("url", url)
                    .putExtra("id", 3)
                    .putExtra("needCache", false)
                // The intent carries url, id and needCache extras for MiniProgramActivity, and the
                // result comes back through the fragment's payLauncher callback.
                it.payLauncher.launch(intent)
            }
            7 -> {
                val it = target as PosterActivity
                // The contact is read from the poster view at click time, so it reflects what the
                // view holds at that moment.
                val contact = it.binding.posterView.getContact()
                it.contractLauncher.launch(contact)
            }
            4 -> {
                val it = target as MiniProgramActivity
                // setResult is called before finish so that the launcher which started this
                // activity receives RESULT_OK.
                it.setResult(Activity.RESULT_OK)//成功
                it.finish()
            }
            6 -> {
                val it = target as NieFanTuanHistoryFragment
                // Finishes the hosting activity, not just this fragment.
                it.requireActivity().finish()
            }
            1 -> {
                val it = target as AboutUsActivity
                it.finish()
            }
            11 -> {
                val it = target as UserActivity
                it.launchActivity(AccountSettingActivity::class)
                // The settings screen is started before finish, so UserActivity does not stay
                // behind it on the back stack.
                it.finish()
            }
            3 -> {
                val it = target as MailListFragment
                it.startActivity(PosterActivity.buildIntent(it.requireContext()))
            }
            10 -> {
                val it = target as ThemeActivity
                // The clicked view is passed on, so one branch serves several colour views; the
                // activity decides from v which colour was chosen.
                it.selectColorView(v)
            }
            9 -> {
                val it = target as RestrictiveVipFragment
                it.goBack()
            }
            2 -> {
                val it = target as ImDetailActivity
                // A new requester is built on each click.
                val requester = PermissionRequester(it)
                requester.addPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                // The album opens only when READ_EXTERNAL_STORAGE is granted.
                requester.request { granted ->
                    if (granted) {
                        it.openAlbum()
                    }
                }
            }
            0 -> {
                val it = target as GalleryDialogFragment
                // The list picked in the attachment dialog goes to onSelected if one is set, and
                // is dropped otherwise; the gallery then closes, and dismissAllowingStateLoss
                // avoids an IllegalStateException if state was already saved.
                SelectAttachmentDialogFragment().showDialog(it.childFragmentManager) { list ->
                    it.onSelected?.invoke(list)
                    it.dismissAllowingStateLoss()
                }
            }
            13 -> {
                val it = target as Web3BrowserFragment
                // 如果WebView可以后退，就执行后退操作
                if (it.webView.canGoBack()) {
                    it.webView.goBack()
                } else {
                    it.popFragment()
                }
                // Runs after both branches, so the close button is updated whether the page went
                // back or the fragment was popped.
                it.updateCloseButton(false)
            }
            8 -> {
                val it = target as RegisterPasswordFragment
                // binding is cast because this branch reads the password-specific views.
                val binding = it.binding as FragmentRegisterPasswordBinding

                //获取输入密码错误时提示信息以及字符
                val mailSecretTipStr = it.appViewModel.language.value?.mailSecretTipStr
                //获取两次输入密码不一致时的提示信息以及字符
                val twoPasswordDifferentStr = it.appViewModel.language.value?.twoPasswordDifferentStr

                //1:判断是否是空
                val password = binding.etPassword.text?.toString() ?: ""
                // The checks run in order: empty, then invalid format, then mismatch. Each failure
                // shows one error view, hides the other and returns. For example, an empty
                // password with any confirmation shows only tvError, because the mismatch check is
                // never reached.
                if (password.isEmpty()) {
                    binding.tvError.setVisibleOrGone(true)
                    binding.tvReError.setVisibleOrGone(false)
                    // If the language has not loaded yet, mailSecretTipStr is null and the error
                    // view shows no text.
                    binding.tvError.text = mailSecretTipStr
                    return
                }
                if (!StringUtils.isValidPassword(password)) {
                    binding.tvError.setVisibleOrGone(true)
                    binding.tvReError.setVisibleOrGone(false)
                    binding.tvError.text = mailSecretTipStr
                    return
                }
                //2:判断两次密码是否一致
                val password2 = binding.etRePassword.text?.toString() ?: ""
                // Reached only when the first password is non-empty and valid, so tvReError
                // appears only for a valid but unmatched pair.
                if (password != password2) {
                    binding.tvError.setVisibleOrGone(false)
                    binding.tvReError.setVisibleOrGone(true)
                    binding.tvReError.text = twoPasswordDifferentStr
                    return
                }

                //注册
                when (it.flag) {
                    // Flag 0 opens BindPhoneFragment, with skipping disabled and register set to
                    // true, and passes the password along. Flags other than 0, 1 and 2 do nothing
                    // once validation passes.
                    0 -> {
                        val address = it.address
                        it.addFragmentOfClass(
                            BindPhoneFragment::class.java,
                            Bundle().apply {
                                putString("BUNDLE_KEY_ACCOUNT", address)
                                putBoolean("BUNDLE_KEY_CAN_SKIP", false)
                                putString("invite_code", it.inviteCode)
                                putString("password", password)
                                putBoolean("register", true)
                            },
                            "BindingPhoneFragment"
                        )
                    }
                    1 -> {
                        // Uses the same tag, "BindingPhoneFragment", as flag 0.
                        it.addFragment(
                            PayFragment.PayFragmentFactory
                                .newInstance2(it.address, password = password), "BindingPhoneFragment"
                        )
                    }
                    2 -> {
                        // Loading is shown before the request starts, and the result is handled by
                        // RegisterResultHandler.
                        it.showLoading(true)

                        // The observer is tied to viewLifecycleOwner, so it stops receiving
                        // results once the fragment's view is destroyed.
                        it.viewModel.checkMailRegister(
                            it.address,
                            it.inviteCode,
                            password
                        ).observe(it.viewLifecycleOwner, RegisterResultHandler(it))
                    }
                }
            }
            else -> {
                // Any kind without a branch lands here. A target that is not a one-argument
                // function throws ClassCastException, and the parameter type cannot be checked at
                // runtime because of erasure.
                @Suppress("UNCHECKED_CAST")
                val action = target as (View) -> Unit
                action(v)
            }
        }
    }
}
