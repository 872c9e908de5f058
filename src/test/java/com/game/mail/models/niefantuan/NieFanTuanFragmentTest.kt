/*
 * Exercises the start button and the points text of the points game against the backend player
 * record. The status the backend holds is the signal checked: it reads 0 before a run, 1 once a
 * run has started, and 2 after a finished run (status 3) has been collected. The captcha is passed
 * by invoking CaptchaDialog.pendingCallback directly, and a VIP account must start without that
 * callback ever being set.
 */
package com.game.mail.models.niefantuan

import app.mail.core.AccountSession
import com.game.mail.models.niefantuan.GameScreens.openGame
import com.game.mail.models.niefantuan.GameScreens.signIn
import com.game.mail.models.niefantuan.GameScreens.waitUntil
import com.game.mail.utils.CaptchaDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.player
import start.StandIns

/** The points game shows the user's points; a run starts once the captcha is passed, at once for a VIP. */
@RunWith(RobolectricTestRunner::class)
class NieFanTuanFragmentTest {

    @Test
    fun aRunStartsAfterTheCaptcha() {
        StandIns().use { standIns ->
            val ann = standIns.seedAccount()
            val game = openGame()
            // A freshly seeded account shows "0" points before any run.
            assertEquals("0", game.binding.tvIntegral.text.toString())

            game.binding.ivStart.performClick()
            waitUntil { CaptchaDialog.pendingCallback != null }
            // no run before the captcha: the account is not VIP
            assertEquals(0, player(ann).status)
            // the captcha page calls back with its ticket
            CaptchaDialog.pendingCallback!!.invoke(0, "tkt-0123456789", "rnd42", 0, "")
            // Both conditions are awaited together: the backend records the run, and the screen
            // disables the button so a second run cannot be started.
            waitUntil { player(ann).status == 1 && !game.binding.ivStart.isEnabled }
        }
    }

    @Test
    fun aVipRunStartsWithoutTheCaptcha() {
        StandIns().use { standIns ->
            val ann = standIns.seedAccount().apply { vipId = 1 }
            signIn()
            // vipId is set both on the backend account and on the signed-in session's entity, so
            // the screen and the backend agree the user is VIP.
            AccountSession.currentAccount.mailAccountEntity!!.vipId = 1
            val game = openGame()

            game.binding.ivStart.performClick()
            waitUntil { player(ann).status == 1 && !game.binding.ivStart.isEnabled }
            // A null pendingCallback shows the captcha dialog was never asked for.
            assertNull(CaptchaDialog.pendingCallback)
        }
    }

    /** A tap on the points collects a finished run's points. */
    @Test
    fun aTapOnThePointsCollectsAFinishedRun() {
        StandIns().use { standIns ->
            val ann = standIns.seedAccount()
            // a run begun two days ago: over, its points waiting
            player(ann).apply { status = 3; beginTime = System.currentTimeMillis() / 1000 - 2 * 86400 }
            val game = openGame()

            game.binding.tvIntegral.performClick()
            // Collecting moves status from 3 to 2 and adds exactly one points record.
            waitUntil { player(ann).status == 2 && player(ann).records.size == 1 }
        }
    }
}
