/*
 * Stores one contact of ann's account and opens its settings screen with the contact's row id in
 * the intent, as the chat list does. The test clicks the three switches and polls the stored
 * contact until all three flags have flipped. The contact starts with notifications on, so muting
 * shows up as imIsNotification turning false.
 */
package com.game.mail.models.contract.setting

import android.content.Intent
import com.game.mail.models.setting.SettingsSteps.signIn
import com.game.mail.models.setting.SettingsSteps.waitUntil
import com.game.mail.room.MailDatabase
import com.game.mail.room.entity.ContractEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.StandIns

/** A contact's settings, opened as the chat list's avatar opens them: muting, pinning and starring are stored. */
@RunWith(RobolectricTestRunner::class)
class ContractSettingActivityTest {

    @Test
    fun muteTopAndStarAreStored() {
        StandIns().use { standIns ->
            signIn(standIns)
            val dao = MailDatabase.getInstance().mailDao()
            // insertContract returns the new row's id, which the screen is given and which is used
            // to read the row back.
            val id = dao.insertContract(ContractEntity().apply {
                nickName = "Carol"; mailAddress = "carol@mail.example"; account = "ann@mail.example"; imIsNotification = true
            })
            val intent = Intent(RuntimeEnvironment.getApplication(), ContractSettingActivity::class.java)
                .putExtra("INTENT_KEY_CONTRACT_ID", id)
            val screen = Robolectric.buildActivity(ContractSettingActivity::class.java, intent).setup().get()
            // Waits for the screen to load the contact before any click, so the clicks act on a
            // loaded contact.
            waitUntil { screen.binding.j.text.toString() == "carol@mail.example" }
            screen.binding.f.performClick()
            screen.binding.h.performClick()
            screen.binding.g.performClick()
            // A lambda, so every call reads the row again instead of keeping the first result.
            val stored = { runBlocking { dao.getContractById(id, "ann@mail.example")!! } }
            // The writes finish off the main thread, so the test waits until all three flags hold
            // before asserting.
            waitUntil { stored().run { !imIsNotification && isTop && isStar } }

            assertEquals(listOf(false, true, true), stored().run { listOf(imIsNotification, isTop, isStar) })
        }
    }
}
