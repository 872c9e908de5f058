package com.game.mail.widget

import android.content.Context
import android.view.WindowManager
import android.widget.FrameLayout
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.utils.CaptchaDialog
import com.game.mail.utils.UiUtils

class CaptchaView(context: Context, private val callback: (String, String, Int, String) -> Unit) : FrameLayout(context, null, 0) {
    /** The window manager of the activity that made it: the captcha is shown in a window of its own over that screen. */
    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    init{
        val webview = TencentCaptchaWebView(context)
        addView(webview)
        // Results are moved onto the main thread before the callback runs or any view changes.
        webview.callback = { ret, ticket, randStr, errorCode, errorMessage ->
            UiUtils.runOnMainThread {
                // ret 0 passes the ticket on, ret 2 reports nothing, any other ret reports the error
                if( ret == 0 ){
                    callback(ticket, randStr, 0, "")
                }else if( ret != 2 ){
                    callback("", "", errorCode, errorMessage)
                }
                // Hides the view after every result, including ret 2, which reports nothing.
                this@CaptchaView.setVisibleOrGone(false)
                if (parent != null) windowManager.removeView(this@CaptchaView)
            }
        }

        // The page comes from a generated string and has no base URL.
        webview.loadData(CaptchaDialog.buildCaptchaHtml(false), "text/html", null)
        // Over the loading the caller shows before it, so a person can answer it
        windowManager.addView(this, WindowManager.LayoutParams())
    }
}
