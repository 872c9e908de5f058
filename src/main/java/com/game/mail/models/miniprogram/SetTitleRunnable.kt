/*
 * Runnable that sets the mini program toolbar title. A non-empty text title wins and hides the
 * image view. Otherwise a non-empty image source is loaded with Glide into the image view and the
 * text view is hidden. When both are empty, neither view is shown. Every path ends with
 * showLoading(false).
 */
package com.game.mail.models.miniprogram

import com.bumptech.glide.Glide
import com.game.mail.extension.setVisibleOrGone

class SetTitleRunnable(
    private val activity: MiniProgramActivity,
    private val title: String,
    private val imageTitle: String
) : Runnable {
    override fun run() {
        if (title.isNotEmpty()) {
            activity.dataBinding.tvTitle.setVisibleOrGone(true)
            activity.dataBinding.ivTitle.setVisibleOrGone(false)
            activity.dataBinding.tvTitle.text = title
        } else {
            if (imageTitle.isEmpty()) {
                activity.dataBinding.tvTitle.setVisibleOrGone(false)
                activity.dataBinding.ivTitle.setVisibleOrGone(false)
            } else {
                activity.dataBinding.tvTitle.setVisibleOrGone(false)
                activity.dataBinding.ivTitle.setVisibleOrGone(true)
                Glide.with(activity).load(imageTitle).into(activity.dataBinding.ivTitle)
                activity.dataBinding.tvTitle.text = title
            }
        }
        activity.showLoading(false)
    }
}
