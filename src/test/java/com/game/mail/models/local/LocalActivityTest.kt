/*
 * Drives the country-code picker from end to end. It signs in, builds the preparation screen and
 * taps its area-code view to open the picker. It then filters the list by search text and taps the
 * only match. The picker's answer goes back to the preparation screen, whose code view must then
 * show the calling code.
 */
package com.game.mail.models.local

import com.game.mail.models.prepare.PrepareActivity
import com.game.mail.models.setting.SettingsSteps.answer
import com.game.mail.models.setting.SettingsSteps.laidOut
import com.game.mail.models.setting.SettingsSteps.opened
import com.game.mail.models.setting.SettingsSteps.signIn
import com.game.mail.models.setting.SettingsSteps.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import start.StandIns

/** The country-code picker, opened from the phone field, lists assets/country.json and hands back the calling code. */
@RunWith(RobolectricTestRunner::class)
class LocalActivityTest {

    @Test
    fun countryFoundBySearchGivesThePhoneFieldItsCode() {
        StandIns().use { standIns ->
            signIn(standIns)
            val prepare = Robolectric.buildActivity(PrepareActivity::class.java).setup().get()
            prepare.binding.tvAreaCode.performClick()
            val picker = opened(prepare, LocalActivity::class.java)
            // Typing waits until the full list has loaded (over 200 entries), so the search
            // filters the whole list and does not race the load.
            waitUntil { picker.adapter.countries.size > 200 }
            picker.binding.etSearch.setText("germ")
            // The text "germ" must narrow the list to exactly one entry, so adapter position 0 is
            // that country.
            waitUntil { picker.adapter.countries.size == 1 }
            // laidOut lays the list out first, because a view holder exists only after layout; the
            // !! fails the test if position 0 has no holder.
            laidOut(picker.binding.rvCountry).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            answer(prepare, picker)

            assertEquals("+49", prepare.binding.tvAreaCode.text.toString())
        }
    }
}
