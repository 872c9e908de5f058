package com.game.mail.models.niefantuan.invite

import android.content.Intent
import android.os.Bundle
import com.game.mail.models.empty.EmptyFragmentActivity
import com.game.mail.models.niefantuan.GameScreens.shown
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.Account
import standin.player
import start.StandIns

/** J56: the invite-code screen the apps hub opens joins the user to the family of the code's owner. */
@RunWith(RobolectricTestRunner::class)
class InviteCodeFragmentTest {

    @Test
    fun joinsTheFamilyOfTheCodesOwner() {
        StandIns().use { standIns ->
            val ann = standIns.seedAccount()
            val bo = standIns.backend.addAccount(Account(2, "bo@mail.example", "pw", nickName = "Bo"))
            val intent = Intent(RuntimeEnvironment.getApplication(), EmptyFragmentActivity::class.java)
                .putExtra("INTENT_KEY_FRAGMENT_TAG", "NieFanTuanInviteCodeFragment")
                .putExtra("INTENT_KEY_ARGUMENT", Bundle().apply { putBoolean("BUNDLE_KEY_SINGLE", true) })
            val activity = Robolectric.buildActivity(EmptyFragmentActivity::class.java, intent).setup().get()
            val screen = activity.supportFragmentManager.findFragmentByTag("NieFanTuanInviteCodeFragment") as InviteCodeFragment

            // Bo's code as his app gives it out: his address's local part
            screen.binding.etInviteCode.setText("bo")
            screen.binding.btnSubmit.performClick()

            shown(screen, "NieFanTuanInviteSuccessFragment")
            assertSame(bo, player(ann).inviter)
        }
    }
}
