/*
 * Hands out the message keyword matcher object, typed as Any, when invoked.
 */
package com.game.mail.viewmodel

object MessageKeywordMatcherProvider : Function0<Any> {
    override fun invoke(): Any {
        return MessageKeywordMatcher
    }
}
