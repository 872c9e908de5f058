/*
 * Turns a language key into a string table parsed from JSON, pushes it to the view model and the
 * shared app state, and returns the key it used. A file already cached for the key is loaded as
 * is. Keys with a bundled prefix first have their asset copied into the cache. Any other key falls
 * back to English, copying en.json from assets if it is missing.
 */
package com.game.mail.viewmodel

import com.game.mail.core.LanguageStr
import com.game.mail.utils.MailUtils
import com.google.gson.Gson
import app.mail.core.AppState
import app.mail.core.getLanguageFile
import app.mail.core.normalizeLanguage
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader

class LanguageChangeContinuation(
    private val viewModel: ConfigViewModel,
    private val languageKey: String
) {
    suspend fun run(): String {
        val langFile = getLanguageFile(languageKey)
        if (langFile.exists()) {
            loadLanguage(langFile)
            return languageKey
        }

        // Prefixes are compared ignoring case, so a key such as "en-US" or "ZH_tw" takes this
        // branch.
        if (languageKey.startsWith("zh", true) ||
            languageKey.startsWith("en", true) ||
            languageKey.startsWith("vi", true) ||
            languageKey.startsWith("fil", true) ||
            languageKey.startsWith("id", true) ||
            languageKey.startsWith("hi", true)
        ) {

            if (!langFile.exists()) {
                val targetLang = normalizeLanguage(languageKey)
                // The asset name and the target file both come from the normalized key, not the
                // raw one.
                val assetInput = MailUtils.getAppContext().assets.open("$targetLang.json")
                val assetOutput = FileOutputStream(getLanguageFile(targetLang))
                BaseViewModel.copyStream(assetInput, assetOutput)
            }

            loadLanguage(langFile)
            return languageKey
        }

        val defaultLangFile = getLanguageFile("en")
        if (!defaultLangFile.exists()) {
            val defaultInput = MailUtils.getAppContext().assets.open("en.json")
            val defaultOutput = FileOutputStream(defaultLangFile)
            BaseViewModel.copyStream(defaultInput, defaultOutput)
        }

        loadLanguage(defaultLangFile)
        return "en"
    }

    /**
     * postValue can be called from any thread, and AppState receives the same parsed object.
     */
    private fun loadLanguage(file: File) {
        FileReader(file).use {
            val language = Gson().fromJson(it, LanguageStr::class.java)
            viewModel.language.postValue(language)
            AppState.language = language
        }
    }
}
