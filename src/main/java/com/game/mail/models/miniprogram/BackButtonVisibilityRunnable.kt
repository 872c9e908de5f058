/*
 * Runnable that, when run, sets the visibility of the mini program activity's back icon from the
 * boolean given at construction.
 */
package com.game.mail.models.miniprogram

import com.game.mail.extension.setVisibleOrGone

class BackButtonVisibilityRunnable(
    private val activity: MiniProgramActivity,
    private val visible: Boolean
) : Runnable {
    override fun run() {
        activity.dataBinding.ivBack.setVisibleOrGone(visible)
    }
}
