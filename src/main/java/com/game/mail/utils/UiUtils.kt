/*
 * Small UI helpers for running code on the main thread, lenient colour parsing, status bar height
 * and toasts. Toasts need baseAppContent to be set first.
 */
package com.game.mail.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.widget.Toast

object UiUtils {

    // 应用 Context（需在使用前初始化）
    lateinit var baseAppContent: Context

    // 调试日志（当前不输出）
    fun logDebug(s: String) {
    }

    fun runOnMainThread(action: () -> Unit) {
        // On the main looper the action runs at once. From any other thread it is posted, so it
        // may run after this call returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
        } else {
            Handler(Looper.getMainLooper()).post { action() }
        }
    }

    /**
     * Adds a missing '#', so "ff0000" parses like "#ff0000". Input that fails to parse prints its
     * stack trace and gives Color.TRANSPARENT.
     */
    fun parseColor(colorString: String) = (if (colorString.startsWith("#")) colorString else "#$colorString").let {
        try {
            Color.parseColor(it)
        } catch (e: Exception) {
            e.printStackTrace()
            Color.TRANSPARENT
        }
    }

    fun getStatusBarHeight(): Int {
        val resources = Resources.getSystem()
        val resourceId = resources.getIdentifier(
            "status_bar_height",
            "dimen",
            "android"
        )
        // getIdentifier returns 0 when the platform defines no such dimension, and then the height
        // is reported as 0.
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId)
        }
        return 0
    }

    /**
     * 安全的显示 Toast
     *
     * @param message 要显示的字符串，如果是 null 或 "" 则不显示
     */
    fun showToast(message: String?) {
        if (message.isNullOrEmpty()) return
        logDebug("toast : $message")
        // Goes through runOnMainThread so it can be called from any thread. It throws if
        // baseAppContent was never set, because the property is lateinit.
        runOnMainThread {
            Toast.makeText(baseAppContent, message, Toast.LENGTH_SHORT).show()
        }
    }
}
