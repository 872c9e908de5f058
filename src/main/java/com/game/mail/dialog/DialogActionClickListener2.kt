/*
 * Routes one click to one of four UI actions, chosen by actionType. The actions are: sharing text
 * through the system chooser and closing a dialog; toggling a media item's selection with its
 * check icon and mask; forwarding an image or camera tap from an image grid; or closing a dialog
 * and taking a wallet screenshot. targetObj and paramObj are untyped and cast inside each branch,
 * so callers must pair them with the action. The secondary constructor fixes that pairing for the
 * screenshot case. Any actionType other than 0, 1 or 2 falls into the screenshot branch.
 */
package com.game.mail.dialog

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.game.mail.R
import com.game.mail.models.attachment.list.media.MediaFileAdapter
import com.game.mail.models.pick.image.ImageAdapter
import com.game.mail.models.wallet.WalletCollectionFragment
import com.game.mail.utils.MailUtils
import app.databinding.ConstraintActionBinding
import app.ui.model.MediaData
import viewholder.BindingViewHolder

/**
 * 对话框分享点击事件监听器
 * 用于处理从对话框中点击分享按钮的操作
 * 扩展了多种UI操作事件的处理
 */
class DialogActionClickListener2(
    val actionType: Int,
    val targetObj: Any,
    val paramObj: Any
) : View.OnClickListener {

    /**
     * 点击事件处理方法
     */
    override fun onClick(view: View?) {
        when (actionType) {
            // 分享内容
            SHARE_CONTENT -> {
                val context = targetObj as Context
                val dialog = paramObj as AlertDialog

                // 创建系统分享Intent
                val intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, MailUtils.getShareContent())
                    type = "text/plain"
                }

                // 弹出系统分享选择器
                context.startActivity(Intent.createChooser(intent, ""))

                // 关闭对话框
                dialog.dismiss()
            }

            // 切换媒体文件选择状态
            TOGGLE_MEDIA_SELECTION -> {
                val holder = targetObj as BindingViewHolder<*>
                val adapter = paramObj as MediaFileAdapter
                // The position is read at click time, so it reflects where the holder sits now
                // rather than where it was bound, and it indexes items directly.
                val position = holder.absoluteAdapterPosition
                // The item is changed in place, so the adapter's list already holds the new state
                // before the icon, the mask and the callback read it.
                val item = (adapter.items[position] as MediaData).apply {
                    selected = !selected  // 切换选中状态
                }

                // 更新UI状态
                with(holder.dataBinding as ConstraintActionBinding) {
                    actionIcon.setImageResource(
                        if (item.selected) R.drawable.check_blue_socle  // 选中状态图标
                        else R.drawable.check_nor_socle          // 未选中状态图标
                    )
                    vMask.visibility = if (item.selected) View.VISIBLE else View.GONE  // 显示或隐藏遮罩
                }

                // 执行回调
                (adapter.onSecondaryClick as Function2<Int, MediaData, Unit>).invoke(
                    position,
                    item
                )
            }

            // 处理图片选择
            HANDLE_IMAGE_SELECTION -> {
                val holder = targetObj as BindingViewHolder<*>
                val adapter = paramObj as ImageAdapter
                val adapterPos = holder.absoluteAdapterPosition

                // 计算偏移量（考虑是否有相机选项）
                val offset = if (adapter.showCamera) 1 else 0

                // 处理相机点击
                if (offset == 1 && adapterPos == 0) {
                    adapter.onCameraRequest.invoke()
                    // The early return keeps a camera tap from also being forwarded as an image
                    // click.
                    return
                }

                // 处理图片点击
                (adapter.onItemClick as Function1<Any, Unit>).invoke(
                    adapter.getImages()[adapterPos - offset]
                )
            }

            // 执行截图操作
            else -> {
                val dialog = paramObj as AlertDialog
                val fragment = targetObj as WalletCollectionFragment

                // 关闭对话框并执行截图
                dialog.dismiss()
                fragment.captureScreenshot(true)
            }
        }
    }

    /**
     * 使用截图操作类型的构造函数
     */
    constructor(
        dialog: AlertDialog,
        walletFragment: WalletCollectionFragment
    ) : this(TAKE_SCREENSHOT, walletFragment, dialog)

    /**
     * Codes 0 to 2 select explicit branches. TAKE_SCREENSHOT is only set by the secondary
     * constructor and reaches the else branch.
     */
    companion object {
        // 定义各种操作类型
        private const val SHARE_CONTENT = 0
        private const val TOGGLE_MEDIA_SELECTION = 1
        private const val HANDLE_IMAGE_SELECTION = 2
        private const val TAKE_SCREENSHOT = 3
    }
}
