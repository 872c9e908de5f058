/*
 * Decides which language the app's texts use and where each language's strings are stored. A saved
 * choice or the system locale is first reduced by normalizeLanguage to one short key. That key
 * names the stored file and, through getLanguageKey, picks the resource-name suffix and the web
 * page address.
 */
package app.mail.core

import android.content.res.Resources
import com.game.mail.App
import com.game.mail.utils.PreferenceStore
import java.io.File

/**
 * The languages the app offers when the server sends no list (pref LANGUAGE_ARRAY): display name
 * to the key that is saved under "language" and names the language file (assets/<key>.json).
 */
val languageOptions: List<Pair<String, String>> = listOf(
    "English" to "en",
    "简体中文" to "zh",
    "繁體中文" to "zht",
    "Tiếng Việt" to "vi",
    "Filipino" to "fil",
    "Bahasa Indonesia" to "id",
    "हिन्दी" to "hi",
)

/**
 * The language the user picked on the language screen, or "" while the app follows the system.
 */
fun getSavedLanguage(): String = PreferenceStore.getInstance().getString("language", "")

/**
 * The key of a language file for a language key or locale tag (zh-CN, zh-TW, en-US, in, tl...):
 * Traditional Chinese (zht, zh-TW, zh-HK, zh-MO, zh-Hant) is zht, other Chinese zh, Tagalog fil,
 * and Java's old code "in" is id. Any other tag keeps its language part, lowercased.
 */
fun normalizeLanguage(key: String): String {
    // Lowercasing and turning underscores into hyphens lets Java locale strings and BCP 47 tags
    // split the same way. For example zh_TW becomes zh-tw, splits into zh and tw, and the next
    // branch maps it to zht.
    val tag = key.lowercase().replace('_', '-')
    val parts = tag.split('-')
    return when {
        tag == "zht" -> "zht"
        // Only the parts after the language are checked. So zh-Hant-TW and zh-HK both give zht,
        // while zh-Hans-CN and plain zh give zh.
        parts[0] == "zh" && parts.drop(1).any { it in listOf("tw", "hk", "mo", "hant") } -> "zht"
        parts[0] == "tl" -> "fil"
        parts[0] == "in" -> "id"
        else -> parts[0]
    }
}

/**
 * Where the texts of a language are kept in app storage (files/language/<key>.json): the copy of
 * the bundled asset or a downloaded language package. Variants of one language share the file.
 */
fun getLanguageFile(key: String): File {
    val dir = File(App.context.filesDir, "language")
    // mkdirs runs on every call, so the directory exists before the caller reads or writes the
    // file. It changes nothing when the directory is already there.
    dir.mkdirs()
    return File(dir, "${normalizeLanguage(key)}.json")
}

/**
 * The language of the texts as resource names spell it (image_use_guide_<key>_1,
 * tts_default_<key>): zh, en, vi, fil, id or hi. The saved language wins over the system's;
 * Traditional Chinese shares zh, and a language the app does not offer shows English.
 */
fun getLanguageKey(): String {
    val key = normalizeLanguage(getSavedLanguage().ifEmpty { Resources.getSystem().configuration.locales[0].language })
    return when {
        key == "zht" -> "zh"
        languageOptions.any { it.second == key } -> key
        else -> "en"
    }
}

/**
 * True when the texts are Chinese (simplified or traditional): dates, names and addresses then
 * take their Chinese form.
 */
fun isChinese(): Boolean = getLanguageKey() == "zh"

/**
 * The address of a web page in the current language: this address for Chinese, otherwise
 * [pattern] with the language key in place of its %s (privacy.html becomes privacy_en.html).
 */
fun String.localize(pattern: String): String = if (isChinese()) this else String.format(pattern, getLanguageKey())
