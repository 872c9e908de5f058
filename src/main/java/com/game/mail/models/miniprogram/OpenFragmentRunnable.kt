/*
 * Opens EmptyFragmentActivity hosting a fragment chosen by tag. With upgrade set, the tag is
 * RegisterVipAccountFragment and the bundle carries isUpgrade. Otherwise the tag is
 * MailPayFragment and the bundle comes from PayFragment's factory for the current account. Both
 * paths then pass the tag and bundle as intent extras.
 */
package com.game.mail.models.miniprogram

import android.content.Intent
import android.os.Bundle
import app.mail.core.AccountSession
import com.game.mail.models.empty.EmptyFragmentActivity
import com.game.mail.models.register.fragment.pay.PayFragment

class OpenFragmentRunnable(
    private val activity: MiniProgramActivity,
    private val upgrade: Boolean
) : Runnable {
    override fun run() {
        val arguments: Bundle
        val intent: Intent
        val fragment: String
        if (upgrade) {
            arguments = Bundle()
            arguments.putBoolean("isUpgrade", true)
            intent = Intent(activity, EmptyFragmentActivity::class.java)
            fragment = "RegisterVipAccountFragment"
        } else {
            arguments = PayFragment.PayFragmentFactory.createArguments(
                4,
                0,
                AccountSession.getCurrentAccount().accountEntity.account,
                ""
            )
            intent = Intent(activity, EmptyFragmentActivity::class.java)
            fragment = "MailPayFragment"
        }
        intent.putExtra("INTENT_KEY_FRAGMENT_TAG", fragment)
        // This is set after the branch, so both kinds of bundle carry the flag before being
        // attached to the intent.
        arguments.putBoolean("BUNDLE_KEY_SINGLE", true)
        intent.putExtra("INTENT_KEY_ARGUMENT", arguments)
        activity.startActivity(intent)
    }
}
