package com.game.mail.models.wallet.browser


object DomainSuffixesProvider : () -> Any {
    /**
     * Returns the same four suffixes on every call, in this order.
     */
    override fun invoke(): Any = listOf(".com", ".cn", "/", ".")
}
