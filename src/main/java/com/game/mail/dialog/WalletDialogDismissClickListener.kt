/*
 * Closes the dialog on any click. dismissType 0 and every other value both reach dialog.dismiss(),
 * so the type does not change the outcome.
 */
package com.game.mail.dialog

import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * 对话框取消点击事件监听器
 * 用于监听点击取消按钮时需要关闭对话框的操作
 */
class WalletDialogDismissClickListener(
    val dialog: AlertDialog,
    val dismissType: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (dismissType) {
            DISMISS_SIMPLE -> {
                dialog.dismiss()
            }

            else -> {
                dialog.dismiss()
            }
        }
    }

    companion object {
        // 取消操作类型，用于区分不同的处理方式
        private const val DISMISS_SIMPLE = 0
    }
}
