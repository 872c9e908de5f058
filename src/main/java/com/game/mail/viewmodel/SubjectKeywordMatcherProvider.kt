/*
 * Hands out the subject keyword matcher object, typed as Any, when invoked.
 */
package com.game.mail.viewmodel

object SubjectKeywordMatcherProvider : Function0<Any> {
    override fun invoke(): Any {
        return SubjectKeywordMatcher
    }
}
