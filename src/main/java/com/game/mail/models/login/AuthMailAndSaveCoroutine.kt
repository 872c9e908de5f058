/*
 * Opens a mail session for an account, stores it and an optional mail-account row through MailDao,
 * makes its stored view the session's current account, records the account names in analytics and
 * preferences, then posts an account-switch event on the main thread. Success returns code 100
 * with the success toast text.
 */
package com.game.mail.models.login

import com.game.mail.room.entity.AccountEntity
import com.game.mail.room.entity.AccountView
import com.game.mail.room.entity.MailAccountEntity
import com.game.mail.utils.PreferenceStore
import app.mail.core.AccountSession
import app.mail.core.AppState
import app.mail.core.MailSessionManager
import app.mail.dao.MailDao
import event.SwitchAccountEvent
import bus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import analytics.AnalyticsTracker

suspend fun authMailAndSave(
    accountEntity: AccountEntity,
    mailDao: MailDao,
    mailAccountEntity: MailAccountEntity?
): LoginResult {
    try {
        MailSessionManager.createSession(accountEntity)
        mailDao.insertAccount(accountEntity)

        mailAccountEntity?.let {
            mailDao.insertMailAccount(it)
        }

        // When the view lookup returns null, the current account is left as it was.
        mailDao.getAccountViewByAccount(accountEntity.account)?.let { view: AccountView ->
            AccountSession.currentAccount = view
        }

        AnalyticsTracker.setAccount(accountEntity.account)
        PreferenceStore.put("ACCOUNT_KEY", accountEntity.parentAccount, false)
        PreferenceStore.put("REAL_ACCOUNT_KEY", accountEntity.account, false)

        // Announce the account switch on the main thread
        withContext(Dispatchers.Main) {
            val event = SwitchAccountEvent(AccountSession.getCurrentAccount())
            EventBus.get("SwitchAccountEvent").post(event)
        }

        return LoginResult(mutableMapOf("KEY_TOAST" to AppState.language.loginSuccessTipStr), 100)
    } catch (e: Exception) {
        // Any exception from an earlier step lands here and returns code 104 with the failure
        // text; steps that already ran, such as the inserts, are not undone.
        return LoginResult(mutableMapOf("KEY_TOAST" to AppState.language.loginFailStr), 104)
    }
}
