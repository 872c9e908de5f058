/*
 * Renders a view into an ARGB_8888 bitmap for its only action code, hides the view, and then saves
 * the bitmap. On Android Q and later the save runs in a coroutine on GlobalScope. On earlier
 * versions it first requests the external-storage write permission and saves from the permission
 * callback. Any actionType other than 0 does nothing.
 */
package com.game.mail.dialog

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.view.View
import com.game.mail.extension.setVisibleOrGone
import kotlinx.coroutines.GlobalScope
import permission.PermissionRequester
import kotlinx.coroutines.launch

/**
 * 视图捕获运行任务
 * 用于将视图转换为Bitmap并保存
 * 扩展了多种类型的任务执行
 */
class ViewCaptureRunnable(
    val actionType: Int,
    val targetObj: Any,
    val paramObj: Any,
) : Runnable {

    /**
     * 执行方法，根据操作类型执行不同的任务
     */
    override fun run() {
        when (actionType) {
            // 捕获视图并保存为图片
            CAPTURE_VIEW_TO_BITMAP -> {
                val targetView = targetObj as View
                val context = paramObj as Context

                // 获取视图的宽高
                val width = targetView.width
                val height = targetView.height

                // 创建对应尺寸的Bitmap
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

                // 创建Canvas并将视图内容绘制到Bitmap
                val canvas = Canvas(bitmap)
                // Laying the view out at its own size from origin 0,0 makes the drawn content fill
                // the bitmap exactly.
                targetView.layout(0, 0, width, height)
                targetView.draw(canvas)

                // 隐藏原视图
                targetView.setVisibleOrGone(false)

                // 根据Android版本使用不同的保存方式
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Android Q及以上版本使用协程保存图片
                    GlobalScope.launch { SaveBitmapCoroutine(bitmap, context).invoke() }
                } else {
                    // Android Q以下版本使用权限请求方式保存
                    PermissionRequester(context).apply {
                        addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        request(SaveImagePermissionCallback(context, bitmap))
                    }
                }
            }
        }
    }

    companion object {
        // 操作类型常量
        private const val CAPTURE_VIEW_TO_BITMAP = 0
    }
}
