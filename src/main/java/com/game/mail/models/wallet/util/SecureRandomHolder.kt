/*
 * Creates one SecureRandom on first access and returns that same instance to every later caller.
 */
package com.game.mail.models.wallet.util

import java.security.SecureRandom

/**
 * Holds the one SecureRandom the wallet code draws key material from.
 */
object SecureRandomHolder {
    val secureRandom: SecureRandom by lazy { SecureRandom() }
}
