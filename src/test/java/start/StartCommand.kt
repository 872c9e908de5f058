/*
 * Walks the app's start from its launcher intent, one screen at a time. For each screen it prints
 * the visible texts and any showing dialog, and saves PNGs of the window and the dialog. Each
 * round builds the activity of the current intent, gives it about eight seconds of real and looper
 * time, reports it, and follows the next activity it started. The walk ends when no activity was
 * started or after eight screens. Pictures are drawn with native graphics at the 400 by 900 dp
 * window set by the qualifiers.
 */
package start

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The start command (README): the app from its launcher intent under Robolectric, with the backend stand-in,
 * GreenMail and the NTP stand-in running. It follows the screens the app opens and prints each one (its activity,
 * dialogs and the texts a person sees), and saves a PNG of each to target/start/. With -Dstart.account=seeded an
 * account is seeded on the stand-ins first, so the start reaches the mail list; else a new user starts.
 * Left out of `mvn test`; run it with `mvn -B -q test -Dtest=StartCommand [-Dstart.account=seeded]`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h900dp")
class StartCommand {

    @Test
    fun start() {
        // use closes the servers even when a screen throws.
        StandIns().use { standIns ->
            if (System.getProperty("start.account") == "seeded") standIns.seedAccount()
            val context = RuntimeEnvironment.getApplication()
            var intent: Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)
            var screen = 0
            // The limit of eight screens ends the walk even if screens keep starting one another.
            while (intent != null && screen < 8) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<Activity>
                val activity = Robolectric.buildActivity(type, intent).setup().get()
                // 160 rounds of 50 ms sleep plus 50 ms of looper time give about 8 seconds of both
                // real time and main-thread time per screen.
                repeat(160) { Thread.sleep(50); ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS) }
                screen++
                show(screen, activity)
                // nextStartedActivity consumes the recorded intent, so a second call returns the
                // intent after it, or null.
                intent = shadowOf(activity).nextStartedActivity
                // the splash video ends on its own on a device; here its end is played out
                if (intent == null && activity.javaClass.simpleName == "WelcomeActivity") {
                    // A missing view or listener is passed over, and the walk then ends on this
                    // screen.
                    activity.findViewById<android.widget.VideoView>(com.game.mail.R.id.vv)?.let {
                        shadowOf(it).onCompletionListener?.onCompletion(null)
                    }
                    intent = shadowOf(activity).nextStartedActivity
                }
            }
        }
    }

    private fun show(screen: Int, activity: Activity) {
        println("== screen $screen: ${activity.javaClass.name}")
        texts(activity.window.decorView).forEach { println("   $it") }
        // Only a dialog that is still showing is reported.
        val dialog: Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        dialog?.window?.decorView?.let { view ->
            println("   -- dialog")
            texts(view).forEach { println("   $it") }
        }
        // File names carry the screen number and the activity's simple name, for example
        // target/start/1-WelcomeActivity.png; the dialog's picture shares the screen number.
        png(File("target/start/$screen-${activity.javaClass.simpleName}.png"), activity.window.decorView)
        dialog?.window?.decorView?.let { png(File("target/start/$screen-dialog.png"), it) }
    }

    /** The texts of the visible text views under [view], in layout order. */
    private fun texts(view: View): List<String> = when {
        // A hidden view is skipped together with everything beneath it.
        view.visibility != View.VISIBLE -> emptyList()
        // Texts are trimmed, and empty ones are dropped.
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        // LabelImageView is reported by its content description.
        view is com.game.mail.widget.LabelImageView -> listOfNotNull(view.contentDescription?.toString()?.takeIf { it.isNotEmpty() })
        // A list reports its row count first and then the texts of only the rows laid out as
        // children, e.g. "[list of 12 rows]" followed by the visible rows' texts.
        view is RecyclerView -> listOf("[list of ${view.adapter?.itemCount ?: 0} rows]") +
            (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

/** Saves a picture of [view] as [file] (native graphics). */
fun png(file: File, view: View) {
    // A view that has not been laid out has no size, and createBitmap rejects a zero width or
    // height, so nothing is written.
    if (view.width <= 0 || view.height <= 0) return
    // Creates target/start the first time it is needed.
    file.parentFile.mkdirs()
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    // PNG is lossless, so the quality of 100 does not change the output.
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    println("   (picture: $file)")
}
