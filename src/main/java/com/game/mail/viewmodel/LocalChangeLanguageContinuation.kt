/*
 * Applies the given language key on the IO dispatcher, suspending until applyLanguage finishes.
 */
package com.game.mail.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ConfigViewModel.localChangeLanguage(languageKey: String) {
    withContext(Dispatchers.IO) {
        applyLanguage(languageKey)
    }
}
