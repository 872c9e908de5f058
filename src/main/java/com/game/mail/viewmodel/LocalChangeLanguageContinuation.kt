package com.game.mail.viewmodel

import com.game.mail.extension.CoroutineExtensions
import kotlinx.coroutines.Dispatchers

internal suspend fun ConfigViewModel.localChangeLanguage(languageKey: String) {
    // Same work as initLanguage, but the result is discarded and nothing is emitted.
    CoroutineExtensions.runInBackground(Dispatchers.IO) {
        applyLanguage(languageKey)
    }
}
