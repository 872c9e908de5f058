/*
 * The constant's name is the value passed, so renaming a constant changes what the import page
 * receives.
 */
package com.game.mail.models.wallet

/**
 * How a wallet is imported. The import page receives the constant's name in its "type"
 * argument and picks its title, placeholder and import call from it.
 */
enum class WalletType {
    PrivateKey,
    Mnemonic,
    Keystore
}
