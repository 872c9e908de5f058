/*
 * Shared helpers for the points-game tests. They sign the seeded account in, open the game with
 * its language applied first, and find fragments and list rows once they exist. Every helper that
 * waits goes through waitUntil, which advances the main looper in 100 ms steps and fails the test
 * if the condition never holds.
 */
package com.game.mail.models.niefantuan

import android.os.Looper
import app.mail.core.AccountSession
import android.view.View.MeasureSpec
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import com.game.mail.App
import com.game.mail.viewmodel.ConfigViewModel
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Setup shared by the apps group's tests: the points game opened as the apps hub opens it, and waits. */
object GameScreens {

    /** The session of the seeded account, as the main screen loads it before any of these screens opens. */
    fun signIn() {
        // The session is loaded on a fresh thread, and join blocks until it is done, so the
        // account is in place before the caller's next step.
        Thread { AccountSession.getCurrentAccount() }.apply { start(); join() }
    }

    /** NieFanTuanActivity started by its intent (after the start's language), with its game screen loaded from the backend. */
    fun openGame(): NieFanTuanFragment {
        // runBlocking makes applyLanguage finish before the activity is built, so the screen is
        // created with that language already applied.
        runBlocking { ViewModelProvider(RuntimeEnvironment.getApplication() as App)[ConfigViewModel::class.java].applyLanguage("en") }
        val activity = Robolectric.buildActivity(NieFanTuanActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("NieFanTuanFragment") as NieFanTuanFragment
        // The points text is empty until the backend answers, so a non-empty value shows the game
        // screen has loaded its data.
        waitUntil { fragment.binding.tvIntegral.text.isNotEmpty() }
        return fragment
    }

    /** The fragment the game's activity shows under [tag], once it is there. */
    fun shown(game: Fragment, tag: String): Fragment {
        waitUntil { game.requireActivity().supportFragmentManager.findFragmentByTag(tag)?.view != null }
        // The fragment is looked up a second time after the wait. The !! cannot fail, because the
        // wait only ends once that tag has a view.
        return game.requireActivity().supportFragmentManager.findFragmentByTag(tag)!!
    }

    /** The holders [list] shows, laid out on a screen of its own where the screen above leaves it no room. */
    fun holders(list: RecyclerView): List<RecyclerView.ViewHolder> {
        // A list with an adapter but no children has not been laid out. It gets an exact 1080 by
        // 1920 pass of its own so it creates rows.
        if (list.childCount == 0 && list.adapter != null) {
            list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
        }
        // Only attached children are returned, so rows scrolled past the 1920 pixel height are
        // missing from the result.
        return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
    }

    /** Lets the main looper and the app's background calls run until [done] holds (at most about 30 s). */
    fun waitUntil(done: () -> Boolean) {
        // idleUntil returning false means done never held. That becomes an AssertionError so the
        // test fails rather than going on.
        if (!start.idleUntil(step = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }, done = done)) {
            throw AssertionError("timed out")
        }
    }
}
