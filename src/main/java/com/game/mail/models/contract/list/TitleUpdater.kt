/*
 * Sets the title bar to the language's addContactStr, or to an empty string when that is null.
 */
package com.game.mail.models.contract.list

import com.game.mail.core.LanguageStr

internal class TitleUpdater(private val activity: ContractListActivity) :
    ((LanguageStr) -> Unit) {
    override fun invoke(language: LanguageStr) {
        activity.binding.titleBar.setTitle(language.addContactStr ?: "")
    }
}
