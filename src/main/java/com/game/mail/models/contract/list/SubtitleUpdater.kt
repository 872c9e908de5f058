/*
 * Sets the title for a fixed count of selected contracts each time a language emits. With 0, it
 * shows addContactStr and disables the subtitle. With 3, it shows selectedContactStr formatted
 * with "3" and enables the subtitle.
 */
package com.game.mail.models.contract.list

import com.game.mail.core.LanguageStr

class SubtitleUpdater(
    private val size: Int,
    private val activity: ContractListActivity
) : (LanguageStr) -> Unit {
    override fun invoke(language: LanguageStr) {
        activity.binding.titleBar.setTitle(if (size == 0) {
            activity.binding.titleBar.subTitleText?.isEnabled = false
            language.addContactStr ?: ""
        } else {
            activity.binding.titleBar.subTitleText?.isEnabled = true
            String.format(
                language.selectedContactStr,
                size.toString()
            )
        })
    }
}
