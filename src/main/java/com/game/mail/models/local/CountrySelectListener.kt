/*
 * Sets an OK result carrying the picked code as an Int extra and finishes LocalActivity.
 */
package com.game.mail.models.local

import android.app.Activity
import android.content.Intent

/**
 * Returns the picked country's calling code to the caller as the "data" extra that
 * LocalActivityContract reads, and closes the screen.
 */
class CountrySelectListener(
    private val activity: LocalActivity
) : (CountryCodeBean) -> Unit {
    override fun invoke(bean: CountryCodeBean) {
        // The result must be set before finish for the caller to receive it.
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("data", bean.code))
        activity.finish()
    }
}
