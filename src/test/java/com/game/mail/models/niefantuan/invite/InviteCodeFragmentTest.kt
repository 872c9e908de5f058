/*
 * Exercises the invite-code screen, opened as the apps hub opens it. openScreen builds
 * EmptyFragmentActivity with the fragment tag and an argument bundle, then returns the fragment
 * found under that tag. One test submits another account's code and follows the success screen on
 * to the game. One checks the user's own code dialog: the code is shown, copied to the clipboard,
 * and the dialog closes. The last checks that the two community rows each start a browser intent.
 */
package com.game.mail.models.niefantuan.invite

import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.game.mail.R
import com.game.mail.models.account.setting.loadTexts
import com.game.mail.models.empty.EmptyFragmentActivity
import com.game.mail.models.niefantuan.GameScreens.shown
import com.game.mail.models.niefantuan.NieFanTuanActivity
import com.game.mail.models.niefantuan.GameScreens.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import standin.Account
import standin.player
import start.StandIns
import start.unusable

/** The invite-code screen the apps hub opens joins the user to the family of the code's owner, and goes on to the game. */
@RunWith(RobolectricTestRunner::class)
class InviteCodeFragmentTest {

    /** The screen as the apps hub opens it in EmptyFragmentActivity. */
    private fun openScreen(): InviteCodeFragment {
        // EmptyFragmentActivity picks its fragment from the INTENT_KEY_FRAGMENT_TAG extra and
        // passes INTENT_KEY_ARGUMENT to it. The same tag is used below to find the fragment.
        val intent = Intent(RuntimeEnvironment.getApplication(), EmptyFragmentActivity::class.java)
            .putExtra("INTENT_KEY_FRAGMENT_TAG", "NieFanTuanInviteCodeFragment")
            .putExtra("INTENT_KEY_ARGUMENT", Bundle().apply { putBoolean("BUNDLE_KEY_SINGLE", true) })
        val activity = Robolectric.buildActivity(EmptyFragmentActivity::class.java, intent).setup().get()
        return activity.supportFragmentManager.findFragmentByTag("NieFanTuanInviteCodeFragment") as InviteCodeFragment
    }

    @Test
    fun joinsTheFamilyOfTheCodesOwner() {
        StandIns().use { standIns ->
            val ann = standIns.seedAccount()
            val bo = standIns.backend.addAccount(Account(2, "bo@mail.example", "pw", nickName = "Bo"))
            val screen = openScreen()

            // Bo's code as his app gives it out: his address's local part
            screen.binding.etInviteCode.setText("bo")
            screen.binding.btnSubmit.performClick()

            val success = shown(screen, "NieFanTuanInviteSuccessFragment") as InviteSuccessFragment
            // assertSame needs the very Account instance addAccount returned, so the backend must
            // have linked its own stored object as the inviter.
            assertSame(bo, player(ann).inviter)
            // on to the game
            success.binding.tvStartGame.performClick()
            // The success screen's button starts the game activity, which is read back as the next
            // intent the shadow recorded.
            assertEquals(NieFanTuanActivity::class.java.name, shadowOf(success.requireActivity()).nextStartedActivity.component?.className)
        }
    }

    /** The "My invite code" row shows the user's own code in a dialog, which copies it and closes. */
    @Test
    fun ownCodeIsShownCopiedAndClosed() {
        StandIns().use { standIns ->
            standIns.seedAccount()
            signIn()
            // Texts are loaded after signIn and before the screen opens, so the row already
            // carries its "My invite code" word when the screen is built.
            loadTexts()
            val screen = openScreen()
            assertEquals("My invite code", screen.binding.tvMyInviteCode.text.toString())

            screen.binding.tvMyInviteCode.performClick()
            // The dialog is shown through the main looper, so the looper is idled before the
            // latest dialog is read.
            ShadowLooper.idleMainLooper()
            val dialog = ShadowDialog.getLatestDialog()
            // Close, the title, the code, Copy and Rate, each with its size and word
            assertEquals("", unusable(dialog.window!!.decorView).joinToString("\n"))
            // The seeded account's code is "ann", the local part of its address, which fits the
            // "bo" code used in the first test.
            assertEquals("ann", dialog.findViewById<TextView>(R.id.inviteCode)!!.text.toString())
            dialog.findViewById<View>(R.id.copy)!!.performClick()
            val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)
            assertEquals("ann", clipboard!!.primaryClip!!.getItemAt(0).text.toString())
            dialog.findViewById<View>(R.id.close)!!.performClick()
            assertFalse(dialog.isShowing)
        }
    }

    /** The Discord and Telegram rows open the game's communities in the device's browser. */
    @Test
    fun communityRowsOpenTheirPages() {
        StandIns().use { standIns ->
            standIns.seedAccount()
            val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
            // Without an activity that accepts https VIEW intents, the package manager would
            // resolve nothing for the rows' intents.
            shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
                addActivityIfNotPresent(browser)
                addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
            }
            val screen = openScreen()

            screen.binding.tvDiscord.performClick()
            screen.binding.tvTelegram.performClick()
            // generateSequence stops at the first null, which drains every intent the screen
            // started. Each one carries the page's VIEW intent in EXTRA_INTENT, and its data is
            // read from there.
            val opened = generateSequence { shadowOf(screen.requireActivity()).nextStartedActivity }
                .map { it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.data.toString() }.toSet()
            // Comparing sets means the order of the two taps does not matter.
            assertEquals(setOf("https://discord.gg/example", "https://t.me/example_channel/"), opened)
        }
    }
}
