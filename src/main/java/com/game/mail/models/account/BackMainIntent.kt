package com.game.mail.models.account

/**
 * Values of the "function" extra that a screen opened from the account manager hands back with
 * RESULT_OK, telling the manager what was done there.
 */
object BackMainIntent {
    /** An account was added: the manager closes and the main screen shows it. */
    const val FUNCTION_ADD_ACCOUNT = 1
}
