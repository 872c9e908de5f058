/*
 * Hosts the wallet screens as a stack of fragments and picks the first one from the launch intent
 * and the stored wallet value. Every page is added over the previous one under the back-stack name
 * "WalletFragment", so lower pages stay attached and in the fragment manager's list. A lifecycle
 * callback re-runs setupContent on whichever wallet page is on top, both when a page resumes and
 * when a page above it is removed. View-model LiveData drives toasts and the reset to the entrance
 * page, and a bottom-sheet dialog offers send, receive, scan and record actions.
 */
package com.game.mail.models.wallet

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.viewModelScope
import com.game.mail.R
import com.game.mail.base.BaseBindingActivity
import com.game.mail.databinding.ActivityWalletBinding
import com.game.mail.extension.postOnLayout
import com.game.mail.models.wallet.home.WalletHomeFragment
import com.game.mail.models.wallet.transfer.TransferFragment
import com.game.mail.utils.KeyboardUtils
import com.game.mail.utils.PreferenceStore
import com.game.mail.utils.UiUtils
import com.gyf.immersionbar.ImmersionBar
import app.mail.core.AppState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.game.mail.utils.MailUtils

class WalletActivity : BaseBindingActivity<ActivityWalletBinding>() {

    companion object GradientBuilder {
        /** Builds a rounded background; a comma-separated color list becomes a left-to-right gradient. */
        fun createGradientBackground(color: String, cornerRadiusDp: Float): GradientDrawable {
            val gradientDrawable = GradientDrawable()
            val gradientColor = color.split(",")
            if (gradientColor.size > 1) {
                gradientDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                val gradientList = gradientColor.map { UiUtils.parseColor(it) }
                    .toIntArray()
                gradientDrawable.colors = gradientList
            } else {
                val firstColor = gradientColor.getOrNull(0) ?: ""
                gradientDrawable.setColor(if (firstColor.isNotEmpty()) UiUtils.parseColor(firstColor) else Color.BLACK)
            }
            gradientDrawable.cornerRadius = MailUtils.dpToPx(cornerRadiusDp).toFloat()
            return gradientDrawable
        }
    }

    val walletViewModel by viewModels<WalletViewModel>()
    var dialog: AlertDialog? = null
    val hideIconInitializer by lazy { WalletHideIconInitializer(this) }
    val showIconInitializer by lazy { WalletShowIconInitializer(this) }
    val enabledIconInitializer by lazy { WalletEnabledIconInitializer(this) }

