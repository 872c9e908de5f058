/*
 * Shows a web page in an embedded WebView under a top bar with a title, a back icon and a close
 * icon. IntentFactory builds the launching intent, giving the address a scheme and storing it with
 * the title as the "url" and "title" extras. initViews reads those extras, configures the WebView
 * settings and clients, and loads the page. Back presses step through the page history first and
 * close the screen only when there is none. The file-chooser launcher returns the picked content
 * Uri to a stored WebView file callback.
 */
package com.game.mail.models.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.ValueCallback
import android.webkit.WebSettings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.game.mail.R
import com.game.mail.base.BaseBindingActivity
import com.game.mail.databinding.ActivityWebBinding
import com.game.mail.extension.postOnLayout
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.utils.MailUtils
import com.game.mail.utils.UiUtils
import webclient.WebChromeClientImpl
import webclient.WebViewClientImpl

class WebActivity : BaseBindingActivity<ActivityWebBinding>() {

    /**
     * Pending file-chooser callback from the page; while it is null the result lambda's safe calls
     * do nothing.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Registered as a property initializer so registration happens before the activity starts, as
     * the Activity Result API requires; GetContent yields one Uri, or null when the pick is
     * cancelled, and that null is forwarded as a cancel.
     */
    val fileChooser: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri == null) {
            filePathCallback?.onReceiveValue(null)
        } else {
            filePathCallback?.onReceiveValue(arrayOf(uri))
        }
        // answered once: a later chooser does not answer it again
        filePathCallback = null
    }

    override fun getLayoutId(): Int = R.layout.activity_web

    /**
     * Page history takes priority: the default back handling runs only when the WebView has
     * nothing to go back to.
     */
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            updateNavigationState()
            return
        }
        super.onBackPressed()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initViews(savedInstanceState: Bundle?) {
        val source = intent?.getStringExtra("url") ?: ""
        UiUtils.logDebug("WebActivity: $source")
        binding.vStatus.postOnLayout()
        // The back icon reuses onBackPressed, so it follows the same history-first rule, and the
        // top bar is refreshed again afterwards.
        binding.ivBack.setOnClickListener {
            onBackPressed()
            updateNavigationState()
        }
        binding.ivClose.setOnClickListener { finish() }
        val title = intent.getStringExtra("title") ?: ""
        binding.tvTitle.text = title
        binding.webView.settings.apply {//置关键参数
            javaScriptEnabled = true//支持js
            useWideViewPort = true//使用宽视口
            loadWithOverviewMode = true//充满全屏
            setSupportZoom(true)//支持缩放
            builtInZoomControls = true//内置缩放控件
            displayZoomControls = false//隐藏缩放图标
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK//优先获取本地缓存,无缓存读取网络
            allowFileAccess = true//允许访问文件
            javaScriptCanOpenWindowsAutomatically = true//允许js打开新窗口
            loadsImagesAutomatically = true//允许自动加载图片
            defaultTextEncodingName = "utf-8"//字符编码
            domStorageEnabled = true//启用dom存储
        }
        binding.webView.webChromeClient = WebChromeClientImpl(this)
        binding.webView.webViewClient = WebViewClientImpl(this)
        binding.webView.loadUrl(source)
    }

    /**
     * The close icon and the divider show only while there is page history to go back through; for
     * example, with history the left and right padding become 10 dp while top and bottom stay at 4
     * dp, and without it all four sides are 4 dp.
     */
    fun updateNavigationState() {
        val canGoBack = binding.webView.canGoBack()
        binding.vLine.setVisibleOrGone(canGoBack)
        binding.ivClose.setVisibleOrGone(canGoBack)
        val currentPadding = MailUtils.dpToPx(4f)
        val leftPadding = if (canGoBack) MailUtils.dpToPx(10f) else currentPadding
        binding.layoutTop.setPadding(leftPadding, currentPadding, leftPadding, currentPadding)
    }


    /**
     * The "url" and "title" keys written here are the same keys initViews reads.
     */
    object IntentFactory {
        fun createIntent(context: Context, url: String, title: String) =
            Intent(context, WebActivity::class.java).apply {
                if (url.startsWith("http://", true) || url.startsWith("https://", true)
                    || url.startsWith("rtsp://", true)
                ) {
                    putExtra("url", url)

                } else {
                    if (url.contains("portal.example", true)) {
                        putExtra("url", "https://$url")

                    } else {
                        putExtra("url", "http://$url")

                    }
                }
                putExtra("title", title)
            }
    }
}
