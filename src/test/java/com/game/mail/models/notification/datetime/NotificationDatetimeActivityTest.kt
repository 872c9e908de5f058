/*
 * Exercises the notification time window, the weekday picker and the voice list, each reached from
 * its row. The time picker's wheels map one position to one hour, and one minute position to five
 * minutes: start minute position 6 reads as 30. The test taps Set and checks NOTIFICATION_TIME in
 * PreferenceStore as an "HH:mm-HH:mm" string. The weekday picker stores NOTIFICATION_WEEK as an
 * int. Every test signs in through SettingsSteps first, and it idles the main looper after each
 * tap that opens or closes a dialog.
 */
package com.game.mail.models.notification.datetime

import android.view.MotionEvent
import android.view.View
import com.game.mail.R
import com.game.mail.models.setting.SettingActivity
import com.game.mail.models.notification.voice.VoiceAdapter
import com.game.mail.models.notification.voice.VoiceManagerActivity
import com.game.mail.models.setting.SettingsSteps.laidOut
import com.game.mail.models.setting.SettingsSteps.opened
import com.game.mail.models.setting.SettingsSteps.signIn
import com.game.mail.utils.PreferenceStore
import com.weigan.loopview.LoopView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import start.StandIns
import start.unusable

/** The notification time window, set from settings, is stored in the form the fetch service reads. */
@RunWith(RobolectricTestRunner::class)
class NotificationDatetimeActivityTest {

    @Test
    fun timeWindowPickedFromTheStoredOneIsStored() {
        StandIns().use { standIns ->
            signIn(standIns)
            val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
            settings.binding.notificationTv.performClick()
            // opened returns the activity started by that tap, so the screen is the one settings
            // launched.
            val screen = opened(settings, NotificationDatetimeActivity::class.java)
            screen.binding.clTime.performClick()
            ShadowLooper.idleMainLooper()
            val dialog = ShadowDialog.getLatestDialog()!!
            // the wheels, "to" and Set, each with its size and word
            assertEquals("", unusable(dialog.window!!.decorView).joinToString("\n"))
            val startHour = dialog.findViewById<LoopView>(R.id.startHour)!!
            // the wheels open at the stored window, 08:00-18:00 by default
            assertEquals(8, startHour.selectedItem)
            assertEquals(18, dialog.findViewById<LoopView>(R.id.endHour)!!.selectedItem)
            // Position 9 on the start hour turns the start to 09:00 and leaves the end at 18:00.
            startHour.setInitPosition(9)
            dialog.findViewById<View>(R.id.determine)!!.performClick()
            ShadowLooper.idleMainLooper()

            assertEquals("09:00-18:00", PreferenceStore.getString("NOTIFICATION_TIME"))
            assertEquals("09:00-18:00", screen.binding.tvTime.text.toString())
        }
    }

    /** An end turned to before the start within its hour is moved past the start: a window stays. */
    @Test
    fun endBeforeTheStartInTheSameHourKeepsAWindow() {
        StandIns().use { standIns ->
            signIn(standIns)
            val screen = Robolectric.buildActivity(NotificationDatetimeActivity::class.java).setup().get()
            screen.binding.clTime.performClick()
            ShadowLooper.idleMainLooper()
            val dialog = ShadowDialog.getLatestDialog()!!
            // Start minute position 6 turns the start to 08:30, since each minute step is five
            // minutes.
            dialog.findViewById<LoopView>(R.id.startMinute)!!.setInitPosition(6)
            // the end hour turned to the start's, 08: the end 08:00 falls before the start 08:30; the wheel comes to rest
            val endHour = dialog.findViewById<LoopView>(R.id.endHour)!!.apply { setInitPosition(8) }
            // A down and an up on the end wheel make it settle and report its choice, as a real
            // touch would.
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { endHour.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 5f, 5f, 0)) }
            dialog.findViewById<View>(R.id.determine)!!.performClick()
            ShadowLooper.idleMainLooper()

