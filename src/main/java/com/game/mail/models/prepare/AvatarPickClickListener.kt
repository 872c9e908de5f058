/*
 * Opens the avatar picker when the avatar area is clicked, handing it the current account and the
 * nickname typed so far.
 */
package com.game.mail.models.prepare

import android.view.View
import app.mail.core.AccountSession
import com.game.mail.models.avatar.AvatarActivity

/**
 * 点击头像区域跳转到头像选择页面
 */
internal class AvatarPickClickListener(
    private val activity: PrepareActivity
) : (View) -> Unit {
    override fun invoke(v: View) {
        val intent = AvatarActivity.IntentBuilder.createIntent2(
            activity,
            AccountSession.getCurrentAccount().accountEntity.account,
            activity.binding.etNickname.text.toString(),
            null,
            null,
            returnData = true
        )
        // Started through avatarActivityLauncher, so any result is delivered to the callback that
        // PrepareActivity registered for it.
        activity.avatarActivityLauncher.launch(intent)
    }
}
