/*
 * Fills the screen with one TextView coloured from the EXTRA_COLOR hex string; tapping anywhere
 * finishes the activity.
 */
package com.game.mail.models.theme

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import app.mail.core.AppState
import com.game.mail.base.BaseActivity

/**
 * Shows the theme colour picked on ThemeActivity across the whole screen, with the word Back in its middle; a tap
 * closes it.
 */
class ThemePreviewActivity : BaseActivity() {
    companion object {
        /** The colour as six hex digits without '#', as ThemeActivity keeps it. */
        const val EXTRA_COLOR = "EXTRA_COLOR"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ThemeActivity starts from white until a colour is chosen
        val color = intent.getStringExtra(EXTRA_COLOR) ?: "FFFFFF"
        setContentView(TextView(this).apply {
            text = AppState.language.backStr
            gravity = Gravity.CENTER
            // The '#' is added here, so the extra must be bare hex (RRGGBB or AARRGGBB); anything
            // else makes parseColor throw IllegalArgumentException.
            setBackgroundColor(Color.parseColor("#$color"))
            setOnClickListener { finish() }
        })
    }
}
