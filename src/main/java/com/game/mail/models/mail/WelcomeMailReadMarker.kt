/*
 * Marks the current account's welcome mail as read in the database, then on the in-memory entity,
 * and returns early when the entity has no uid.
 */
package com.game.mail.models.mail

import app.mail.core.AccountSession

class WelcomeMailReadMarker(
    private val viewModel: MailViewModel
) {
    suspend fun run() {
        val uid = AccountSession.getCurrentAccount().mailAccountEntity?.uid ?: return
        viewModel.accountDao.updateWelcomeMailRead(uid, true)
        AccountSession.getCurrentAccount().mailAccountEntity?.isReadWelcomeMail = true
    }
}
