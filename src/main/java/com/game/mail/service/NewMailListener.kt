/*
 * Reacts to new messages in the idling INBOX by saving them for the account that opened the
 * folder. When the signed-in account no longer matches the folder's store user, it stops the fetch
 * thread instead.
 */
package com.game.mail.service

import app.mail.core.AccountSession
import com.game.mail.utils.PreferenceStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sun.mail.imap.IMAPFolder
import javax.mail.event.MessageCountAdapter
import javax.mail.event.MessageCountEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NewMailListener(
    private val folder: IMAPFolder,
    private val fetchThread: FetchService.FetchThread
) : MessageCountAdapter() {

    override fun messagesAdded(ev: MessageCountEvent) {
        if (AccountSession.getCurrentAccount().accountEntity.account.equals(folder.store.urlName.username, true)) {
            val messages = ev.messages ?: emptyArray()
            val blacklistJson = PreferenceStore.getString(
                "BLACK_LIST", "[\"10000@exmail.weixin.qq.com\",\"work_weixin@tencent.com\",\"10000@qq.com\"]"
            )
            val blackList = Gson().fromJson<List<String>>(
                blacklistJson,
                object : TypeToken<List<String>>() {}.type
            ) + "[\"10000@exmail.weixin.qq.com\",\"work_weixin@tencent.com\",\"10000@qq.com\"]"
            // save message
            val parentAccount = AccountSession.savedAccount
            // contractAccount
            val account = AccountSession.getCurrentAccount().mailAccountEntity?.randomAddress ?: ""
            // The database work runs on the IO dispatcher, off the thread that delivers events.
            // The account values are read before the launch, and the job is not cancelled with the
            // service.
            GlobalScope.launch(Dispatchers.IO) {
                SaveMessagesJob().saveMessages(
                    messages,
                    fetchThread.service,
                    account,
                    parentAccount,
                    blackList,
                    folder
                )
            }
        } else {
            try {
                // The interrupt also closes the folder, so the thread leaves run() instead of
                // idling for the wrong account.
                fetchThread.interrupt()
            } catch (e: Exception) {
            }
        }
    }
}
