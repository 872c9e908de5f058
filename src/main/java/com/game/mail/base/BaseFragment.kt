/*
 * Fragment base with the activity-wide ConfigViewModel, a reusable loading dialog carrying a GIF
 * logo and the localized loading tip, and an activity launcher. Analytics page timing follows only
 * hide and show changes, not resume and pause.
 */
package com.game.mail.base

import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.game.mail.App
import com.game.mail.R
import com.game.mail.dialog.MailDialogs
import com.game.mail.viewmodel.ConfigViewModel
import kotlin.reflect.KClass

open class BaseFragment : Fragment() {
    /**
     * Scoped to App, so it is the same instance the activities use; reading it before the fragment
     * is attached throws from requireActivity.
     */
    val appViewModel by lazy {
        ViewModelProvider(requireActivity().application as App)[ConfigViewModel::class.java]
    }

    private var loadingDialog : AlertDialog?=null

    companion object {
        const val DEFAULT_FLAG = 0
    }

    fun showLoading(cancelable: Boolean){
        // A showing dialog is left as it is; otherwise it is created once, reused and shown again.
        loadingDialog?.let { if (it.isShowing) return }
        if (loadingDialog == null) loadingDialog = MailDialogs.showLoadingDialog(requireContext())
        loadingDialog?.setCanceledOnTouchOutside(cancelable)
        loadingDialog?.show()
        loadingDialog?.findViewById<TextView>(R.id.tv)?.apply {
            text = appViewModel.language.value?.loadingTipStr
        }
        loadingDialog?.findViewById<ImageView>(R.id.iv_logo)?.let {
            Glide.with(it)
                .asGif()
                .load(com.game.mail.R.mipmap.load4)
                .into(it)
        }
    }
    fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    fun launchActivity(kClass: KClass<out Activity>) =
        startActivity(Intent(requireContext(), kClass.java))

    /**
     * Closing the dialog along with the view avoids leaking its window when the fragment leaves.
     */
    override fun onDestroyView() {
        loadingDialog?.let {
            if (it.isShowing) it.dismiss()
        }
        super.onDestroyView()
    }

    /**
     * onHiddenChanged fires only for hide and show transactions, so fragments added or replaced
     * without them report no page start or end.
     */
    final override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) AnalyticsTracker.onPageEnd(javaClass.simpleName)
        else AnalyticsTracker.onPageStart(javaClass.simpleName)

    }

    // Callers: LoginFragment, RegisterPasswordFragment, ReceiveMailFragment, CompletePhoneNumberFragment,
    // ResetPasswordFragment2, FriendFragment.
    /** Shows the loading dialog; a touch outside it closes it. */
    fun showLoading() = showLoading(true)
}
