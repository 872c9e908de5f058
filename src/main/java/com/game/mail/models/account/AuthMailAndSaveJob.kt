/*
 * Creates a mail session for a verified account, saves the account and its optional mail account
 * to the database, makes the stored account view current, records both account keys in
 * preferences, and then posts a switch event on the main thread. Any exception on the way is
 * turned into the localized login failure text, so an empty return string means success.
 */
package com.game.mail.models.account

import bus.EventBus
import com.game.mail.room.entity.AccountEntity
import com.game.mail.room.entity.MailAccountEntity
import com.game.mail.utils.PreferenceStore
import event.SwitchAccountEvent
import kotlinx.coroutines.Dispatchers
import app.mail.core.AccountSession
import app.mail.core.AppState
import app.mail.core.MailSessionManager
import kotlinx.coroutines.withContext

/**
 *  邮箱校验成功后，创建 session 并保存账号数据
 */
internal class AuthMailAndSaveJob(
    private val accountViewModel: AccountViewModel,
    private val config: AccountEntity,
    private val mailAccountEntity: MailAccountEntity?
) {

    suspend fun run(): String {
        var errorMsg = ""
        try {
            // The session is created before the inserts, so if this throws, nothing is saved and
            // no keys are written.
            MailSessionManager.createSession(config)
            // 插入数据库
            accountViewModel.accountDao.insertAccount(config)
            mailAccountEntity?.run {
                accountViewModel.accountDao.insertMailAccount(this)
            }
            // If no view is found, the current account is left unchanged and the event below posts
            // that unchanged account.
            accountViewModel.accountDao.getAccountViewByAccount(config.account)?.run {
                AccountSession.currentAccount = this
            }
            PreferenceStore.put(
                "ACCOUNT_KEY",
                config.parentAccount, false
            )
            PreferenceStore.put("REAL_ACCOUNT_KEY", config.account, false)
            withContext(Dispatchers.Main) {
                EventBus.get("SwitchAccountEvent")
                    .post(SwitchAccountEvent(account = AccountSession.currentAccount))
            }
        } catch (e: Exception) {
            errorMsg = AppState.language.loginFailStr
        }
        return errorMsg;
    }

}
