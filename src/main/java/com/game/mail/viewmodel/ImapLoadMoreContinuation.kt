/*
 * Loads an older batch of mails for a folder from the IMAP server. It fetches the folder's UIDs on
 * the IO dispatcher and asks the repository for the batch that follows the smallest UID stored
 * locally. It then downloads those messages and passes each one, with its UID and a sender block
 * list, to the factory, which builds the detail record. Null messages and null results are
 * dropped.
 */
package com.game.mail.viewmodel

import app.mail.core.AccountSession
import com.game.mail.room.entity.MailDetailInfo
import com.game.mail.utils.PreferenceStore
import com.game.mail.utils.UiUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ImapLoadMoreContinuation(
    private val baseMailViewModel: BaseMailViewModel,
    private val currentMailFolder: String,
    private val randomAddress: String,
    private val parentAccount: String
) {
    suspend operator fun invoke(): List<MailDetailInfo> {
        val res = withContext(Dispatchers.IO) {
            getUIDs(currentMailFolder)
        }
        // An empty UID list ends the call here, before any database or network work.
        if (res.isEmpty()) return listOf<MailDetailInfo>()

        val mailMinUId = baseMailViewModel.accountDao.getMinMailUid(
            currentMailFolder,
            AccountSession.savedAccount
        )

        val uIds = withContext(Dispatchers.IO) {
            baseMailViewModel.imapRepository.nextArray(mailMinUId, res)
        }

        UiUtils.logDebug("imapLoadMore: local last uid:$mailMinUId , new uids : $uIds")
        val imapRepository = baseMailViewModel.imapRepository

        val messages = imapRepository.getMessagesByUIDs(
            currentMailFolder,
            uIds
        )
        // The block list is a JSON string array kept in preferences, with a built-in default used
        // when none is stored.
        val blackListStr = PreferenceStore.getString(
            "BLACK_LIST",
            "[\"10000@exmail.weixin.qq.com\",\"work_weixin@tencent.com\",\"10000@qq.com\"]"
        )
        // The default JSON text itself is appended as one more entry
        val blackList = Gson().fromJson<List<String>>(
            blackListStr, object :
                TypeToken<List<String>>() {}.type
        ) + "[\"10000@exmail.weixin.qq.com\",\"work_weixin@tencent.com\",\"10000@qq.com\"]"
        // The message at position i is paired with uIds[i], so the two lists are read in step.
        return messages.mapIndexed { index, message ->
            message ?: return@mapIndexed null
            MailDetailFactory.dealNewMessage(
                baseMailViewModel.accountDao,
                randomAddress,
                parentAccount,
                message,
                blackList,
                uIds[index],
                currentMailFolder
            )
        }.filterNotNull()
    }
}