            // An end of 08:00 would come before the 08:30 start. The end is moved to 08:35, one
            // five-minute step past the start, so the window is never empty.
            assertEquals("08:30-08:35", PreferenceStore.getString("NOTIFICATION_TIME"))
        }
    }

    /** A slow drag on a wheel lifted above the card turns the wheel; the picker stays open and Set stores the turn. */
    @Test
    fun wheelDragLiftedAboveTheCardKeepsThePicker() {
        StandIns().use { standIns ->
            signIn(standIns)
            val screen = Robolectric.buildActivity(NotificationDatetimeActivity::class.java).setup().get()
            screen.binding.clTime.performClick()
            ShadowLooper.idleMainLooper()
            val dialog = ShadowDialog.getLatestDialog()!!
            val wheel = dialog.findViewById<LoopView>(R.id.startHour)!!
            // Coordinates are in window space because the events go to the dialog's decor view,
            // not straight to the wheel.
            val at = IntArray(2).also { wheel.getLocationInWindow(it) }
            val x = at[0] + wheel.width / 2f
            val y = at[1] + wheel.height / 2f
            // down on the wheel, dragged above the card and held there (no fling), lifted there
            listOf(Triple(0L, MotionEvent.ACTION_DOWN, y), Triple(100L, MotionEvent.ACTION_MOVE, y - 40), Triple(200L, MotionEvent.ACTION_MOVE, -100f),
                Triple(1900L, MotionEvent.ACTION_MOVE, -100f), Triple(2000L, MotionEvent.ACTION_UP, -100f)).forEach { (time, action, to) ->
                dialog.window!!.decorView.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, to, 0))
            }
            ShadowLooper.idleMainLooper()
            // A lift outside the card must not be taken as a tap outside the dialog that closes
            // it.
            assertTrue(dialog.isShowing)
            dialog.findViewById<View>(R.id.determine)!!.performClick()
            ShadowLooper.idleMainLooper()

            // Any stored value other than the default shows the drag turned the wheel and Set
            // saved it.
            assertNotEquals("08:00-18:00", PreferenceStore.getString("NOTIFICATION_TIME"))
        }
    }

    /** The weekday picker lists the days with their words; the days left ticked are stored. */
    @Test
    fun weekdaysLeftTickedAreStored() {
        StandIns().use { standIns ->
            signIn(standIns)
            val screen = Robolectric.buildActivity(NotificationDatetimeActivity::class.java).setup().get()
            screen.binding.clDate.performClick()
            ShadowLooper.idleMainLooper()
            val dialog = ShadowDialog.getLatestDialog()!!
            assertEquals("", unusable(dialog.window!!.decorView).joinToString("\n"))
            // all seven are ticked at first: Monday is unticked, and the others show their ticks
            val days = dialog.findViewById<RecyclerView>(R.id.dialog_list)!!
            // The rows are taken from the RecyclerView by adapter position, and position 0 is
            // Monday.
            days.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            ShadowLooper.idleMainLooper()
            assertEquals(listOf(false, true, true, true, true, true, true),
                (0..6).map { days.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.image)!!.run { isShown && width > 0 } })
            dialog.findViewById<View>(R.id.dialog_confirm)!!.performClick()

            // 0x7E has bits 1 to 6 set and bit 0 clear, which matches the first row unticked and
            // the other six ticked.
            assertEquals(0x7E, PreferenceStore.getInt("NOTIFICATION_WEEK", 0))
        }
    }

    @Test
    fun voiceRowOpensTheVoiceListWhereOneVoiceIsChosen() {
        StandIns().use { standIns ->
            signIn(standIns)
            val screen = Robolectric.buildActivity(NotificationDatetimeActivity::class.java).setup().get()
            screen.findViewById<View>(R.id.clVoice)!!.performClick()
            val voices = opened(screen, VoiceManagerActivity::class.java)
            // laidOut gives the list a layout pass, so findViewHolderForAdapterPosition can return
            // row 2.
            laidOut(voices.binding.rvVoice).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
            ShadowLooper.idleMainLooper()

            // the picked voice takes the check from the default row
            assertEquals(2, (voices.binding.rvVoice.adapter as VoiceAdapter).selectedPosition)
            // The default row is kept outside the adapter, so its check is hidden separately once
            // a listed voice is chosen.
            assertEquals(View.GONE, voices.binding.layoutDefault.ivCheck.visibility)
        }
    }
}
