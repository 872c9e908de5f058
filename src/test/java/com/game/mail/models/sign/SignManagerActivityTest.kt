package com.game.mail.models.sign

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import app.mail.core.AppState
import com.game.mail.R
import com.game.mail.databinding.ItemSignBinding
import com.game.mail.models.setting.SettingActivity
import com.game.mail.models.setting.SettingsSteps.laidOut
import com.game.mail.models.setting.SettingsSteps.opened
import com.game.mail.models.setting.SettingsSteps.signIn
import com.game.mail.models.setting.SettingsSteps.waitUntil
import com.game.mail.room.MailDatabase
import com.game.mail.room.entity.MailDetailInfo
import com.game.mail.viewmodel.MailRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import start.StandIns
import viewholder.BindingViewHolder

/** A VIP account's signature, switched on and written in settings, is stored and appended to new mail. */
@RunWith(RobolectricTestRunner::class)
class SignManagerActivityTest {

    @Test
    fun signatureIsStoredAndAppendedToNewMail() {
        StandIns().use { standIns ->
            signIn(standIns, vip = true)
            // setup() runs create, start and resume, so the settings page is live before its
            // signature entry is clicked.
            val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
            settings.binding.signTv.performClick()
            // opened takes up the activity that the click started; the returned screen is the
            // signature manager.
            val screen = opened(settings, SignManagerActivity::class.java)
            // The account list fills asynchronously, and exactly one row is expected because a
            // single account is signed in.
            waitUntil { screen.binding.accountListRv.adapter?.itemCount == 1 }
            @Suppress("UNCHECKED_CAST")
            val row = laidOut(screen.binding.accountListRv).findViewHolderForAdapterPosition(0) as BindingViewHolder<ItemSignBinding>
            // The switch is turned on before the signature text is tapped, so the account is both
            // switched on and given text.
            row.dataBinding.switchButton.performClick()
            row.dataBinding.tvSign.performClick()
            // Idling the main looper lets the edit dialog show, so getLatestDialog can return it.
            ShadowLooper.idleMainLooper()
            val dialog = ShadowDialog.getLatestDialog()!!
            dialog.findViewById<EditText>(R.id.edit)!!.setText("Best, Ann")
            dialog.findViewById<View>(R.id.tv_certain)!!.performClick()
            // a new mail of the signed-in account ends with the signature once both answers are in
            val mail = MailDetailInfo().apply { mailEntity.content = "Hello" }
            // The repository reads the stored account, so the loop waits until it returns anything
            // other than the bare content.
            waitUntil { MailRepository().getContentWithSignature(mail, false) != "Hello" }

            // With content "Hello" and signature "Best, Ann", the result is the content, three
            // line breaks, the signature and two more breaks.
            assertEquals("Hello<br/><br/><br/>Best, Ann<br/><br/>", MailRepository().getContentWithSignature(mail, false))
            // Reading the account row back by address checks that the switch state and the text
            // were persisted and not only applied on screen.
            val stored = MailDatabase.getInstance().mailDao().getAccountViewByAccount("ann@mail.example")!!.accountEntity
            assertTrue(stored.signOpen)
            assertEquals("Best, Ann", stored.sign)
        }
    }

    /** A non-VIP account's tap on the switch only tells why: the cover over the row takes it. */
    @Test
    fun withoutVipTheRowOnlyTellsWhy() {
        StandIns().use { standIns ->
            signIn(standIns)
            // Here the signature manager is built directly, without going through the settings
            // page.
            val screen = Robolectric.buildActivity(SignManagerActivity::class.java).setup().get()
            waitUntil { screen.binding.accountListRv.adapter?.itemCount == 1 }
            @Suppress("UNCHECKED_CAST")
            val row = laidOut(screen.binding.accountListRv).findViewHolderForAdapterPosition(0) as BindingViewHolder<ItemSignBinding>
            // a tap on the switch: the cover over it takes the tap
            val switch = row.dataBinding.switchButton
            // The tap point is the switch's centre, taken from its left and top plus half its
            // width and height.
            val (x, y) = switch.left + switch.width / 2f to switch.top + switch.height / 2f
            // A down and an up are dispatched to the row's root view so normal hit testing picks
            // the receiving child; performClick on the switch would bypass the cover.
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
                row.itemView.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, y, 0))
            }
            ShadowLooper.idleMainLooper()

            // The toast text is compared with the current language table's entry rather than a
            // literal.
            assertEquals(AppState.language.signatureEditorTipStr, ShadowToast.getTextOfLatestToast())
            // The cover is still visible and the switch is still off, so the tap never reached the
            // switch.
            assertEquals(View.VISIBLE, row.dataBinding.vClick.visibility)
            assertFalse(row.dataBinding.switchButton.isChecked)
        }
    }
}
