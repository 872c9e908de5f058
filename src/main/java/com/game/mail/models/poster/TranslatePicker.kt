/*
 * A list dialog whose title is the text to translate and whose rows are the first items of
 * languageOptions. Picking any row only closes it, and the cancel button appears only when a
 * language text is given. SimpleString and TranslateOption carry the two-sided title.
 */
package com.game.mail.models.poster

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import app.mail.core.languageOptions
import com.game.mail.core.LanguageStr

/** A text shown as it is. */
class SimpleString(val value: String) {
    /**
     * Returning the raw value lets string templates print the text itself.
     */
    override fun toString() = value
}

/** A translation's two sides: [source] into [target]. */
class TranslateOption(val source: SimpleString, val target: SimpleString)

/**
 * The compose screen's translate button: the text to translate (or, before the app's texts have loaded, the two
 * sides' placeholders) over the languages the app offers to translate it into. Translating itself is a service this
 * program does not hold and no served package does here: the picker is its plain stand-in, and a pick closes it and
 * leaves the text as it is.
 */
class TranslatePicker : DialogFragment() {

    companion object {
        const val TAG = "TranslatePicker"

        fun newInstance(option: TranslateOption, language: LanguageStr?) =
            TranslatePicker().apply {
                // A source "A" and a target "B" give the title "A → B".
                title = "${option.source} → ${option.target}"
                // A null language leaves cancel null, and AlertDialog hides a button with empty
                // text, so no cancel button shows.
                cancel = language?.cancelStr
            }

        fun newInstance(html: String, language: LanguageStr?) =
            TranslatePicker().apply {
                // Tags are stripped and the result trimmed, so "<p> Hi </p>" becomes "Hi".
                title = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT).toString().trim()
                cancel = language?.cancelStr
            }
    }

    private var title = ""
    private var cancel: String? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setTitle(title)
            .setItems(languageOptions.map { it.first }.toTypedArray()) { _, _ -> dismissAllowingStateLoss() }
            .setNegativeButton(cancel, null).create()
}
