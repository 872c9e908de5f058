/*
 * Exercises the leaderboard opened from the game's tvApplyAlias view. Three accounts are seeded:
 * two with one collected record each and one with none. The test waits until the country ranking
 * list, found by walking nested child fragments, shows all three in descending order of points.
 */
package com.game.mail.models.niefantuan.leaderboard

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.game.mail.models.niefantuan.GameScreens.holders
import com.game.mail.models.niefantuan.GameScreens.openGame
import com.game.mail.models.niefantuan.GameScreens.shown
import com.game.mail.models.niefantuan.GameScreens.waitUntil
import databinding.ItemNieFanTuanTotalLeaderboardBinding
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.Account
import standin.PointsRecord
import standin.player
import start.StandIns
import start.unusable
import viewholder.BindingViewHolder

/** The points leaderboard ranks the players by the points of their collected runs. */
@RunWith(RobolectricTestRunner::class)
class NieFanTuanLeaderboardFragmentTest {

    @Test
    fun ranksThePlayersByPoints() {
        StandIns().use { standIns ->
            val ann = standIns.seedAccount()
            // vipId 3 is the account that earns at the top bonus rate, according to the note
            // below.
            val bo = standIns.backend.addAccount(Account(2, "bo@mail.example", "pw", nickName = "Bo", vipId = 3))
            standIns.backend.addAccount(Account(3, "cy@mail.example", "pw", nickName = "Cy"))
            // collected runs: Ann's at the base rate (0.1 an hour), Bo's with the top VIP bonus (0.3 an hour)
            player(ann).records += PointsRecord(1, BigDecimal("2.4"), 1, 0)
            player(bo).records += PointsRecord(1, BigDecimal("7.2"), 1, 0)
            val game = openGame()

            game.binding.tvApplyAlias.performClick()
            val board = shown(game, "NieFanTuanLeaderboardFragment")
            // The ranking pages live in nested child fragment managers, so every level is
            // flattened recursively.
            fun pages(f: Fragment): List<Fragment> = f.childFragmentManager.fragments.flatMap { listOf(it) + pages(it) }
            // Only the first CountryRankingChildFragment whose view has a recyclerView is read.
            // Until one exists, rows is empty and the wait keeps going.
            fun rows() = pages(board).filterIsInstance<CountryRankingChildFragment>().mapNotNull { it.view?.findViewById<RecyclerView>(com.game.mail.R.id.recyclerView) }
                .firstOrNull()?.let { holders(it) }.orEmpty()
                .map { (it as BindingViewHolder<*>).dataBinding as ItemNieFanTuanTotalLeaderboardBinding }
                .map { it.tvNickname.text.toString() to it.tvIntegral.text.toString() }
            // Points must be in descending order, and an account with no records must still be
            // listed, showing "0".
            waitUntil { rows() == listOf("Bo" to "7.2", "Ann" to "2.4", "Cy" to "0") }
            assertEquals(emptyList<String>(), unusable(board.requireActivity().window.decorView))
        }
    }
}
