/*
 * Builds arguments with isUpgrade set to true and starts the generic fragment host on
 * RegisterVipAccountFragment from the given activity.
 */
package com.game.mail.models.mail.pullmore

import android.app.Activity
import android.os.Bundle
import com.game.mail.models.empty.EmptyFragmentActivity

/**
 * Opens the VIP registration as an upgrade of the current account, from the upgrade prompt of a
 * VIP-only feature.
 */
class RegisterVipNavigator(private val activity: Activity) : () -> Unit {

    override fun invoke() {
        val arguments = Bundle()
        arguments.putBoolean("isUpgrade", true)
        activity.startActivity(
            EmptyFragmentActivity.createIntent(activity, "RegisterVipAccountFragment", arguments)
        )
    }
}
