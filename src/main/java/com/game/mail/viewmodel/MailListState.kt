package com.game.mail.viewmodel

/**
 * Progress of a background mail job (sending, saving a draft, a launched view model task):
 * Loading while it runs, then Success or Error; message is the id of the mail that failed, when
 * there is one.
 */
sealed class MailListState {
    object Loading : MailListState()
    object Success : MailListState()
    class Error(val message: Long? = null) : MailListState()
}
