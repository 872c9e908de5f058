/*
 * Loads a larger page of POP mails. It counts the mails already stored for the folder, reads up to
 * 20 more messages from the start of the server folder, and builds each one through
 * MailDetailFactory, using a blacklist from preferences. A missing folder or any exception gives
 * an empty list.
 */
package com.game.mail.viewmodel

import com.game.mail.room.entity.MailDetailInfo
import com.game.mail.utils.MailUtils
import com.game.mail.utils.PreferenceStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.mail.Folder
import kotlin.math.min
import app.mail.core.AccountSession
import app.mail.core.MailSessionManager

class PopLoadMoreCoroutine(
    private val viewModel: BaseMailViewModel,
    private val currentMailFolder: String,
    private val randomAddress: String,
    private val parentAccount: String
) : Coroutine<List<MailDetailInfo>> {

    override suspend fun run(): List<MailDetailInfo> {
        return try {
            val stopIndex = viewModel.accountDao.countMailsInFolder(
                currentMailFolder, AccountSession.savedAccount
            )
            // Messages 1 to min(stored + 20, server count) are read. For example, 35 stored and
            // 100 on the server reads messages 1 to 55; 35 stored and 40 on the server reads 1 to
            // 40. Messages already stored are fetched again within this range.
            val messages = MailSessionManager.getFolder(1, currentMailFolder)?.let { folder ->
                MailUtils.openFolderSafely(folder, Folder.READ_ONLY)
                val count = folder.messageCount
                folder.getMessages(1, min(stopIndex + 20, count)).toList()
            } ?: emptyList()
            val propertyName = PreferenceStore.getString(
                "BLACK_LIST", "[\"10000@exmail.weixin.qq.com\",\"work_weixin@tencent.com\",\"10000@qq.com\"]"
            )!!
            val blackList: List<String> = Gson().fromJson(propertyName, PopLoadMoreBlackListType().type)!!
            val blackList2: MutableList<String> = mutableListOf()
            blackList2.addAll(blackList)
            blackList2.add("[\"10000@exmail.weixin.qq.com\",\"work_weixin@tencent.com\",\"10000@qq.com\"]")
            // -1 is passed in place of a UID, because messages here are read by position. Null
            // results from dealNewMessage are dropped.
            messages.mapNotNull {
                MailDetailFactory.dealNewMessage(
                    viewModel.accountDao, randomAddress, parentAccount, it, blackList2, -1, currentMailFolder
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    /**
     * Subclassing TypeToken keeps the List<String> type available to Gson at runtime.
     */
    class PopLoadMoreBlackListType : TypeToken<List<String>>()
}
