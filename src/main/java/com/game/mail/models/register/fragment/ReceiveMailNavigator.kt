/*
 * Callback that pushes a ReceiveMailFragment tagged "ReceiveMailFragment" when the fragment is a
 * RegisterAccountVipFragment; other fragments do nothing.
 */
package com.game.mail.models.register.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.game.mail.models.register.fragment.receive.ReceiveMailFragment

object ReceiveMailNavigator : Function2<View, Fragment, Unit> {
    override fun invoke(
        view: View,
        fragment: Fragment
    ) {
        (fragment as? RegisterAccountVipFragment )?.let {
            val dialog = ReceiveMailFragment().apply {
                arguments = Bundle().apply {
                    // The isReceive flag is the only argument the new fragment receives.
                    putBoolean("isReceive", true)
                }
            }
            it.addFragment(dialog, "ReceiveMailFragment")
        }
    }
}
