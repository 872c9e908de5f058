/*
 * Runs the start path from the launcher intent through the welcome screen, the route it picks, the
 * consent dialog and the main screen, and checks what each step shows and stores. Each test gets
 * fresh servers and cleared preferences from StandIns. start builds the activity an intent names,
 * then settle lets background threads and main-thread posts run for about a second. next reads the
 * intent the previous screen started, so each step feeds the next one. Tests set SPLASH_TIME
 * beforehand when they want the video skipped.
 */
package start

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.game.mail.models.empty.TaskBottomActivity
import com.game.mail.models.mail.MainActivity
import com.game.mail.models.mail.list.MailListFragment
import com.game.mail.models.poster.PosterActivity
import com.game.mail.models.register.RegisterFragmentActivity
import com.game.mail.models.welcome.WelcomeActivity
import com.game.mail.utils.PreferenceStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The start from the launcher intent: splash video, route, consent dialog, the main screen, share intents. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val standIns = StandIns()

    @After
    fun stop() = standIns.close()

    private fun launcherIntent(): Intent {
        val context = RuntimeEnvironment.getApplication()
        return context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    }

    /** Starts the activity of [intent] and lets its background work and main-thread posts run. */
    private fun <T : Activity> start(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        settle()
        return activity
    }

    private fun settle() {
        // 20 rounds of 50 ms sleep and 50 ms of main-looper time give background work about one
        // second to post its results.
        repeat(20) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Each call consumes one recorded intent, so a second call on the same activity sees the one
     * started after it.
     */
    private fun next(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun firstLaunchOfTheDayPlaysTheSplashAndASecondDoesNot() {
        val first = start<WelcomeActivity>(launcherIntent())
        // On a first launch with no SPLASH_TIME, the view with id vv is visible.
        val video = first.findViewById<View>(com.game.mail.R.id.vv)!!
        assertEquals(View.VISIBLE, video.visibility)
        // the route waits for the video's end, which stores the day
        shadowOf(video as android.widget.VideoView).onCompletionListener.onCompletion(null)
        // The default of -1 would fail this check, so a positive value shows that the video's end
        // stored the time.
        assertTrue(PreferenceStore.getInstance().getLong("SPLASH_TIME", -1L) > 0)
        // With no account and no POLICY stored, the route leads to registration.
        assertEquals(RegisterFragmentActivity::class.java.name, next(first).component!!.className)

        val second = start<WelcomeActivity>(launcherIntent())
        // SPLASH_TIME was stored moments ago, on the same day, so the second start hides the
        // video.
        assertEquals(View.GONE, second.findViewById<View>(com.game.mail.R.id.vv)!!.visibility)
    }

    @Test
    fun newUserGetsTheConsentDialogAndAcceptingShowsTheHub() {
        // Storing the current time as SPLASH_TIME skips the video, so the route goes on without a
        // completion callback.
        PreferenceStore.put("SPLASH_TIME", System.currentTimeMillis(), true)
        val welcome = start<WelcomeActivity>(launcherIntent())
        val register = start<RegisterFragmentActivity>(next(welcome))

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        val agree = dialog.findViewById<TextView>(2131297352)!!
        assertFalse(agree.text.isNullOrEmpty())
        agree.performClick()
        // The click's effects are posted, and settle lets them run before the dialog and the
        // preferences are read.
        settle()

        assertFalse(dialog.isShowing)
        // Accepting stores POLICY as 1; getInt returns the default 0 only when the key is unset.
        assertEquals(1, PreferenceStore.getInstance().getInt("POLICY", 0))
        // The RegisterBeforeFragment having a view shows that it was added and created after the
        // acceptance.
        assertNotNull(register.supportFragmentManager.findFragmentByTag("RegisterBeforeFragment")?.view)
    }

    @Test
    fun seededAccountReachesTheMailList() {
        // The seeded account, with POLICY and REAL_ACCOUNT_KEY set, makes the route go to
        // TaskBottomActivity instead of registration.
        standIns.seedAccount()
        PreferenceStore.put("SPLASH_TIME", System.currentTimeMillis(), true)
        val welcome = start<WelcomeActivity>(launcherIntent())
        val bottom = start<TaskBottomActivity>(next(welcome))
        val main = start<MainActivity>(next(bottom))
        // Ten more settles, about ten seconds, give the inbox time to be fetched from GreenMail
        // and listed.
        repeat(10) { settle() }

        // the mail list shows the account's inbox as GreenMail holds it
        val list = main.supportFragmentManager.findFragmentByTag("MainFragment") as MailListFragment
        // Subjects come from the view model's LiveData, and orEmpty turns an unset value into an
        // empty list that fails the check below.
        val subjects = list.viewModel.mailListLiveData.value.orEmpty().map { it.mailEntity.subject }
        // The subjects serve as the assertion message, so a failure prints what was listed.
        assertTrue(subjects.toString(), "Welcome aboard" in subjects)
        assertTrue(list.adapter.itemCount > 0)
    }

    @Test
    fun shareIntentStartsPosterWithTheSharedText() {
        PreferenceStore.put("SPLASH_TIME", System.currentTimeMillis(), true)
        // The launcher intent keeps its component on WelcomeActivity while ACTION_SEND and
        // EXTRA_TEXT make it a share.
        val share = launcherIntent().setAction(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "shared words")
        val welcome = start<WelcomeActivity>(share)

        val poster = next(welcome)
        assertEquals(PosterActivity::class.java.name, poster.component!!.className)
        // The shared text is passed on unchanged under the same EXTRA_TEXT key.
        assertEquals("shared words", poster.getStringExtra(Intent.EXTRA_TEXT))
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
