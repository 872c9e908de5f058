/*
 * Supplies a new empty mutable string list on each call, for lazy initializers.
 */
package com.game.mail.models.wallet.mnemonics

internal val EmptyListSupplier = { mutableListOf<String>() }
