/*
 * Runnable that shows the toolbar container when hidden is false and hides it when hidden is true.
 */
package com.game.mail.models.miniprogram

import com.game.mail.extension.setVisibleOrGone

class ToolbarVisibilityRunnable(
    private val activity: MiniProgramActivity,
    private val hidden: Boolean
) : Runnable {
    override fun run() {
        activity.dataBinding.flToolbar.setVisibleOrGone(!hidden)
    }
}
