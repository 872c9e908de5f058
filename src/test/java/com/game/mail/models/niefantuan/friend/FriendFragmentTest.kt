/*
 * Exercises the family list of the points game, reached from the game screen through vShareCode.
 * onFamilyScreen seeds the account with ids 2 and 3 as members invited by it, waits until both
 * member rows are bound, and checks nothing on screen is unusable before it hands each test the
 * list and the inviting account. The tests then compare the backend's poked ids with the poke
 * words shown on each row.
 */
package com.game.mail.models.niefantuan.friend

import app.mail.core.AppState
import app.databinding.FriendItemBinding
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
import start.unusable
import viewholder.BindingViewHolder

/** The family list of the points game, and pokes for one member or for all who are not playing. */
@RunWith(RobolectricTestRunner::class)
class FriendFragmentTest {

    /** Ann, whose code Bo and Cy used, on her family screen; [test] gets the screen's list and Ann. */
    private fun onFamilyScreen(test: (list: () -> List<Any?>, ann: Account) -> Unit) {
        StandIns().use { standIns ->
            val ann = standIns.seedAccount()
            listOf(Account(2, "bo@mail.example", "pw", nickName = "Bo"), Account(3, "cy@mail.example", "pw", nickName = "Cy"))
                .forEach { player(standIns.backend.addAccount(it)).inviter = ann }
            val game = openGame()
            game.binding.vShareCode.performClick()
            val friends = shown(game, "NieFanTuanFriendFragment") as FriendFragment
            // This is a lambda rather than a value, so every call re-reads the attached holders
            // and sees rows rebound after a poke.
            val list = { holders(friends.binding.recyclerView).map { (it as? BindingViewHolder<*>)?.dataBinding } }
            waitUntil { list().filterIsInstance<ItemNieFanTuanFriendBinding>().size == 2 }
            // unusable returns the problems it finds in the view tree, so an empty list passes.
            assertEquals(emptyList<String>(), unusable(friends.requireActivity().window.decorView))
            test(list, ann)
        }
    }

    /**
     * Maps each member row's name to its poke text. Two rows with the same name would keep only
     * the last.
     */
    private fun List<Any?>.pokes() = filterIsInstance<ItemNieFanTuanFriendBinding>().associate { it.tvName.text.toString() to it.tvPoke.text.toString() }

    @Test
    fun pokesOneFamilyMember() = onFamilyScreen { list, ann ->
        list().filterIsInstance<ItemNieFanTuanFriendBinding>().first { it.tvName.text.toString() == "Cy" }.tvPoke.performClick()

        // Id 3 is the member named Cy. The set must hold that id alone, and the row must switch to
        // the poked word.
        waitUntil { player(ann).poked == setOf(3L) && list().pokes()["Cy"] == AppState.language.cellChouedStr }
        // The other member's row keeps the unpoked word, so one poke leaves the other rows alone.
        assertEquals(AppState.language.cellChuoStr, list().pokes()["Bo"])
    }

    @Test
    fun pokesAllWhoAreNotPlaying() = onFamilyScreen { list, ann ->
        val header = list().filterIsInstance<FriendItemBinding>().single()
        // The header's button is awaited until enabled, since a tap on a disabled button would do
        // nothing.
        waitUntil { header.chooseButton.isEnabled }
        header.chooseButton.performClick()

        // Both members (ids 2 and 3) must be poked, and every member row must show the poked word.
        waitUntil { player(ann).poked == setOf(2L, 3L) && list().pokes().values.toSet() == setOf(AppState.language.cellChouedStr) }
    }
}
