package com.game.mail.models.mail.pullmore

import com.game.mail.models.account.setting.AccountSettingActivity
import com.game.mail.models.account.setting.changeMailAccountRow
import com.game.mail.models.account.setting.clickInDialog
import com.game.mail.models.account.setting.startedActivity
import com.game.mail.models.account.setting.waitUntil
import com.game.mail.models.empty.EmptyFragmentActivity
import com.game.mail.room.MailDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.Account
import com.game.mail.models.account.setting.settingsStandIns

/** Pull more mail, opened from the account settings' secondary item. */
@RunWith(RobolectricTestRunner::class)
class PullMoreMailActivityTest {

    private fun openFromSettings(): PullMoreMailActivity {
        val settings = Robolectric.buildActivity(AccountSettingActivity::class.java).setup().get()
        settings.binding.secondaryActionItem.performClick()
        // The activity is built from the started intent, so it receives whatever extras the
        // settings screen put on it.
        return Robolectric.buildActivity(PullMoreMailActivity::class.java, startedActivity(PullMoreMailActivity::class.java))
            .setup().get()
    }

    private fun vip(account: Account) {
        account.vipId = 2
        account.vipExpireAt = System.currentTimeMillis() / 1000 + 30 * 86400
        changeMailAccountRow(account.uid) { vipId = 2; vipExpireAt = account.vipExpireAt * 1000 }
    }

    /** A VIP account applies, and the backend turns its long switch on; the row keeps it, the button is spent. */
    @Test
    fun vipAccountTurnsTheLongSwitchOn() {
        settingsStandIns().use { standIns ->
            val account = standIns.seedAccount().also { vip(it) }
            val activity = openFromSettings()

            activity.binding.btnApply.performClick()

            // The disabled button marks that the answer has arrived; only then are both sides
            // checked.
            waitUntil("the apply button spent") { !activity.binding.btnApply.isEnabled }
            assertEquals(1, account.longSwitch)
            assertEquals(1, runBlocking { MailDatabase.getInstance().mailDao().getMailAccountByUid(account.uid)?.longSwitch })
        }
    }

    /** The gate: an account without VIP is offered the upgrade (VIP registration as an upgrade), and nothing is asked of the backend. */
    @Test
    fun accountWithoutVipIsOfferedTheUpgrade() {
        settingsStandIns().use { standIns ->
            val account = standIns.seedAccount()
            val activity = openFromSettings()

            activity.binding.btnApply.performClick()
            // Idling lets the dialog show before it is clicked.
            ShadowLooper.idleMainLooper()
            clickInDialog(2131297362)

            val upgrade = startedActivity(EmptyFragmentActivity::class.java)
            assertEquals("RegisterVipAccountFragment", upgrade.getStringExtra("INTENT_KEY_FRAGMENT_TAG"))
            // getBundleExtra!! fails if the intent carries no argument bundle.
            assertTrue(upgrade.getBundleExtra("INTENT_KEY_ARGUMENT")!!.getBoolean("isUpgrade"))
            // The switch stays at 0 because the backend was never asked.
            assertEquals(0, account.longSwitch)
        }
    }
}
