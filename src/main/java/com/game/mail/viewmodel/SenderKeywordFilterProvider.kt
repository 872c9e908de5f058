/*
 * Hands out the sender keyword filter object, typed as Any, when invoked.
 */
package com.game.mail.viewmodel

object SenderKeywordFilterProvider : Function0<Any> {
    override fun invoke(): Any {
        return SenderKeywordFilter
    }
}
