/*
 * Reads at most the first 20 messages of one mail folder, turns each into a MailDetailInfo through
 * MailDetailFactory.dealNewMessage and returns the results. The folder is opened read-only. The
 * sender block list is read from preferences as JSON and passed to each conversion. Any exception
 * gives an empty list instead of an error.
 */
package com.game.mail.viewmodel

import com.game.mail.room.entity.MailDetailInfo
import com.game.mail.utils.PreferenceStore
import com.game.mail.utils.MailUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.mail.Folder
import javax.mail.Message
import app.mail.core.MailSessionManager

class PopRefreshCoroutine(
    private val viewModel: BaseMailViewModel,
    private val currentMailFolder: String, 
    private val randomAddress: String, 
    private val parentAccount: String
) {
    
    /**
     * Results that dealNewMessage returns as null are dropped, so the list can be shorter than the
     * number of messages fetched; a null or empty folder gives an empty list.
     */
    suspend fun invokeSuspend(): List<MailDetailInfo> = 
            try {
                viewModel.imapRepository.run {
                    var messages: List<Message> = emptyList()
                    // a folder of its own, closed below: a POP3 folder keeps the mail of when it was opened
                    val folder = MailSessionManager.getOwnFolder(currentMailFolder)
                    folder?.let {
                            MailUtils.openFolderSafely(
                                it, Folder.READ_ONLY
                            )
                            val msgCount: Int = it.messageCount
                            // 先判断文件夹中有没有邮件
                            if (msgCount == 0) {
                                // This leaves only the let block, so messages stays empty and the
                                // mapping below yields an empty list.
                                return@let
                                }
                            // 本文件夹中有邮件的情况
                            // 开始位置会有小于结束位置的情况
                            val end = Math.min(msgCount, 20)
                            messages = it.getMessages(1, end).toList()
                        }
                    

                    // The list is parsed from the JSON stored under BLACK_LIST; the built-in JSON
                    // default is used when nothing is stored.
                    val blackList: List<String> = Gson().fromJson<List<String>>(
                        PreferenceStore.getString(
                            "BLACK_LIST",
                            "[\"10000@exmail.weixin.qq.com\",\"work_weixin@tencent.com\",\"10000@qq.com\"]"
                        ),
                        /* typeOfT = */ object : TypeToken<List<String>>() {
                        }.type
                    ) + "[\"10000@exmail.weixin.qq.com\",\"work_weixin@tencent.com\",\"10000@qq.com\"]"

                    // 处理邮件列表
                    messages.mapNotNull { message ->
                        MailDetailFactory.dealNewMessage(
                            viewModel.accountDao,
                            randomAddress,
                            parentAccount,
                            message,
                            blackList,
                            -1,
                            currentMailFolder
                        )
                    }.also { if (folder?.isOpen == true) folder.close(false) }
                }

            } catch (e: Exception) {
                // An exception from opening, fetching, parsing or converting is printed here, and
                // the caller gets the same empty list as for an empty folder.
                e.printStackTrace()
                emptyList()
            }
}
