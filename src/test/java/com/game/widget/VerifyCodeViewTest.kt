/*
 * Checks that the code view reports each text change to its listener, and that it marks the code
 * complete only when its length reaches the LengthFilter's maximum.
 */
package com.game.widget

import android.text.InputFilter
import androidx.appcompat.R as AppCompatR
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The phone-code screens go on when the code view says the code is complete. */
@RunWith(RobolectricTestRunner::class)
class VerifyCodeViewTest {

    /**
     * VerifyCodeView is created directly from this application context, so the AppCompat theme set
     * here is the theme it gets.
     */
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        .apply { setTheme(AppCompatR.style.Theme_AppCompat_Light) }

    @Test
    fun codeIsCompleteOnlyAtTheFilterLength() {
        val view = VerifyCodeView(context, null)
        // The filter is the view's only source of the expected length: with a maximum of 4, "123"
        // reports incomplete and "1234" reports complete.
        view.filters = arrayOf(InputFilter.LengthFilter(4))
        val reports = mutableListOf<Pair<String?, Boolean>>()
        view.setVerifyCodeWatch(object : VerifyCodeView.OnCodeChangeListener {
            override fun onCodeChanged(code: String, complete: Boolean) {
                reports.add(code to complete)
            }
        })

        view.setText("123")
        view.setText("1234")

        assertEquals(listOf<Pair<String?, Boolean>>("123" to false, "1234" to true), reports)
    }
}
