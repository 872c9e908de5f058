package com.game.mail.models.niefantuan.friend

import app.mail.core.AppState
import databinding.ItemNieFanTuanFriendBinding
import com.game.mail.models.niefantuan.GameScreens.holders
import com.game.mail.models.niefantuan.GameScreens.openGame
import com.game.mail.models.niefantuan.GameScreens.shown
import com.game.mail.models.niefantuan.GameScreens.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.Account
import standin.player
import start.StandIns
import viewholder.BindingViewHolder

/** J53: the family list of the points game, and a poke for one member. */
@RunWith(RobolectricTestRunner::class)
class FriendFragmentTest {

    @Test
    fun pokesOneFamilyMember() {
        StandIns().use { standIns ->
            val ann = standIns.seedAccount()
            listOf(Account(2, "bo@mail.example", "pw", nickName = "Bo"), Account(3, "cy@mail.example", "pw", nickName = "Cy"))
                .forEach { player(standIns.backend.addAccount(it)).inviter = ann }
            val game = openGame()

            game.binding.vShareCode.performClick()
            val friends = shown(game, "NieFanTuanFriendFragment") as FriendFragment
            fun rows() = holders(friends.binding.recyclerView).mapNotNull { (it as? BindingViewHolder<*>)?.dataBinding as? ItemNieFanTuanFriendBinding }
            waitUntil { rows().size == 2 }
            val cy = rows().first { it.tvName.text.toString() == "Cy" }
            cy.tvPoke.performClick()

            waitUntil { player(ann).poked == setOf(3L) && cy.tvPoke.text.toString() == AppState.language.cellChouedStr }
            assertEquals(AppState.language.cellChuoStr, rows().first { it.tvName.text.toString() == "Bo" }.tvPoke.text.toString())
        }
    }
}
