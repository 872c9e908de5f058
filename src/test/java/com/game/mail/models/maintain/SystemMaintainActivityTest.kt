/*
 * Launches the maintenance activity from a hand-built intent that carries a time range. It then
 * checks the title against the language's maintenance text, and the content against the datetime
 * template filled with that same range.
 */
package com.game.mail.models.maintain

import android.content.Intent
import androidx.test.core.app.ActivityScenario
import app.mail.core.AppState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The maintenance screen, started by intent as TaskBottomActivity starts it, shows the notice and its time. */
@RunWith(RobolectricTestRunner::class)
class SystemMaintainActivityTest {

    @Test
    fun showsTheMaintenanceNoticeAndItsTime() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SystemMaintainActivity::class.java)
            .putExtra("INTENT_KEY_TIME", "02:00 - 04:00")
        // onActivity runs its block on the main thread against the launched activity, so the bound
        // views are read after creation.
        ActivityScenario.launch<SystemMaintainActivity>(intent).onActivity {
            val texts = it.binding
            assertEquals(AppState.language.systemMaintenanceStr, texts.tvTitle.text.toString())
            assertEquals(
                String.format(AppState.language.systemMaintenanceDatetimeStr, "02:00 - 04:00"),
                texts.tvContent.text.toString()
            )
        }
    }
}
