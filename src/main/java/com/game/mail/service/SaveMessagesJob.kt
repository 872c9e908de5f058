/*
 * Stores each new inbox message through MailDetailFactory and decides, mail by mail, whether to
 * show a notification. Saving runs on the caller's dispatcher, and each notification check
 * switches to the main thread before the next message is saved. One RefreshEvent is posted on the
 * main thread after the whole batch.
 */
package com.game.mail.service

import app.mail.core.FolderNames
import com.game.mail.room.entity.MailDetailInfo
import com.game.mail.utils.PreferenceStore
import com.game.mail.viewmodel.MailDetailFactory
import com.sun.mail.imap.IMAPFolder
import event.RefreshEvent
import java.util.Calendar
import javax.mail.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import bus.EventBus
import app.mail.core.AccountSession

class SaveMessagesJob {

    suspend fun saveMessages(
        messages: Array<Message>,
        fetchService: FetchService,
        account: String,
        parentAccount: String,
        blackList: List<String>,
        folder: IMAPFolder
    ) {
        val mailDao = fetchService.mailDao
        messages.forEach { msg ->
            mailDao.run {
                // The message is filed under FolderNames.names[0] with its IMAP UID; a null result
                // makes notifyNewMail return without notifying.
                val createMailDetail = MailDetailFactory.dealNewMessage(
                    mailDao, account, parentAccount, msg, blackList, folder.getUID(msg),
                    FolderNames.names[0]
                )
                withContext(Dispatchers.Main) {
                    NotifyNewMailJob().notifyNewMail(createMailDetail, fetchService, blackList)
                }
            }
        }
        withContext(Dispatchers.Main) {
            RefreshEventJob().refresh()
        }
    }

    inner class RefreshEventJob{
        fun refresh() {
            EventBus.get("RefreshEvent").post(
                RefreshEvent()
            )
        }
    }

    inner class NotifyNewMailJob {
        /**
         * Notifies only when notifications are on, today is among the chosen weekdays, the time
         * lies inside the chosen range and no contact of the mail matches the checks in validate.
         */
        fun notifyNewMail(createMailDetail: MailDetailInfo?, fetchService: FetchService, blackList: List<String>) {
            createMailDetail ?: return
            val notificationOpen =
                PreferenceStore.getBoolean("NOTIFICATION_OPEN", true)
            // DAY_OF_WEEK runs from Sunday 1 to Saturday 7; adding 5 modulo 7 maps Monday 2 to 0
            // and Sunday 1 to 6, so Wednesday 4 gives 2 and the bit 0b100.
            val dayOfWeek = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 // 0:Monday 6:Sunday
            val current = (1 shl dayOfWeek)
            val day = PreferenceStore.getInt("NOTIFICATION_WEEK", 0b1111111)
            // The default mask 0b1111111 has all seven days set.
            val open = day and current != 0
            val period = PreferenceStore.getString(
                "NOTIFICATION_TIME",
                "08:00-18:00"
            ).split("-")
            val default = "08:00-18:00".split("-")
            val start = period.getOrNull(0) ?: default[1]
            // A stored value with no dash leaves end at 18:00.
            val end = period.getOrNull(1) ?: default[1]

            val notify =  if (start != end) {
                val now = Calendar.getInstance()
                val dateStart = Calendar.getInstance()
                val timeStart = start.split(":")
                dateStart[Calendar.HOUR_OF_DAY] = timeStart.getOrNull(0)?.toIntOrNull() ?: 8
                dateStart[Calendar.MINUTE] = timeStart.getOrNull(1)?.toIntOrNull() ?: 0
                val dateEnd = Calendar.getInstance()
                val timeEnd = end.split(":")
                dateEnd[Calendar.HOUR_OF_DAY] = timeEnd.getOrNull(0)?.toIntOrNull() ?: 18
                dateEnd[Calendar.MINUTE] = timeEnd.getOrNull(1)?.toIntOrNull() ?: 0
                // only notify inside the time range; a range whose end is not after its start wraps past midnight
                if (dateStart.before(dateEnd) && (!dateStart.before(now) || !now.before(dateEnd))) {
                    false
                } else if (!dateStart.before(dateEnd) && (!now.before(dateEnd) && !dateStart.before(now))) {
                    false
                } else {
                    true
                }
            } else {
                true
            }

            val currentContractAddress =
                AccountSession.getCurrentAccount().mailAccountEntity?.randomAddress ?: ""
            // Contacts of type 1 match when their address is in the blacklist, and other contacts
            // match when they are the account's own random address; a contact with no entity never
            // matches. Any match suppresses the notification.
            val validate = createMailDetail.contracts.any {
                val contact = it.contractEntity ?: return@any false
                if (it.type == 1) {
                    return@any blackList.any {
                        contact.mailAddress.equals(it, true)
                    }
                } else {
                    if (currentContractAddress.isEmpty()) {
                        return@any false
                    }
                    return@any contact.mailAddress.equals(currentContractAddress, true)
                }
            }
            if (notificationOpen && open && notify && !validate) {
                FetchService.showNewMailNotification(fetchService, createMailDetail)
            }
        }
    }
}
