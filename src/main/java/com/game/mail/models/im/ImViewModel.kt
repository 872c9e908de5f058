/*
 * Builds the IM screen's data for the signed-in account and publishes it through three LiveData
 * lists: conversations, starred contracts and the mail details of one contract. The own contract
 * is found by the current account's address, and filterMailIdsByContracts picks the mails shared
 * with it. postImList turns each contract into a conversation with its latest mail, while
 * loadLocalMailByContractId loads one contract's mails from six folders. Work runs on the IO
 * dispatcher, so results go out with postValue, and asyncContent is called for each mail only
 * after its list is posted.
 */
package com.game.mail.models.im

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.mail.core.AccountSession
import app.mail.core.FolderNames
import kotlinx.coroutines.launch
import com.game.mail.room.entity.ContractEntity
import com.game.mail.room.entity.ConversationView
import com.game.mail.room.entity.MailDetailInfo
import com.game.mail.viewmodel.BaseMailViewModel
import kotlinx.coroutines.Dispatchers
import app.mail.dao.queryMailDetailsWithDefaults
import app.mail.dao.getContractByAddressWithDefaults
import app.mail.dao.getContractByIdWithDefaults

class ImViewModel : BaseMailViewModel() {

    val conversations = MutableLiveData<List<ConversationView>>()

    val starContracts = MutableLiveData<List<ContractEntity>>()

    /**
     * Starts as an empty list, while the other two lists hold no value until something is posted.
     */
    val mailDetails = MutableLiveData<List<MailDetailInfo>>(emptyList())

    // Ids of the mails exchanged between the given contract and the own account's contract
    internal fun filterMailIdsByContracts(
        viewModel: ImViewModel,
        contractId: Long,
        selfContractId: Long
    ): List<Long> {
        // The first query restricts the candidates to mails linked to contractId, and the crosses
        // below only decide which of those stay.
        val mailIds = viewModel.accountDao.getMailIdsForContract(contractId)
        val crosses = viewModel.accountDao.getMailContractCrossesByMailIds(mailIds)
        // Grouping gives each mail id its own list of contract links, so each mail is judged on
        // its own links.
        val byMail = crosses.groupBy { it.mailId }
        val filtered = byMail.filterValues { crossList ->
            val hasTo = crossList.any {
                it.contractId == selfContractId && it.type == 1
            }
            val hasCc = crossList.any {
                it.contractId == selfContractId && it.type == 2
            }
            when {
                // Mails to oneself need both a type 1 and a type 2 entry for the own contract
                contractId == selfContractId -> hasTo && hasCc
                else -> {
                    // For another contact, a mail stays if either side has a type 1 link: with
                    // crosses (5,1),(9,2), contractId 5 and self 9, the mail is kept, while with
                    // (5,2),(9,2) it is dropped.
                    crossList.any {
                        (it.contractId == contractId && it.type == 1) ||
                                (it.contractId == selfContractId && it.type == 1)
                    }
                }
            }
        }
        // The keys come out in the order groupBy first met each mail id.
        return filtered.keys.toList()
    }

    fun loadLocalMailByContractId(contractId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            // With no contract for the account's address, -1 is passed as the own id, and only a
            // cross that stores -1 can match it.
            val contractEntity = accountDao.getContractByAddressWithDefaults(AccountSession.getCurrentAccount().accountEntity.account)
            val mailIds = filterMailIdsByContracts(
                this@ImViewModel,
                contractId,
                contractEntity?.contractId ?: -1
            )
            // The three standard folders and three local folders are searched, and listOf(0, 7)
            // goes to the DAO as a further filter.
            val mailDetailInfos = accountDao.queryMailDetailsWithDefaults(
                mailIds,
                listOf(
                    FolderNames.names[0], FolderNames.names[1], FolderNames.names[2],
                    "FOLDER_SENDING", "FOLDER_LOCAL_DRAFT",
                    "FOLDER_LOCAL_SENT"
                ), listOf(0, 7)
            )
            // The list is published before any content loads; asyncContent then runs once per mail.
            mailDetails.postValue(mailDetailInfos)
            mailDetailInfos.forEach {
                asyncContent(it)
            }
        }
    }

    fun postImList() {
        viewModelScope.launch(Dispatchers.IO) {
            val filterCs = accountDao.getContractByAddressWithDefaults(AccountSession.getCurrentAccount().accountEntity.account)
            // The own address is no conversation.
            val conversations = accountDao.getContractsShownInIm(AccountSession.savedAccount, true)
                .filter { it.contractId != filterCs?.contractId }.map {
                // Runs separate queries for every contract, so the cost grows with the number of
                // IM contracts.
                val mailIds = filterMailIdsByContracts(
                    this@ImViewModel,
                    it.contractId,
                    filterCs?.contractId ?: -1
                )
                ConversationView(
                    it,
                    accountDao.getLatestMailByIds(
                        AccountSession.savedAccount, mailIds,
                        listOf(
                            FolderNames.names[0],
                            FolderNames.names[1],
                            FolderNames.names[2]
                        )
                    )
                )
            }.sortedWith { o1, o2 ->
                // Pinned contracts first, then newest mail first
                if (o1.contractEntity.isTop != o2.contractEntity.isTop) {
                    return@sortedWith if (o1.contractEntity.isTop) -1 else 1
                }
                // A conversation without a mail counts as date 0 and sorts after dated ones of the
                // same pin state; with o1 at 200 and o2 at 100, diff is -100, so o1 comes first.
                val diff = (o2.mailEntity?.receivedDate
                        ?: 0) - (o1.mailEntity?.receivedDate ?: 0)
                return@sortedWith if (diff < 0) -1 else if (diff > 0) 1 else 0
            }
            // The qualifier is needed because the local list shadows the LiveData field.
            this@ImViewModel.conversations.postValue(conversations)
            conversations.forEach {
                it.mailEntity?.let { mailEntity ->
                    val mailDetailInfo = MailDetailInfo()
                    mailDetailInfo.mailEntity = mailEntity
                    asyncContent(mailDetailInfo)
                }
            }
        }
    }

    /** Posts the stored conversations, refreshes the three folders from the server, then posts them again. */
    fun loadConversation() {
        // imMailFlow receives the launched coroutine's scope to run in.
        viewModelScope.launch(Dispatchers.IO) { imMailFlow(this) }
    }

    /**
     * Takes the contract's conversation off the IM list (ImListFragment's swipe delete), keeping its other flags;
     * emits whether a row changed.
     */
    fun loadContract(contractId: Long): LiveData<Boolean> = liveData(Dispatchers.IO) {
        val contract = accountDao.getContractByIdWithDefaults(contractId)
        // The && stops the update when the contract is missing, so false is emitted both then and
        // when no row changed.
        emit(contract != null &&
                accountDao.updateContractFlags(contractId, false, contract.isStar, contract.isTop, contract.imIsNotification) > 0)
    }
}
