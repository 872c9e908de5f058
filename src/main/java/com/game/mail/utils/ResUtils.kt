package com.game.mail.utils

import android.content.Context

/**
 * 按名字查找资源
 */
object ResUtils {

    /**
     * The id of the resource [name] of [type] ("mipmap", "raw", ...) in the app's package; 0 when
     * there is none.
     */
    fun getResId(context: Context, name: String, type: String): Int =
        context.resources.getIdentifier(name, type, context.packageName)
}
