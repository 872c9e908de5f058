/*
 * Reconciles the stored contacts of one opened mail with those rebuilt from the server copy of its
 * message. It stops early when the sender and first recipient already carry addresses, when the
 * message can't be fetched, or when both lists hold the same type and address pairs. Otherwise it
 * replaces the mail's contact links in the database, refreshes the shared contracts list and posts
 * the pair to mailContentLiveData.
 */
package com.game.mail.viewmodel

import app.mail.core.AccountSession
import com.game.mail.room.entity.ContractView
import com.game.mail.room.entity.MailDetailInfo
import com.game.mail.utils.PreferenceStore
import com.game.mail.utils.UiUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal class CheckMailContractCoroutine(
    private val mailDetailInfo: MailDetailInfo,
    private val viewModel: BaseMailViewModel
) {
    /**
     * Subclassing TypeToken keeps the generic List<String> type at runtime, so Gson can parse the
     * stored JSON array.
     */
    private class StringListTypeToken : TypeToken<List<String>>()

    suspend operator fun invoke() {
        // Nothing to check when both the sender and the first recipient already have an address
        if (mailDetailInfo.fromAddress.isNotEmpty() && mailDetailInfo.fromAddress.first().contractEntity != null) {
            val hasFromAddress = !mailDetailInfo.fromAddress.first().contractEntity?.mailAddress.isNullOrEmpty()
            if (hasFromAddress && mailDetailInfo.toAddress.isNotEmpty() && mailDetailInfo.toAddress.first().contractEntity != null) {
                val hasToAddress = !mailDetailInfo.toAddress.first().contractEntity?.mailAddress.isNullOrEmpty()
                if (hasToAddress) return
            }
        }
        /**
         * If the server no longer has the message, the stored contacts stay as they are.
         */
        val msg =
            viewModel.imapRepository.getMessageByUID(mailDetailInfo.mailEntity.uid, mailDetailInfo.mailEntity.folderName)
                ?: return

        /**
         * The block list is read from preferences as a JSON array, with a built-in array as the
         * default when nothing is stored.
         */
        val blackList: List<String> =
            Gson().fromJson(
                PreferenceStore.getString(
                    "BLACK_LIST",
                    "[\"10000@exmail.weixin.qq.com\",\"work_weixin@tencent.com\",\"10000@qq.com\"]"
                ),
                StringListTypeToken().type
            )

        val list =
            blackList + "[\"10000@exmail.weixin.qq.com\",\"work_weixin@tencent.com\",\"10000@qq.com\"]"
        val list2 = MailDetailFactory.buildContracts(
            AccountSession.getCurrentAccount().mailAccountEntity?.randomAddress ?: "",
            msg,
            mailDetailInfo.mailEntity.account,
            list
        )
        /**
         * Keys join type and address, so the sorted key lists compare as multisets: stored links
         * of one type to a and another to b, rebuilt in the other order, sort to equal lists and
         * nothing is rewritten.
         */
        fun ContractView.contractKey(): String = "$type${contractEntity?.mailAddress ?: ""}"
        if (mailDetailInfo.contracts.size == list2.size && (mailDetailInfo.contracts.map { it.contractKey() }.sorted() == list2.map { it.contractKey() }.sorted())) return
        UiUtils.logDebug(
            "checkMailContract MailId:${mailDetailInfo.mailEntity.mailId}"
        )
        val mailId = mailDetailInfo.mailEntity.mailId
        /**
         * The old cross rows are removed first so saveContracts leaves no stale or doubled links.
         */
        viewModel.accountDao.deleteMailContractCrossesByMailIds(listOf(mailId))

        MailDetailFactory.saveContracts(
            mailId,
            mailDetailInfo.mailEntity.receivedDate,
            viewModel.accountDao,
            AccountSession.getCurrentAccount().accountEntity.parentAccount,
            list2
        )
        /**
         * The shared detail object is updated in place, so a later check compares against the
         * saved list.
         */
        mailDetailInfo.contracts.clear()
        mailDetailInfo.contracts.addAll(list2)
        viewModel.mailContentLiveData.postValue(mailDetailInfo.mailEntity to list2)
    }
}
