/*
 * Returns a new four-entry list of address suffixes on every call, so each caller gets its own
 * list.
 */
package com.game.mail.models.wallet.browser


object DomainSuffixesProvider : () -> List<String> {
    override fun invoke(): List<String> = listOf(".com", ".cn", "/", ".")
}
