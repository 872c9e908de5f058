package com.game.mail.models.theme

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.game.mail.base.BaseActivity

/**
 * Shows the theme colour picked on ThemeActivity across the whole screen; a tap closes it.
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
        setContentView(View(this).apply {
            setBackgroundColor(Color.parseColor("#$color"))
            setOnClickListener { finish() }
        })
    }
}
