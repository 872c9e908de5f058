/*
 * Stores a mail's contacts and links each one to the mail. For each ContractView that has an
 * entity, it tries an update first and inserts when nothing was updated. It then reads back the
 * stored id and writes a cross row of mail id, contact id and view type.
 */
package com.game.mail.viewmodel

import com.game.mail.room.entity.ContractView
import com.game.mail.room.entity.MailContractCrossEntity
import app.mail.core.AccountSession
import app.mail.dao.MailDao
import app.mail.dao.getContractByAddressWithDefaults

internal fun saveContract(
    receivedDate: Long,
    mailId: Long,
    database: MailDao,
    parentAccount: String,
    contracts: List<ContractView>
) {
    // Store each contact and link it to the mail
    for (contractView in contracts) {
        val contract = contractView.contractEntity
        if (contract != null) {
            // A contact counts as self when its type is 1 or its address matches the current or
            // parent account, ignoring case; only these get the received date recorded.
            val isSelfContract =
                (contractView.type == 1 || contract.mailAddress.equals(
                    AccountSession.currentAccount.accountEntity.account,
                    true
                )
                        || contract.mailAddress.equals(parentAccount, true))
            try {
                val result = if (isSelfContract) database.updateContractDateAndNickname(
                    receivedDate,
                    contract.mailAddress,
                    contract.nickName,
                    AccountSession.savedAccount
                ) else {
                    database.updateContractNickname(
                        contract.mailAddress,
                        contract.nickName,
                        AccountSession.savedAccount
                    )
                }
                // A result of zero or less means no row matched, so the contact is inserted,
                // carrying the received date when it is self.
                if (result <= 0) {
                    if (isSelfContract) contract.lastMailDate = receivedDate
                    database.insertContract(contract)
                }
            } catch (e: Exception) {
            }
            val v = database.getContractByAddressWithDefaults(contract.mailAddress)
            // When the lookup finds nothing, the id becomes 0 and the cross row is still written
            // with it.
            val contractId = v?.contractId ?: 0L
            contract.contractId = contractId
            database.insertMailContractCrosses(
                MailContractCrossEntity(
                    mailId,
                    contractId,
                    contractView.type
                )
            )
        }
    }
}
