/*
 * Refreshes an IMAP folder against the server and returns the new mails as MailDetailInfo records.
 * It compares the UIDs stored for the folder and saved account with the server. Local mails for
 * UIDs in the second list of the returned pair are deleted, and the deleted indexes are posted to
 * mailIdsLiveData. Messages for UIDs in the first list are fetched and built through
 * MailDetailFactory. For the folder at index 1 of FolderNames.folders, a non-empty result also
 * deletes stored mails whose json has state 0. Any exception yields an empty list.
 */
package com.game.mail.viewmodel

import com.game.mail.room.entity.MailDetailInfo
import com.game.mail.utils.PreferenceStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.ErrorLogger
import app.mail.core.AccountSession
import app.mail.core.FolderNames
import org.json.JSONObject

class ImapRefreshCoroutine : Coroutine<List<MailDetailInfo>> {

    private val viewModel: BaseMailViewModel
    private val currentMailFolder: String
    private val randomAddress: String
    private val parentAccount: String

    constructor(
        viewModel: BaseMailViewModel,
        currentMailFolder: String,
        randomAddress: String,
        parentAccount: String
    ) {
        this.viewModel = viewModel
        this.currentMailFolder = currentMailFolder
        this.randomAddress = randomAddress
        this.parentAccount = parentAccount
    }

    override suspend fun run(): List<MailDetailInfo> {
        return try {
            // These stored UIDs are what the server sync compares against, so they must be read
            // before syncByUIDs.
            val uids = viewModel.accountDao.getMailUidsInFolder(currentMailFolder, AccountSession.savedAccount)
                .toList()
            // The sync runs on the IO dispatcher. The first list of the pair drives message
            // fetching and its second list drives local deletion.
            val mailIdsAndRemainUIdsRef = withContext(Dispatchers.IO) {
                viewModel.imapRepository.syncByUIDs(
                    currentMailFolder,
                    uids
                )
            }
            // Deletion runs only when the second list has entries, so an unchanged folder posts
            // nothing to mailIdsLiveData.
            if (mailIdsAndRemainUIdsRef!!.second.isNotEmpty()) {
                val deletedIndexes = withContext(Dispatchers.IO) {
                    DeleteMailByUIdsContinuation(
                        viewModel,
                        mailIdsAndRemainUIdsRef!!.second,
                        currentMailFolder
                    )()
                }
                viewModel.mailIdsLiveData.postValue(deletedIndexes)
            }
            val messages =
                viewModel.imapRepository.getMessagesByUIDs(currentMailFolder, mailIdsAndRemainUIdsRef!!.first)
            // The blacklist is a JSON array of strings read from preferences and parsed with the
            // TypeToken below. The literal is used when the key is unset.
            val propertyName = PreferenceStore.getString(
                "BLACK_LIST",
                "[\"10000@exmail.weixin.qq.com\",\"work_weixin@tencent.com\",\"10000@qq.com\"]"
            )!!
            val blackList: List<String> = Gson().fromJson(propertyName, ImapRefreshBlackListType().type)!!
            val blackList2: MutableList<String> = mutableListOf()
            blackList2.addAll(blackList)
            blackList2.add("[\"10000@exmail.weixin.qq.com\",\"work_weixin@tencent.com\",\"10000@qq.com\"]")

            // mapIndexed assigns an index to every message before nulls are skipped, so indexes
            // stay aligned with the first list. For example, a null at index 1 still lets index 2
            // use first[2]. Null results from dealNewMessage are dropped by filterNotNull.
            val result = messages.mapIndexed { index, message ->
                message ?: return@mapIndexed null
                MailDetailFactory.dealNewMessage(
                    viewModel.accountDao,
                    randomAddress,
                    parentAccount,
                    message,
                    blackList2,
                    mailIdsAndRemainUIdsRef.first[index],
                    currentMailFolder
                )
            }.filterNotNull()
            // An empty result, or any other folder, returns here and skips the cleanup below.
            if (result.isEmpty() || currentMailFolder != FolderNames.folders.get(1)) {
                return result
            }
            // Collect the ids of mails whose stored json has state 0 and remove them
            val mails = viewModel.accountDao.queryMailDetailsByDelayedOperation(AccountSession.savedAccount)
            mails.map {
                // -1 marks a mail to keep and is filtered out before deletion. Mails with empty
                // json, unparsable json or no "state" key are therefore never deleted; the last
                // two throw, and the exception is logged.
                var res: Long = -1
                if (it.mailEntity.json.isNotEmpty()) {
                    try {
                        val json = JSONObject(it.mailEntity.json)
                        if (json.getInt("state") == 0) {
                            res = it.mailEntity.mailId
                        }
                    } catch (e: Exception) {
                        ErrorLogger.instance.log(e)
                    }
                }
                res
            }.filterNot { it == -1L }.let { mailIds ->
                MailDetailFactory.deleteMailByIds(viewModel.accountDao, mailIds)
            }
            result
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    /**
     * Subclassing TypeToken lets Gson see the List<String> element type at runtime.
     */
    class ImapRefreshBlackListType : TypeToken<List<String>>()
}
