/*
 * Runnable that switches the mini program toolbar between two looks. With dark set, it uses a
 * black title, the cash icons, light grey bars and places rl_child below view. Otherwise it uses a
 * white title, the ic icons, transparent bars and pins rl_child to the parent top. The root's
 * constraints are cloned, rl_child's top anchor is changed, and the result is applied back.
 */
package com.game.mail.models.miniprogram

import android.content.res.ColorStateList
import android.graphics.Color
import androidx.constraintlayout.widget.ConstraintSet
import com.game.mail.R

class ToolbarThemeRunnable(
    private val activity: MiniProgramActivity,
    private val dark: Boolean
) : Runnable {
    override fun run() {
        val color = ColorStateList.valueOf(Color.parseColor(if (dark) "#000000" else "#ffffff"))
        // The title's current text color marks the active look, so matching colors skip all work.
        // For example, dark=true while the title is already #000000 returns at once.
        if (color.defaultColor == activity.dataBinding.tvTitle.textColors.defaultColor) {
            return
        }

        val asset = ConstraintSet()
        // Cloning copies the root's current constraints, so applyTo changes only the rl_child top
        // connection.
        asset.clone(activity.dataBinding.root)
        if (dark) {
            activity.dataBinding.tvTitle.setTextColor(Color.parseColor("#000000"))
            activity.dataBinding.ivBack.setImageResource(R.drawable.cash_back)
            activity.dataBinding.ivClose.setImageResource(R.drawable.cash_close)
            activity.dataBinding.toolbar.setBackgroundColor(Color.parseColor("#F8F8FB"))
            activity.dataBinding.flToolbar.setBackgroundColor(Color.parseColor("#F8F8FB"))
            activity.dataBinding.ivBack.setBackgroundResource(R.drawable.selector_layout_back)
            activity.dataBinding.ivClose.setBackgroundResource(R.drawable.selector_layout_back)
            asset.connect(R.id.rl_child, ConstraintSet.TOP, R.id.view, ConstraintSet.BOTTOM)
        } else {
            activity.dataBinding.tvTitle.setTextColor(Color.parseColor("#ffffff"))
            activity.dataBinding.ivBack.setImageResource(R.drawable.ic_back)
            activity.dataBinding.ivClose.setImageResource(R.drawable.ic_close)
            activity.dataBinding.toolbar.setBackgroundColor(Color.TRANSPARENT)
            activity.dataBinding.flToolbar.setBackgroundColor(Color.TRANSPARENT)
            activity.dataBinding.ivBack.setBackgroundResource(R.drawable.selector_layout_back_reverse)
            activity.dataBinding.ivClose.setBackgroundResource(R.drawable.selector_layout_back_reverse)
            asset.connect(R.id.rl_child, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        }
        asset.applyTo(activity.dataBinding.root)
    }
}
