/*
 * Opens the onboarding hub with the server asking for invitations and presses its three buttons in
 * turn. After each of the first two, the back stack is popped so the hub is on top again.
 */
package com.game.mail.models.register

import androidx.fragment.app.Fragment
import com.game.mail.models.register.fragment.RegisterBeforeFragment
import com.game.mail.models.register.fragment.RegisterFragment
import com.game.mail.models.register.fragment.receive.ReceiveMailFragment
import com.game.mail.utils.PreferenceStore
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StandIns

/** The onboarding hub offers the game-mail login, registration by the server's rule, and VIP registration. */
@RunWith(RobolectricTestRunner::class)
class RegisterFragmentActivityTest {

    @Test
    fun hubButtonsOpenLoginRegistrationAsTheServerSaysAndVip() {
        StandIns().use { standIns ->
            // the server asks new users for an invitation
            standIns.backend.android = standIns.backend.android + ("model_switch" to true)
            val flow = RegisterFlow(standIns)
            val hub = flow.screen<RegisterBeforeFragment>("RegisterBeforeFragment")
            RegisterFlow.waitFor("the config") { PreferenceStore.getBoolean("invitationModel", false) }

            flow.click(hub.binding.a)
            assertTrue(flow.screen<Fragment>("LoginFragment") is RegisterFragment)
            // popBackStackImmediate returns to the hub at once, so the next button is clicked on
            // it and not on the login screen.
            flow.activity.supportFragmentManager.popBackStackImmediate()
            flow.click(hub.binding.b)
            assertTrue(flow.screen<Fragment>("ReceiveMailFragment") is ReceiveMailFragment)
            flow.activity.supportFragmentManager.popBackStackImmediate()
            flow.click(hub.binding.e)
            flow.screen<Fragment>("RegisterVipAccountFragment")
        }
    }
}
