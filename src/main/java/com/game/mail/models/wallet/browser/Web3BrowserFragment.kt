/*
 * Hosts a DApp page in a WebView that outlives the fragment's view and links the page to the
 * current wallet for signing. Each wallet value passes its key pair and address to the JS bridge.
 * The first value also exposes the bridge as _tw_, installs a DappWebViewClient with the raw
 * provider and console scripts, and loads the URL argument. Page messages that carry an id and a
 * key pair run as Web3RequestHandler on the main thread.
 */
package com.game.mail.models.wallet.browser

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.game.mail.R
import com.game.mail.databinding.FragmentWalletWeb3BrowserBinding
import com.game.mail.dialog.MailDialogs
import com.game.mail.dialogfragment.ClickDispatcher
import com.game.mail.dialogfragment.DispatchClickListener
import com.game.mail.dialogfragment.SwitchClickListener
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.extension.setVisibleOrInvisible
import com.game.mail.models.wallet.WalletActivity
import com.game.mail.models.wallet.WalletBaseFragment
import com.game.mail.utils.UiUtils
import app.mail.core.AppState
import org.json.JSONObject
import org.web3j.crypto.ECKeyPair
import org.web3j.crypto.Sign
import org.web3j.utils.Numeric

class Web3BrowserFragment :
    WalletBaseFragment<FragmentWalletWeb3BrowserBinding>() {

    /**
     * The prefixed variant hashes the message after the Ethereum signed-message header and length,
     * and the plain variant hashes the raw bytes, both with web3j.
     */
    fun signMessageHex(
        messageBytes: ByteArray,
        usePrefix: Boolean,
        keyPair: ECKeyPair
    ): String {
        val sigData = if (usePrefix) {
            Sign.signPrefixedMessage(messageBytes, keyPair)
        } else {
            Sign.signMessage(messageBytes, keyPair)
        }

        // With 32-byte r and s and a one-byte v this is 65 bytes, so the result is 0x followed by
        // 130 hex digits.
        val result = sigData.r + sigData.s + sigData.v
        return Numeric.toHexString(result)
    }

    /**
     * A missing object or data key throws JSONException, and Numeric accepts the hex with or
     * without 0x, so "0x0a0b" and "0a0b" both give the bytes 0x0a, 0x0b.
     */
    fun parseHexData(json: JSONObject): ByteArray {
        val dataHex = json.getJSONObject("object").getString("data")
        return Numeric.hexStringToByteArray(dataHex)
    }

    /**
     * chainId is pasted in unquoted, so it must be a JavaScript literal such as 1, while rpcUrl
     * lands inside double quotes. Providers already on the page are kept, and postMessage sends
     * JSON text to the _tw_ object added in onViewCreated.
     */
    fun buildProviderScript(chainId: String, rpcUrl: String): String {
        return """
        (function() {
            var config = {
                chainId: $chainId,
                rpcUrl: "$rpcUrl",
                isDebug: false
            };
            if(!window.ethereum || !window.ethereum.isTrust){
                window.ethereum = new window.trustwallet.Provider(config);
            }
            if(!window.web3 || !window.web3.provider){
                window.web3 = new window.trustwallet.Web3(window.ethereum);
            }
            window.trustwallet.postMessage = (json) => {
                window._tw_.postMessage(JSON.stringify(json));
            }
        })();
        """
    }

    companion object {
        /**
         * Index 0 places the WebView beneath any other children of the container.
         */
        private const val BASE_INDEX = 0
    }

    // DApp 加载的 URL
    private val urlLazy = lazy { arguments?.getString("BUNDLE_URL", "").orEmpty() }
    /**
     * A missing argument gives an empty string, never null.
     */
    val url by urlLazy

    // Web3 消息桥接
    private val providerLazy = lazy { WalletJsBridge() }
    private val provider by providerLazy

    // WebView 实例
    private val webViewLazy = lazy { WebView(requireContext()) }
    /**
     * Held by the fragment rather than the view, so the page survives view recreation.
     */
    val webView by webViewLazy

    var initialized = false
    private val backPressCallback by lazy { BrowserBackCallback(this) }

    override fun getLayoutId() = R.layout.fragment_wallet_web_3_browser

    override fun setupContent() {
        setTitleBar(
            backBtnClick = {
                it.isEnabled = true
                it.setOnClickListener(SwitchClickListener(this@Web3BrowserFragment, 13))
            },
            moreBtnClick = {
                it.setOnClickListener(DispatchClickListener(this@Web3BrowserFragment, 13))
                it.contentDescription = AppState.language.backStr
            },
            closeBtnClick = {
                it.setOnClickListener(
                    ClickDispatcher(this@Web3BrowserFragment, 15)
                )
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 注册返回按钮回调
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressCallback
        )
        // The back callback is tied to viewLifecycleOwner, so it is removed with the view. The
        // WebView may still have a parent on a repeat call, and adding a view that has a parent
        // throws, so it is added only when detached.
        if (webView.parent == null) {
            binding.webContainer.addView(
                webView, BASE_INDEX,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
        }

        // 配置 WebView 设置
        with(webView.settings) {
            javaScriptEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true

            // 禁用缩放控件
            setSupportZoom(false)
            builtInZoomControls = false
            displayZoomControls = false
            allowFileAccess = true
            javaScriptCanOpenWindowsAutomatically = true
            loadsImagesAutomatically = true
            defaultTextEncodingName = "utf-8"

            // 启用本地存储与数据库
            domStorageEnabled = true
            databaseEnabled = true

            // 缓存模式
            cacheMode = WebSettings.LOAD_DEFAULT
        }

        // WebChromeClient：更新进度条
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // Invisible rather than gone at 100, so the bar keeps its space in the layout.
                binding.progressBar.setVisibleOrInvisible(newProgress != 100)
                binding.progressBar.progress = newProgress
            }

            override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
                super.onReceivedIcon(view, icon)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
            }
        }

        // 加载本地 JS 注入脚本（ethereum provider）
        val providerJs = resources.openRawResource(R.raw.trust_min).bufferedReader().use {
            it.readText()
        }
        val vConsoleJs = resources.openRawResource(R.raw.vconsole_min).bufferedReader().use {
            it.readText()
        }

        // 监听钱包数据（密钥对）
        var pageSet = false
        // pageSet is local to this call, so after the view is recreated the first wallet value
        // again adds the bridge, installs a new client and loads url from the start.
        viewModel.currentWallet.observe(viewLifecycleOwner, Observer {
            it?.let { walletView ->

                // 提取钱包地址和私钥
                val secretKey = walletView.walletEntity.dPrivateKey
                val address = walletView.walletEntity.address
                // A key that fails to decode leaves keyPair null, and page messages without a key
                // pair are then dropped below.
                var keyPair: ECKeyPair? = try {
                    ECKeyPair.create(Numeric.decodeQuantity(secretKey))
                } catch (e: Exception) {
                    null
                }

                // 给 provider 注入签名参数
                provider.keyPair = keyPair
                provider.address = address
                // A wallet update changes only the keys and address; the page is set up once, and a wallet on
                // another chain gives the client that chain's id and node and reloads the page.
                if (pageSet) {
                    // The cast holds because pageSet turns true in the same pass that installs a
                    // DappWebViewClient.
                    val client = webView.webViewClient as DappWebViewClient
                    // The check reads the client's previous wallet, so it must come before the
                    // assignment that follows.
                    if (client.walletView.chainEntity.chainId != walletView.chainEntity.chainId) webView.reload()
                    client.walletView = walletView
                    return@let
                }
                pageSet = true

                // JS → Native 消息处理
                provider.messages.observe(viewLifecycleOwner) { message ->
                    val (id, content, decKeyPair) = message
                    // An empty id or a missing key pair drops the message without any reply.
                    if (id.isNotEmpty() && decKeyPair != null) {
                        UiUtils.runOnMainThread(
                            Web3RequestHandler(this, id, content, decKeyPair)
                        )
                    }
                }

                // 注入 Native 桥接对象
                webView.addJavascriptInterface(provider, "_tw_")

                // 设置 WebViewClient（携带 JS Provider 与 vConsole 脚本）
                webView.webViewClient = DappWebViewClient(
                    providerJs, walletView, this, vConsoleJs
                )

                // 加载 DApp 页面
                webView.loadUrl(url)
            }
        })
    }

    /** 控制关闭按钮显示 */
    fun updateCloseButton(isShow: Boolean) {
        (activity as? WalletActivity)?.binding?.let { bd ->
            bd.ivCloseCurrent.setVisibleOrGone(webView.canGoBack())
        }
    }

    /** 弹密码校验框 */
    fun showPasswordDialog(
        promptDialog: AlertDialog?,
        onPassWordResult: (result: Boolean) -> Unit
    ): AlertDialog? {
        // Returns null without a dialog when detached or without a context, because requireContext
        // would throw.
        if (isDetached || context == null) return null

        // Only the correct-password branch dismisses anything here, closing the prompt before
        // reporting true.
        return MailDialogs.showPasswordVerifyDialog(requireContext()) { dialog, password ->
            if (viewModel.checkPassword(password)) {
                promptDialog?.dismiss()
                dialog.dismiss()
                onPassWordResult(true)
            } else {
                onPassWordResult(false)
                UiUtils.showToast(AppState.language.PASSWORD_ERROR_TIP_STR)
            }
        }
    }

    override fun onDestroyView() {
        // Detaching lets the long-lived WebView be attached again by the next onViewCreated.
        binding.webContainer.removeView(webView)

        super.onDestroyView()
    }

    override fun onDestroy() {
        // Skipped when the WebView was never built, because touching the lazy would create one
        // only to destroy it.
        if (webViewLazy.isInitialized()) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            webView.clearHistory()
            webView.destroy()
        }

        super.onDestroy()
    }

}