    /**
     * Registered while the activity is being constructed, as result launchers must be registered
     * before the activity is started; when permission is denied, nothing happens.
     */
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                showFragment(WalletScanFragment(), "WalletScanFragment")
            }
        }

    override fun initViews(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).keyboardEnable(true)

        binding.vStatusBar.postOnLayout()
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
        binding.ivMore.setOnClickListener {
            showMoreDialog()
        }
        binding.ivRefresh.setOnClickListener {
            walletViewModel.reloadData()
        }
        // Lower pages were added rather than replaced, so they stay resumed and do not get
        // onFragmentResumed again when the page above them is popped; this callback restores their
        // content. The false argument limits it to fragments managed directly by
        // supportFragmentManager, not their child fragments.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, fragment: Fragment) {
                (fragment as? WalletBaseFragment<*>)?.setupContent()
            }

            override fun onFragmentViewDestroyed(fm: FragmentManager, fragment: Fragment) {
                // The last wallet page left in the list is the one now visible; when it is the
                // home page, its data is reloaded too.
                val lastFragment = fm.fragments.findLast { it is WalletBaseFragment<*> }
                if (lastFragment is WalletBaseFragment<*>) {
                    lastFragment.setupContent()
                    if (lastFragment.tag == "WalletHomeFragment") {
                        this@WalletActivity.walletViewModel.reloadData()
                    }
                }
                // A positive soft-input height means the keyboard is still open for the removed
                // page, so it is toggled closed.
                if (KeyboardUtils.getSoftInputHeight(window) > 0) {
                    KeyboardUtils.toggleSoftInput()
                }
            }
        }, false)
        val tag: String
        val fragment: Fragment
        if (intent.hasExtra(WalletEntranceFragment.BUNDLE_TASK_CLASS)) {
            // the entrance's next step: the import choices, closed by resultExit
            tag = "ImportEntranceFragment"
            fragment = ImportEntranceFragment()
        } else if (PreferenceStore.getLong("CURRENT_WALLET_ADDRESS", -1L) > 0L) {
            tag = "WalletHomeFragment"
            fragment = WalletHomeFragment()
        } else {
            tag = "WalletEntranceFragment"
            fragment = WalletEntranceFragment()
        }
        // On recreation the fragment manager restores the stack itself, so adding the first page
        // again would duplicate it.
        if (savedInstanceState == null) showFragment(fragment, tag)
        walletViewModel.statusMessage.observe(this@WalletActivity) {
            // A null or empty message shows no toast.
            val message = it ?: ""
            if (message.isNotEmpty()) {
                UiUtils.showToast(message)
            }
        }
        walletViewModel.noWalletFlag.observe(this@WalletActivity) {
            if (it == true) {
                // Every entry uses this same name, so the inclusive pop clears the whole wallet
                // stack before the entrance page is added as the new bottom entry.
                supportFragmentManager.popBackStack("WalletFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                supportFragmentManager.beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .add(R.id.fragment_container, WalletEntranceFragment(), "WalletEntranceFragment")
                    .addToBackStack("WalletFragment")
                    .commit()
            }
        }
        // The two loads run as separate coroutines, so neither waits for the other and they may
        // finish in either order.
        walletViewModel.viewModelScope.launch(Dispatchers.IO) {
            walletViewModel.loadWalletInfo()
        }
        walletViewModel.viewModelScope.launch(Dispatchers.IO) {
            walletViewModel.getWalletConfig()
        }
    }

    fun showFragment(fragment: Fragment, tag: String) {
        KeyboardUtils.hideKeyboard(window)
        // The page is added over the current one and recorded under the shared back-stack name
        // that the noWalletFlag observer pops.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_left)
            .add(R.id.fragment_container, fragment, tag)
            .addToBackStack("WalletFragment")
            .commit()
    }

    fun showMoreDialog() {
        // The dialog is built and wired once and then cached; later calls only show it again if it
        // is hidden.
        if (dialog == null) {
            dialog = AlertDialog.Builder(this@WalletActivity).setView(R.layout.alert_dialog_wallet_more_options).create()
            dialog?.apply {
                window?.apply {
                    val params = attributes
                    // Full width, content height and bottom gravity make the dialog sit like a
                    // bottom sheet; zero decor padding lets the background reach the screen edges.
                    params?.apply {
                        width = WindowManager.LayoutParams.MATCH_PARENT
                        height = WindowManager.LayoutParams.WRAP_CONTENT
                        gravity = Gravity.BOTTOM
                    }
                    setWindowAnimations(R.style.SlideUpDownAnimation)
                    setBackgroundDrawableResource(R.drawable.rectangle_8pdp_white_dialog_bg)
                    decorView?.setPadding(0, 0, 0, 0)
                    attributes = params
                }
                // Views inside the layout passed to setView can only be found once the dialog has
                // been shown, so every lookup and listener below must come after this call.
                show()
                this.findViewById<TextView>(R.id.tv_more_operations)?.setText(AppState.language.getWalletMoreOperationsStr())
                this.findViewById<View>(R.id.fl_send)?.setOnClickListener {
                    val fragment = TransferFragment()
                    val data = Bundle()
                    // An empty address opens the transfer page with no recipient filled in.
                    data.putString("BUNDLE_ADDRESS", "")
                    fragment.arguments = data
                    showFragment(fragment, "TransferFragment")
                }
                this.findViewById<TextView>(R.id.tv_input)?.setText(AppState.language.getWalletInputStr())
                this.findViewById<View>(R.id.fl_receive)?.setOnClickListener {
                    showFragment(WalletCollectionFragment(), "WalletCollectionFragment")
                }
                this.findViewById<TextView>(R.id.tv_output)?.setText(AppState.language.getWalletOutputStr())
                this.findViewById<View>(R.id.fl_scan)?.setOnClickListener {
                    showFragment(WalletScanFragment(), "WalletScanFragment")
                }
                this.findViewById<TextView>(R.id.tv_transaction_records)?.setText(AppState.language.getWalletTransactionRecordsStr())
                // The records are the block explorer's page of the wallet's address.
                this.findViewById<View>(R.id.fl_transaction_records)
                    ?.setOnClickListener(com.game.mail.models.avatar.ClickHandler(this@WalletActivity, 12))
                this.findViewById<TextView>(R.id.tv_scan)?.setText(AppState.language.getWalletScanStr())
                this.findViewById<TextView>(R.id.tv_cancel_summary)?.setText(AppState.language.getCancelStr())
                this.findViewById<TextView>(R.id.tv_cancel_summary)?.setOnClickListener {
                    this.dismiss()
                }
            }
        } else {
            if (dialog?.isShowing == false) {
                dialog?.show()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // super pops the top page; if any wallet page is still present the activity stays open,
        // otherwise it finishes.
        val hasWalletFragment = supportFragmentManager.fragments.any { it is WalletBaseFragment<*> }
        if (hasWalletFragment) {
            return
        }
        finish()
    }

    override fun getLayoutId(): Int = R.layout.activity_wallet

    /**
     * Ends a wallet task started for a result (WalletEntranceFragment's next step), telling the
     * starting page that it may reload. Caller: ImportEntranceFragment's close icon.
     */
    fun resultExit() {
        setResult(RESULT_OK)
        finish()
    }
}
