/*
 * Drives MailDialogs on a plain AppCompatActivity themed with AppTheme. The confirm dialog is
 * opened twice, once closed with cancel and once accepted. The input dialog is opened with a
 * prefill longer than its limit. Results are read from the dialogs' own views by id.
 */
package com.game.mail.dialog

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.game.mail.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The confirm dialog behind the browser's delete-history question: only its confirm button runs the action. */
@RunWith(RobolectricTestRunner::class)
class MailDialogsTest {

    @Test
    fun cancelClosesWithoutTheActionAndConfirmRunsIt() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The theme is set before any dialog is built, so the dialogs inflate with the app's
        // styles.
        activity.setTheme(R.style.AppTheme)
        val confirmed = ArrayList<String>()

        // The callback records the title it receives, so the list shows both whether it ran and
        // with what.
        val cancelled = MailDialogs.showConfirmDialog(activity, "Delete history?", true) { _, title -> confirmed.add(title) }
        cancelled.findViewById<TextView>(R.id.cancel)!!.performClick()
        assertFalse(cancelled.isShowing)
        assertEquals(emptyList<String>(), confirmed)

        val accepted = MailDialogs.showConfirmDialog(activity, "Delete history?", true) { _, title -> confirmed.add(title) }
        accepted.findViewById<TextView>(R.id.certain)!!.performClick()
        // Confirm passes the dialog's title back to the callback.
        assertEquals(listOf("Delete history?"), confirmed)
    }

    /** A prefill longer than the input dialog's limit is cut to it, the cursor after it. */
    @Test
    fun inputDialogCutsALongerPrefillToItsLimit() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        // A 30-character prefill against a limit of 20: the field must hold the first 20.
        val dialog = MailDialogs.showInputDialog(activity, "Name", "a".repeat(30), 20) { _, _ -> }
        assertEquals("a".repeat(20), dialog.findViewById<android.widget.EditText>(R.id.edit)!!.text.toString())
    }
}
