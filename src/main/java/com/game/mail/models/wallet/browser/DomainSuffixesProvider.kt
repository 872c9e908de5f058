package com.game.mail.models.wallet.browser

import com.game.mail.extension.CoroutineExtensions

object DomainSuffixesProvider : () -> Any {
    /**
     * Returns the same four suffixes on every call, in this order.
     */
    override fun invoke(): Any = CoroutineExtensions.asList(".com", ".cn", "/", ".")
}
