/*
 * Closes the given dialog on click. Both branches of the operationType switch call dismiss(), so 0
 * and every other value behave the same.
 */
package com.game.mail.dialog

import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * 对话框取消点击事件监听器
 * 用于监听点击取消按钮时需要关闭对话框的操作
 * 扩展了两种不同的取消操作类型
 */
class DialogDismissClickListener2(
    val targetDialog: AlertDialog,
    val operationType: Int  // 操作类型标识：0-普通取消，其他-默认取消
) : View.OnClickListener {

    /**
     * 点击事件处理方法
     */
    override fun onClick(view: View?) {
        when (operationType) {
            0 -> {
                // 执行普通取消操作
                targetDialog.dismiss()
            }
            else -> {
                // 执行默认取消操作
                targetDialog.dismiss()
            }
        }
    }
}
