/*
 * Picks the saved language key, or the system's primary language lowercased when none is saved,
 * applies it on the IO dispatcher and emits the string applyLanguage returns.
 */
package com.game.mail.viewmodel

import android.content.res.Resources
import android.os.Build
import app.mail.core.getSavedLanguage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ConfigViewModel.initLanguage(
    emit: suspend (value: String) -> Unit
) {
    var languageKey = getSavedLanguage()
    // API 24 and later read the first entry of the locale list; older releases read the single
    // locale.
    if (languageKey.isEmpty()) languageKey = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Resources.getSystem().configuration.locales[0].language
    } else {
        Resources.getSystem().configuration.locale.language
    }).lowercase()
    val value = withContext(Dispatchers.IO) {
        applyLanguage(languageKey)
    }
    emit(value)
}
