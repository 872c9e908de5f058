/*
 * Deletes one account's records and data, then switches to the first remaining mail account that
 * can be applied, emitting true on success or false otherwise. Deletion runs first, including
 * cleanAccountData on the IO dispatcher, and only then is the remaining list read. Each switch
 * opens a session, stores preferences and schedules sync, then updates AccountSession and
 * analytics and posts a switch event on Main.
 */
package com.game.mail.models.account

import androidx.lifecycle.LiveDataScope
import bus.EventBus
import com.game.mail.App
import com.game.mail.room.entity.AccountEntity
import com.game.mail.room.entity.AccountView
import com.game.mail.utils.PreferenceStore
import event.SwitchAccountEvent
import kotlinx.coroutines.Dispatchers
import analytics.AnalyticsTracker
import service.SyncScheduler
import app.mail.core.AccountSession
import app.mail.core.MailSessionManager
import kotlinx.coroutines.withContext

class AccountEmailAction(
    private val viewModel: AccountViewModel,
    private val accountEntity: AccountEntity
) {

    suspend fun invoke(emit: LiveDataScope<Boolean>) {

        viewModel.accountDao.deleteAccountById(accountEntity.accountId)

        // A gameUID of zero or below skips the mail-account deletion.
        if (accountEntity.gameUID > 0) {
            viewModel.accountDao.deleteMailAccount(accountEntity.gameUID)
        }

        withContext(Dispatchers.IO) {
            cleanAccountData(viewModel.accountDao, accountEntity.account)
        }

        val otherAccountList = viewModel.accountDao.getAllMailAccounts()
        // An empty list emits false without trying any switch.
        if (otherAccountList.isEmpty()) {
            emit.emit(false)
            return
        }
        // Accounts are tried in list order; one with no view is skipped, and an exception moves on
        // to the next account.
        otherAccountList.forEach {
            try {
                val targetAccount = viewModel.accountDao.getAccountViewByGameUid(it.uid)
                    ?: return@forEach
                applyAccount(targetAccount.accountEntity)
                AccountSession.currentAccount = targetAccount
                AnalyticsTracker.setAccount(targetAccount.accountEntity.account)
                withContext(Dispatchers.Main) {
                    PostSwitchAccountEventBlock(targetAccount).invoke()
                }
                emit.emit(true)
                return
            } catch (e: Exception) {
                // switching failed, try the next account
            }
        }
        // Reached only when no account switched.
        emit.emit(false)
    }
    
    private fun applyAccount(accountEntity: AccountEntity) {
        MailSessionManager.createSession(accountEntity)
        PreferenceStore.put("ACCOUNT_KEY", accountEntity.parentAccount, false)
        PreferenceStore.put("REAL_ACCOUNT_KEY", accountEntity.account, false)
        SyncScheduler.schedule(App.context, 0L)
    }

    /**
     * Posts a SwitchAccountEvent for the view on the "SwitchAccountEvent" bus.
     */
    private class PostSwitchAccountEventBlock(private val accountView: AccountView) {
        operator fun invoke() {
            EventBus.get("SwitchAccountEvent")
                .post(SwitchAccountEvent(accountView))
        }
    }
}
