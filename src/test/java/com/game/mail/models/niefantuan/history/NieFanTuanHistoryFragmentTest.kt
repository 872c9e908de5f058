/*
 * Exercises the history screen opened from the game's vPrivate view. It seeds one collected record
 * of 2.4 points, dated an hour back, and waits for the history list to show that run as a single
 * row.
 */
package com.game.mail.models.niefantuan.history

import app.databinding.ItemNieFanTuanHistoryBinding
import com.game.mail.models.niefantuan.GameScreens.holders
import com.game.mail.models.niefantuan.GameScreens.openGame
import com.game.mail.models.niefantuan.GameScreens.shown
import com.game.mail.models.niefantuan.GameScreens.waitUntil
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.PointsRecord
import standin.player
import start.StandIns
import start.unusable
import viewholder.BindingViewHolder

/** The history of the points game lists the points each collected run gained. */
@RunWith(RobolectricTestRunner::class)
class NieFanTuanHistoryFragmentTest {

    @Test
    fun listsTheCollectedRun() {
        StandIns().use { standIns ->
            val ann = standIns.seedAccount()
            // a collected run: 24 hours at the base rate of 0.1
            player(ann).records += PointsRecord(1, BigDecimal("2.4"), 1, System.currentTimeMillis() / 1000 - 3600)
            val game = openGame()

            game.binding.vPrivate.performClick()
            val history = shown(game, "NieFanTuanHistoryFragment") as NieFanTuanHistoryFragment
            // The list is found by id in the fragment's own view, as it is not exposed on a
            // binding here.
            val list = history.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(com.game.mail.R.id.historyList)!!
            waitUntil {
                // The expected row text includes a trailing space, and the list must hold this row
                // alone.
                holders(list).mapNotNull { ((it as? BindingViewHolder<*>)?.dataBinding as? ItemNieFanTuanHistoryBinding)?.integralText?.text?.toString() } == listOf("+2.4 ")
            }
            assertEquals(emptyList<String>(), unusable(history.requireActivity().window.decorView))
        }
    }
}
