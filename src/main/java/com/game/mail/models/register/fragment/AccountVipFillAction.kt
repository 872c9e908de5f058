/*
 * Callback that submits the current session's account as the VIP address, but only when the
 * fragment passed in is a RegisterAccountVipFragment; any other fragment is ignored.
 */
package com.game.mail.models.register.fragment

import android.view.View
import androidx.fragment.app.Fragment
import app.mail.core.AccountSession

object AccountVipFillAction : Function2<View, Fragment, Unit> {
    override fun invoke(
        view: View,
        fragment: Fragment
    ) {
        (fragment as? RegisterAccountVipFragment )?.let{
            it.submitAddress(AccountSession.getCurrentAccount().accountEntity.account)
        }
    }
}
