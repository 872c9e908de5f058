/*
 * Sets the recipient view's to, copy and secret field labels from the given language strings, in
 * that order.
 */
package com.game.mail.models.poster

import com.game.mail.core.LanguageStr

class PosterNameTipsLambda(
    private val poster: PosterActivity
) : Function1<LanguageStr, Unit> {

    override fun invoke(languageStr: LanguageStr) {
        poster.binding.recipientView.apply {
            setName(languageStr.shouJianRenTipStr,
                languageStr.chaoSongTipStr,
                languageStr.miSongTipStr)
        }
    }
}
