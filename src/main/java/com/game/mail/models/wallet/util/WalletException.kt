/*
 * Carries the user-facing text shown when creating or importing a wallet fails.
 */
package com.game.mail.models.wallet.util

class WalletException(override val message: String) : Exception(message)
