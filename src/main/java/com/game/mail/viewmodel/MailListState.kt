/*
 * Loading and Success are single objects. Each Error is a new instance, with a null id when no
 * mail is named.
 */
package com.game.mail.viewmodel

/**
 * The state of a background mail job (sending, saving a draft, a launched block): running, done,
 * or failed; a failed mail job names the mail id it failed on.
 */
sealed class MailListState {
    object Loading : MailListState()
    object Success : MailListState()
    class Error(val message: Long? = null) : MailListState()
}
