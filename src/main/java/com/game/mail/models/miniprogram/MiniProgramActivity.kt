/*
 * Hosts a page in a full-screen WebView under a small native toolbar. onCreate wires the toolbar,
 * configures the WebView, attaches the web and chrome clients and the JavaScript bridge, and shows
 * the loading dialog through prepare(). It then reports a hub app as started if an id was passed,
 * and only after that loads the URL. The bridge's runnables and the web client reach back through
 * the public dataBinding, loadingDialog, showLoading and updateBackState, so those must stay
 * reachable. The nested callback answers the dialog shown when step counting is refused.
 */
package com.game.mail.models.miniprogram

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.webkit.WebSettings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import app.mail.core.AppState
import com.game.mail.base.BaseActivity
import com.game.mail.databinding.ActivityMiniProgramBinding
import com.game.mail.dialog.MailDialogs
import com.game.mail.dialogfragment.ClickDispatcher
import com.game.mail.dialogfragment.DispatchClickListener
import com.game.mail.dialogfragment.SwitchClickListener
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.models.account.AccountViewModel
import com.game.mail.models.account.ActivityResultDispatcher
import com.game.mail.models.account.setting.SettingHelpers
import com.game.mail.net.response.BaseResponse
import loading.LoadingDialog

/**
 * Host of a mini-program (an H5 app from the apps hub, or the NieFanTuan NFT page): loads the
 * "url" extra in a web view whose page drives the toolbar, the steps and the purchases through
 * [MiniProgramJsBridge]. "needCache" lets the page load from the cache. Closing it finishes with
 * RESULT_OK, which the NFT page's caller waits for.
 */
class MiniProgramActivity : BaseActivity(), LoadingDialog {

    /**
     * Set first in onCreate; every runnable and client that touches views goes through it, so
     * nothing may read it before onCreate runs.
     */
    lateinit var dataBinding: ActivityMiniProgramBinding

    /**
     * Scoped to this activity through viewModels(), so the same instance survives configuration
     * changes; in this class it only reports the hub app's start.
     */
    val accountViewModel: AccountViewModel by viewModels()

    /** Shown while the first page loads; the web client dismisses it when that page finishes. */
    var loadingDialog: AlertDialog? = null

    /** Asks for ACTIVITY_RECOGNITION before the step counter starts (Android 10 and later). */
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            ActivityResultDispatcher(this, 1).onActivityResult(granted)
        }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = ActivityMiniProgramBinding.inflate(layoutInflater)
        setContentView(dataBinding.root)
        dataBinding.tvRefresh.text = AppState.language.refreshStr
        // The toolbar back uses the same listener type and code as onBackPressed, so both back
        // paths behave alike.
        dataBinding.ivBack.setOnClickListener(SwitchClickListener(this, 3))
        dataBinding.ivClose.setOnClickListener(DispatchClickListener(this, 4))
        dataBinding.llRefresh.setOnClickListener(ClickDispatcher(this, 4))
        dataBinding.webView.settings.apply {
            // JavaScript must be on for the page and for window.android; DOM storage gives the
            // page localStorage, and the two viewport flags fit wide pages to the screen width.
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            // needCache absent or false gives LOAD_NO_CACHE, so every load goes to the network;
            // true follows the normal HTTP caching rules.
            cacheMode = if (intent.getBooleanExtra("needCache", false)) WebSettings.LOAD_DEFAULT
            else WebSettings.LOAD_NO_CACHE
        }
        dataBinding.webView.webViewClient = MiniProgramWebViewClient(this)
        dataBinding.webView.webChromeClient = ProgressIgnoringChromeClient()
        // Added before loadUrl because WebView exposes an interface only to pages loaded after it
        // was added; otherwise the first page would have no window.android.
        dataBinding.webView.addJavascriptInterface(MiniProgramJsBridge(this), MiniProgramJsBridge.NAME)
        prepare()
        // An app of the hub (its "id") is reported as started; a failure is told as the other calls tell theirs.
        if (intent.getIntExtra("id", 0) > 0) {
            // An id of 0 or less, including a missing extra, skips the report; the observer is
            // tied to this activity's lifecycle.
            accountViewModel.startApp(intent.getIntExtra("id", 0)).observe(this) {
                if (it.error_code != BaseResponse.CODE_SUCCESS) SettingHelpers.showErrorMessage(it, BaseResponse, it.error_code)
            }
        }
        dataBinding.webView.loadUrl(intent.getStringExtra("url") ?: "")
    }

    /**
     * Back walks the page history first, as the toolbar's back does.
     */
    override fun onBackPressed() {
        SwitchClickListener(this, 3).onClick(dataBinding.ivBack)
    }

    /**
     * Before a (re)load: the web view replaces the refresh layout, under the loading dialog.
     */
    fun prepare() {
        dataBinding.llRefresh.setVisibleOrGone(false)
        dataBinding.webView.setVisibleOrGone(true)
        // Created once and kept, so a reload shows the same dialog again instead of stacking a new
        // one.
        if (loadingDialog == null) {
            loadingDialog = MailDialogs.showLoadingDialog(this)
        }
        loadingDialog?.show()
    }

    /** The page's progress indicator, over the page; it does not block it. */
    override fun showLoading(show: Boolean) {
        // Only toggles the progress bar; unlike prepare it neither creates nor shows the loading
        // dialog.
        dataBinding.progressBar.setVisibleOrGone(show)
    }

    /** Shows or hides the back button, which steps back through the page's history. */
    fun updateBackState(visible: Boolean) {
        dataBinding.ivBack.setVisibleOrGone(visible)
    }

    override fun onDestroy() {
        // The dialog is dismissed before the WebView is destroyed and before super, so its window
        // does not outlive the activity.
        loadingDialog?.dismiss()
        dataBinding.webView.destroy()
        super.onDestroy()
    }

    /**
     * Answer of the dialog shown when step counting is refused: confirming opens this app's
     * system settings, where the permission can be granted.
     */
    class PermissionDialogCallback(private val activity: MiniProgramActivity) : (Boolean) -> Unit {
        override fun invoke(cancelled: Boolean) {
            // cancelled false means the user confirmed; the Uri is package:<this app's package>,
            // which opens this app's own details page.
            if (!cancelled) {
                activity.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                )
            }
        }
    }
}
