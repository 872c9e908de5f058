/*
 * Shows the language's cancelStr in the cancel TextView each time it is invoked with a
 * LanguageStr.
 */
package com.game.mail.models.contract.list

import android.widget.TextView
import com.game.mail.core.LanguageStr

class CancelTextSetter(
    private val cancelTv: TextView
) : (LanguageStr) -> Unit {
    override fun invoke(language: LanguageStr) {
        cancelTv.text = language.cancelStr
    }
}
