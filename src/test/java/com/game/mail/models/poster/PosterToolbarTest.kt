package com.game.mail.models.poster

import android.content.Intent
import com.game.mail.R
import com.game.mail.dialogfragment.GalleryDialogFragment
import com.game.mail.utils.PreferenceStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import start.StandIns

/** J36: the compose screen's formatting toolbar, attachment picker and emoji picker, as its buttons hand them on. */
@RunWith(RobolectricTestRunner::class)
class PosterToolbarTest {

    private val standIns = StandIns().apply {
        // signed in, as the start leaves the session
        PreferenceStore.put("ACCOUNT_KEY", seedAccount().mailAddress, true)
    }

    @After
    fun stop() = standIns.close()

    private fun open(): PosterActivity =
        Robolectric.buildActivity(PosterActivity::class.java, Intent()).setup().get().also {
            // the editor page has loaded: commands go to the page from now on
            val editor = it.binding.richEditor
            shadowOf(editor).webViewClient.onPageFinished(editor, "file:///android_asset/")
            ShadowLooper.idleMainLooper()
        }

    @Test
    fun alignmentButtonsRunTheirCommandAndExcludeEachOther() {
        val poster = open()
        val editor = shadowOf(poster.binding.richEditor)
        poster.binding.leftAlignButton.performClick()
        assertEquals("RE.setJustifyLeft();", editor.lastEvaluatedJavascript)
        poster.binding.centerAlignButton.performClick()
        assertEquals("RE.setJustifyCenter();", editor.lastEvaluatedJavascript)
        assertTrue(poster.binding.centerAlignButton.isChecked)
        assertFalse(poster.binding.leftAlignButton.isChecked)
        poster.binding.commandBold.performClick()
        assertEquals("RE.setBold();", editor.lastEvaluatedJavascript)
        poster.binding.undoButton.performClick()
        assertEquals("RE.undo();", editor.lastEvaluatedJavascript)
    }

    @Test
    fun attachButtonOpensTheGalleryWhoseModeButtonPicksAnyFile() {
        val poster = open()
        poster.binding.fileButton.performClick()
        ShadowLooper.idleMainLooper()
        val gallery = poster.supportFragmentManager.findFragmentByTag("GalleryDialogFragment") as GalleryDialogFragment
        gallery.requireView().findViewById<android.view.View>(R.id.btnMode)!!.performClick()
        ShadowLooper.idleMainLooper()
        val picker = shadowOf(poster).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        assertEquals("*/*", picker.type)
    }

    @Test
    fun emojiPickedIsAppendedToTheText() {
        val poster = open()
        poster.binding.richEditor.setHtml("Hi ")
        poster.binding.emojiButton.performClick()
        ShadowLooper.idleMainLooper()
        val picker = poster.supportFragmentManager.findFragmentByTag("EmojiPickerDialog") as EmojiPickerDialog
        val grid = gridOf(picker.requireDialog().window!!.decorView)!!
        grid.performItemClick(null, 0, 0)
        ShadowLooper.idleMainLooper()
        assertEquals("Hi \uD83D\uDE00", poster.binding.richEditor.html)
        assertFalse(picker.isAdded)
    }

    private fun gridOf(view: android.view.View): android.widget.GridView? = when (view) {
        is android.widget.GridView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { gridOf(view.getChildAt(it)) }
        else -> null
    }
}
