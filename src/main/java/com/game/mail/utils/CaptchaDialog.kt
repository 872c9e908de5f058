/*
 * Shows a captcha in an AlertDialog that holds a web view. It builds an HTML page that loads the
 * captcha script and sizes the dialog full width on a transparent background. It stores a
 * CaptchaCallbackWrapper in pendingCallback so results the page sends back reach the caller. The
 * page reports through a window.jsBridge object with callback and loadOver methods, so the web
 * view must expose that object. Closing the dialog clears pendingCallback through
 * CaptchaDismissListener.
 */
package com.game.mail.utils

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import app.mail.core.isChinese
import app.databinding.CaptchaWebBinding

object CaptchaDialog {

    /**
     * Maps the saved "language" preference to the captcha's userLanguage code, so "zht" becomes
     * "zh-tw". A missing or unknown value falls back to zh-cn when isChinese() is true and to en
     * otherwise.
     */
    internal fun buildCaptchaHtml(isTest: Boolean): String {
        val userLanguage = when (PreferenceStore.getString("language", "") ?: "") {
            "en" -> "en"
            "hi" -> "hi"
            "id" -> "id"
            "vi" -> "vi"
            "fil" -> "fil"
            "zh" -> "zh-cn"
            "zht" -> "zh-tw"
            else -> if (isChinese()) "zh-cn" else "en"
        }
        // isTest picks the app id that goes into the script, and show always passes true.
        val captchaAppId = if (isTest) "YOUR_CAPTCHA_APP_ID" else "YOUR_ALT_CAPTCHA_APP_ID"
        // Both values are put into the script by string templates. The page shows the captcha on
        // window load, and successes, user closes and script load errors all leave through
        // callback to jsBridge.
        return """
<!DOCTYPE html>
<html>
<head>
    <meta charset="UTF-8">
    <meta http-equiv="X-UA-Compatible" content="IE=edge">
    <meta name="viewport"
          content="width=device-width,minimum-scale=1.0,maximum-scale=1.0,user-scalable=no">
    <script src="https://turing.captcha.qcloud.com/TCaptcha.js"></script>
</head>
<body>
</body>
<script>
    // 定义回调函数
    function callback(res) {
        // res（用户主动关闭验证码）= {ret: 2, ticket: null}
        // res（验证成功） = {ret: 0, ticket: "String", randstr: "String"}
        // res（请求验证码发生错误，验证码自动返回terror_前缀的容灾票据） = {ret: 0, ticket: "String", randstr: "String",  errorCode: Number, errorMessage: "String"}
        window.jsBridge.callback( res.ret , res.ticket , res.randstr , res.errorCode , res.errorMessage );

    }
    function loadOver(){
                window.jsBridge.loadOver();
    }
    // 定义验证码js加载错误处理函数
    function loadErrorCallback() {
        // 生成容灾票据或自行做其它处理
        var ticket = 'terror_1001_' + $captchaAppId + '_' + Math.floor(new Date().getTime() / 1000);
        callback({
            ret: 1001,
            randstr: '@'+ Math.random().toString(36).substr(2),
            ticket: ticket,
            errorCode: 1001,
            errorMessage: 'jsload_error'
        });
    }
    var captcha;
    try {
        // 生成一个验证码对象
        // CaptchaAppId：登录验证码控制台，从【验证管理】页面进行查看。如果未创建过验证，请先新建验证。注意：不可使用客户端类型为小程序的CaptchaAppId，会导致数据统计错误。
        //callback：定义的回调函数
        // 调用方法，显示验证码
        captcha = new TencentCaptcha('$captchaAppId', callback, {"needFeedBack": false, "userLanguage": "$userLanguage"});
    } catch (error) {
        // 加载异常，调用验证码js加载错误处理函数
        loadErrorCallback();
    }
    function showCaptcha(){
        if(captcha!=null){
            captcha.show();
        }
    }
    // 定义验证码触发事件
    window.onload = function(){
        showCaptcha()
    }
</script>
</html>
"""
    }

    // 保存待处理的回调（用于 JS 触发时回调）
    var pendingCallback: CaptchaCallbackWrapper? = null


    /**
     * Must be called on the main thread because it inflates views and shows a dialog. A second
     * call replaces pendingCallback with a wrapper for the newer dialog.
     */
    fun show(
        context: Context,
        callback: (AlertDialog, String, String, Int, String) -> Unit
    ) {
        val dialogView = CaptchaWebBinding.inflate(LayoutInflater.from(context))

        val dialog = AlertDialog.Builder(context).setView(dialogView.root).create()
        dialog.window?.decorView?.setPadding(0, 0, 0, 0)
        // Assigning the attributes back to the window is what applies the full width and centred
        // gravity.
        dialog.window?.attributes = dialog.window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }
        dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog.show()

        // 创建回调包装器
        pendingCallback = CaptchaCallbackWrapper(
            dialog,
            callback,
            dialogView
        )
        // The wrapper is stored before the page starts loading, so results from the page find it
        // already set. The dismiss listener then clears it on any close, including a ret of 2.
        dialogView.captchaWebView.loadData(buildCaptchaHtml(true), "text/html", null)
        dialog.setOnDismissListener(CaptchaDismissListener(this@CaptchaDialog))
    }
}
