/*
 * Shows the language's certainStr in the TextView it wraps each time it is invoked with a
 * LanguageStr.
 */
package com.game.mail.models.contract.list

import android.widget.TextView
import com.game.mail.core.LanguageStr

class CertainStrSetter(
    private val tv: TextView
) : (LanguageStr) -> Unit {
    override fun invoke(language: LanguageStr) {
        tv.text = language.certainStr
    }
}
