/*
 * Reads the uid afresh on each call; @JvmStatic lets Java call getUid as a plain static method.
 */
package com.game.mail.core

import app.mail.core.AccountSession

/**
 * The backend uid of the current game-mail account, which push messages name in their "uid";
 * 0 when the current account has no backend login.
 */
object UidConstant {
    @JvmStatic
    fun getUid(): Long = AccountSession.getCurrentAccount().mailAccountEntity?.uid ?: 0L
}
